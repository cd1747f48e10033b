/*
 * Sets a PropertyDetailsFragment's presenter field directly to the supplied presenter, with no
 * checks.
 */
package com.tordavio.app.fragments;

import com.tordavio.app.presenters.PropertyDetailsFragmentPresenter;

public final class PropertyDetailsFragment_MembersInjector {
  public static void injectPresenter(PropertyDetailsFragment instance,
      PropertyDetailsFragmentPresenter presenter) {
    instance.presenter = presenter;
  }
}
