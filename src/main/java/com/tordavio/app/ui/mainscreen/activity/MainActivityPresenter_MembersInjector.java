/*
 * Sets the presenter's mainInteractor field directly from the given interactor, with no checks on
 * either argument.
 */
package com.tordavio.app.ui.mainscreen.activity;

import com.tordavio.app.interactor.main.IMainInteractor;

public final class MainActivityPresenter_MembersInjector {

  public MainActivityPresenter_MembersInjector() {}

  public static void injectMainInteractor(
      MainActivityPresenter instance, IMainInteractor mainInteractor) {
    instance.mainInteractor = mainInteractor;
  }
}
