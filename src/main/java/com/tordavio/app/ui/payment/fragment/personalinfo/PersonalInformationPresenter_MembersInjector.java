/*
 * Gives a PersonalInformationPresenter its payment interactor by writing the field directly, the
 * same way the payment presenter gets its own.
 */
package com.tordavio.app.ui.payment.fragment.personalinfo;

import com.tordavio.app.interactor.payment.IPaymentInteractor;

public final class PersonalInformationPresenter_MembersInjector {
  public static void injectPaymentInteractor(PersonalInformationPresenter instance,
      IPaymentInteractor paymentInteractor) {
    instance.paymentInteractor = paymentInteractor;
  }
}
