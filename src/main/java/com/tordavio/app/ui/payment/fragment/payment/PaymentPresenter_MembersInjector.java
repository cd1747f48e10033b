/*
 * Gives a PaymentPresenter its payment interactor by assigning the field directly, so no
 * constructor argument is needed.
 */
package com.tordavio.app.ui.payment.fragment.payment;

import com.tordavio.app.interactor.payment.IPaymentInteractor;

public final class PaymentPresenter_MembersInjector {
  public static void injectPaymentInteractor(PaymentPresenter instance,
      IPaymentInteractor paymentInteractor) {
    instance.paymentInteractor = paymentInteractor;
  }
}
