/*
 * Exposes the IReviewsInteractor binding only through the static method, which hands an ApiService
 * to InteractorModule.provideReviewsInteractor and null-checks the result.
 */
package com.tordavio.app.di.module.app;

import com.tordavio.app.interactor.reviews.IReviewsInteractor;
import com.tordavio.app.network.ApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class InteractorModule_ProvideReviewsInteractorFactory implements Factory<IReviewsInteractor> {
  // No instance state; callers use the static provide method.
  @Override
  public IReviewsInteractor get() {
    throw new UnsupportedOperationException();
  }

  /**
   * Both arguments come from the caller, and a null interactor from the module raises
   * NullPointerException.
   */
  public static IReviewsInteractor provideReviewsInteractor(InteractorModule instance, ApiService apiService) {
    return Preconditions.checkNotNullFromProvides(instance.provideReviewsInteractor(apiService));
  }
}
