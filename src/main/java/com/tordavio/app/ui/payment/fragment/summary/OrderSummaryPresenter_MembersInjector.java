/*
 * Assigns the given payment interactor straight into the presenter's package-visible field.
 */
package com.tordavio.app.ui.payment.fragment.summary;

import com.tordavio.app.interactor.payment.IPaymentInteractor;

public final class OrderSummaryPresenter_MembersInjector {
  public static void injectPaymentInteractor(OrderSummaryPresenter instance,
      IPaymentInteractor paymentInteractor) {
    instance.paymentInteractor = paymentInteractor;
  }
}
