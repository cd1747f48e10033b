/*
 * Fills the fragment's presenter field for the MVP library. getPresenterFields returns one
 * descriptor for the field named "presenter". Its providePresenter builds a fresh
 * OrderSummaryPresenter, and its bind casts the instance the library hands over and stores it in
 * the fragment.
 */
package com.tordavio.app.ui.payment.fragment.summary;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;

import java.util.ArrayList;
import java.util.List;

public class OrderSummaryFragment$$PresentersBinder extends PresenterBinder<OrderSummaryFragment> {

    public class presenterBinder extends PresenterField<OrderSummaryFragment> {

        public presenterBinder() {
            super("presenter", null, OrderSummaryPresenter.class);

        }

        @Override
        public void bind(OrderSummaryFragment target, MvpPresenter presenter) {
            // The cast assumes the library passes back the instance that providePresenter below
            // created.
            target.presenter = (OrderSummaryPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(OrderSummaryFragment delegated) {
            return new OrderSummaryPresenter();
        }

    }


    @Override
    public List<PresenterField<OrderSummaryFragment>> getPresenterFields() {

        List<PresenterField<OrderSummaryFragment>> list = new ArrayList<>(1);

        list.add(new presenterBinder());

        return list;
    }

}
