/*
 * Sets the activity's mainPresenter field directly from the given presenter, with no checks on
 * either argument.
 */
package com.tordavio.app.ui.mainscreen.activity;

public final class MainActivity_MembersInjector {

  public MainActivity_MembersInjector() {}

  public static void injectMainPresenter(
      MainActivity instance, MainActivityPresenter mainPresenter) {
    instance.mainPresenter = mainPresenter;
  }
}
