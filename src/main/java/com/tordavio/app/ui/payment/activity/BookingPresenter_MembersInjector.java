/*
 * Sets the booking presenter's paymentInteractor field directly from the given interactor, with no
 * checks on either argument.
 */
package com.tordavio.app.ui.payment.activity;

import com.tordavio.app.interactor.payment.IPaymentInteractor;

public final class BookingPresenter_MembersInjector {

  public BookingPresenter_MembersInjector() {}

  public static void injectPaymentInteractor(
      BookingPresenter instance, IPaymentInteractor paymentInteractor) {
    instance.paymentInteractor = paymentInteractor;
  }
}
