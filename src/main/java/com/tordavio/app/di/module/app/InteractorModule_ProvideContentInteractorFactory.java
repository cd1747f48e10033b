/*
 * Exposes the IContentInteractor binding only through the static method, which passes an
 * ApiService to InteractorModule.provideContentInteractor and null-checks the result.
 */
package com.tordavio.app.di.module.app;

import com.tordavio.app.interactor.content.IContentInteractor;
import com.tordavio.app.network.ApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class InteractorModule_ProvideContentInteractorFactory implements Factory<IContentInteractor> {
  // No instance state; callers use the static provide method.
  @Override
  public IContentInteractor get() {
    // Always throws, so an instance of this factory cannot stand in as a Provider for the binding.
    throw new UnsupportedOperationException();
  }

  public static IContentInteractor provideContentInteractor(InteractorModule instance, ApiService apiService) {
    return Preconditions.checkNotNullFromProvides(instance.provideContentInteractor(apiService));
  }
}
