/*
 * Tells the MVP library which presenter a PersonalInformationFragment holds and how to make it:
 * getPresenterFields returns a one-entry list whose entry builds a PersonalInformationPresenter
 * and writes it into the fragment's presenter field.
 */
package com.tordavio.app.ui.payment.fragment.personalinfo;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;

import java.util.ArrayList;
import java.util.List;

public class PersonalInformationFragment$$PresentersBinder extends PresenterBinder<PersonalInformationFragment> {

    @Override
    public List<PresenterField<PersonalInformationFragment>> getPresenterFields() {
        List<PresenterField<PersonalInformationFragment>> presenters = new ArrayList<>(1);

        presenters.add(new presenterBinder());
        return presenters;
    }

    // presenter binder
    public class presenterBinder extends PresenterField<PersonalInformationFragment> {
        /**
         * The "presenter" tag matches the fragment field that bind assigns.
         */
        public presenterBinder() {
            super("presenter", null, PersonalInformationPresenter.class);
        }

        @Override
        public void bind(PersonalInformationFragment target, MvpPresenter presenter) {
            target.presenter = (PersonalInformationPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(PersonalInformationFragment delegated) {
            // Builds the presenter with its no-argument constructor; the fragment passed in is not
            // used.
            return new PersonalInformationPresenter();
        }

    }
}
