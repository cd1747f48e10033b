package com.tordavio.app.fragments.booking;

import com.tordavio.app.presenters.ContentFragmentPresenter;

/**
 * Assigns the presenter directly to the fragment field.
 */
public final class ContentFragment_MembersInjector {
  /**
   * Writes the field directly, so ContentFragment.presenter must stay visible to this package.
   */
  public static void injectPresenter(ContentFragment instance, ContentFragmentPresenter presenter) {
    instance.presenter = presenter;
  }
}
