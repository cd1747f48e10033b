/*
 * Describes InquiryFragment's single presenter field, named "presenter", to the MVP library.
 * providePresenter makes a new InquiryPresenter and ignores the fragment passed in, and bind casts
 * the presenter it is given and stores it in the fragment's field.
 */
package com.tordavio.app.ui.payment.fragment.inquire;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;

import java.util.ArrayList;
import java.util.List;

public class InquiryFragment$$PresentersBinder extends PresenterBinder<InquiryFragment> {

    @Override
    public List<PresenterField<InquiryFragment>> getPresenterFields() {
        List<PresenterField<InquiryFragment>> presenters = new ArrayList<>(1);

        presenters.add(new presenterBinder());

        return presenters;
    }

    public class presenterBinder extends PresenterField<InquiryFragment> {

        public presenterBinder() {
            super("presenter", null, InquiryPresenter.class);
        }

        @Override
        public void bind(InquiryFragment target, MvpPresenter presenter) {
            // The cast throws ClassCastException if a presenter of another type is passed.
            target.presenter = (InquiryPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(InquiryFragment delegated) {
            return new InquiryPresenter();
        }
    }
}
