/*
 * Exposes the MainActivityPresenter binding only through the static method, which passes an
 * ApiService straight to PresenterModule.provideMainActivityPresenter and null-checks the result.
 */
package com.tordavio.app.di.module.app;

import com.tordavio.app.network.ApiService;
import com.tordavio.app.ui.mainscreen.activity.MainActivityPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PresenterModule_ProvideMainActivityPresenterFactory implements Factory<MainActivityPresenter> {
  // No instance state; callers use the static provide method.
  @Override
  public MainActivityPresenter get() {
    throw new UnsupportedOperationException();
  }

  /**
   * Takes the ApiService directly rather than an interactor, and a null presenter raises
   * NullPointerException.
   */
  public static MainActivityPresenter provideMainActivityPresenter(PresenterModule instance, ApiService apiService) {
    return Preconditions.checkNotNullFromProvides(instance.provideMainActivityPresenter(apiService));
  }
}
