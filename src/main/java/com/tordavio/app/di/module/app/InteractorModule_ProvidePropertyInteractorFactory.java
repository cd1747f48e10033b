/*
 * Exposes the IPropertyInteractor binding only through the static method, which hands an
 * ApiService to InteractorModule.providePropertyInteractor and null-checks the result.
 */
package com.tordavio.app.di.module.app;

import com.tordavio.app.interactor.property.IPropertyInteractor;
import com.tordavio.app.network.ApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class InteractorModule_ProvidePropertyInteractorFactory implements Factory<IPropertyInteractor> {
  // No instance state; callers use the static provide method.
  @Override
  public IPropertyInteractor get() {
    // Always throws, so an instance of this factory cannot act as a Provider for the binding.
    throw new UnsupportedOperationException();
  }

  public static IPropertyInteractor providePropertyInteractor(InteractorModule instance, ApiService apiService) {
    return Preconditions.checkNotNullFromProvides(instance.providePropertyInteractor(apiService));
  }
}
