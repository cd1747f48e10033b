/*
 * Writes a given payment interactor straight into a presenter's package-visible field, without
 * checks.
 */
package com.tordavio.app.ui.payment.fragment.order;

import com.tordavio.app.interactor.payment.IPaymentInteractor;

public final class PropertyOrderPresenter_MembersInjector {
  public static void injectPaymentInteractor(
      PropertyOrderPresenter instance, IPaymentInteractor paymentInteractor) {
    instance.paymentInteractor = paymentInteractor;
  }
}
