/*
 * Assigns the given payment interactor directly to the paymentInteractor field of the given
 * InquiryPresenter.
 */
package com.tordavio.app.ui.payment.fragment.inquire;

import com.tordavio.app.interactor.payment.IPaymentInteractor;

public final class InquiryPresenter_MembersInjector {

  public static void injectPaymentInteractor(InquiryPresenter instance,
      IPaymentInteractor paymentInteractor) {
    instance.paymentInteractor = paymentInteractor;
  }
}
