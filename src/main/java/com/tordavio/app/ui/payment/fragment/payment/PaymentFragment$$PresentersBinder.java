/*
 * Gives Moxy the presenter fields of PaymentFragment. There is one field: it creates a new
 * PaymentPresenter and, once Moxy supplies the instance, writes it into the fragment's
 * package-private presenter field.
 */
package com.tordavio.app.ui.payment.fragment.payment;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;

import java.util.ArrayList;
import java.util.List;

public class PaymentFragment$$PresentersBinder extends PresenterBinder<PaymentFragment> {
    @Override
    public List<PresenterField<PaymentFragment>> getPresenterFields() {
        List<PresenterField<PaymentFragment>> presenterFields = new ArrayList<>(1);

        presenterFields.add(new presenterBinder());


        return presenterFields;
    }

    public class presenterBinder extends PresenterField<PaymentFragment> {

        public presenterBinder() {
            super("presenter", null, PaymentPresenter.class);

        }

        @Override
        public void bind(PaymentFragment target, MvpPresenter presenter) {
            // The cast holds because this field is declared with PaymentPresenter.class, the type
            // that providePresenter returns.
            target.presenter = (PaymentPresenter) presenter;

        }

        @Override
        public MvpPresenter<?> providePresenter(PaymentFragment delegated) {
            return new PaymentPresenter();
        }
    }
}
