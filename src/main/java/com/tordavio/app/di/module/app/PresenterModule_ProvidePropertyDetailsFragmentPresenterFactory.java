/*
 * Exposes the PropertyDetailsFragmentPresenter binding only through the static method, which
 * passes an IPropertyInteractor to PresenterModule.providePropertyDetailsFragmentPresenter and
 * null-checks the result.
 */
package com.tordavio.app.di.module.app;

import com.tordavio.app.interactor.property.IPropertyInteractor;
import com.tordavio.app.presenters.PropertyDetailsFragmentPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PresenterModule_ProvidePropertyDetailsFragmentPresenterFactory implements Factory<PropertyDetailsFragmentPresenter> {
  // No instance state; callers use the static provide method.
  @Override
  public PropertyDetailsFragmentPresenter get() {
    // Always throws, so an instance of this factory cannot act as a Provider for the presenter.
    throw new UnsupportedOperationException();
  }

  public static PropertyDetailsFragmentPresenter providePropertyDetailsFragmentPresenter(PresenterModule instance, IPropertyInteractor propertyInteractor) {
    return Preconditions.checkNotNullFromProvides(instance.providePropertyDetailsFragmentPresenter(propertyInteractor));
  }
}
