/*
 * Exposes the ContentFragmentPresenter binding only through the static method, which passes an
 * IContentInteractor to PresenterModule.provideContentFragmentPresenter and null-checks the
 * result.
 */
package com.tordavio.app.di.module.app;

import com.tordavio.app.interactor.content.IContentInteractor;
import com.tordavio.app.presenters.ContentFragmentPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PresenterModule_ProvideContentFragmentPresenterFactory implements Factory<ContentFragmentPresenter> {
  // No instance state; callers use the static provide method.
  @Override
  public ContentFragmentPresenter get() {
    // Always throws, so an instance of this factory cannot act as a Provider for the presenter.
    throw new UnsupportedOperationException();
  }

  public static ContentFragmentPresenter provideContentFragmentPresenter(PresenterModule instance, IContentInteractor interactor) {
    return Preconditions.checkNotNullFromProvides(instance.provideContentFragmentPresenter(interactor));
  }
}
