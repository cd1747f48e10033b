/*
 * Tells Moxy how to fill the presenter field of PropertyDetailsFragment. A single PresenterField
 * names that field and gets the instance from the fragment's own providePresenter. Its bind method
 * casts the instance into the field.
 */
package com.tordavio.app.fragments;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.tordavio.app.presenters.PropertyDetailsFragmentPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * Binds the fragment's presenter field to the presenter its providePresenter gives (the injected one).
 */
public class PropertyDetailsFragment$$PresentersBinder extends PresenterBinder<PropertyDetailsFragment> {

    @Override
    public List<PresenterField<PropertyDetailsFragment>> getPresenterFields() {
        List<PresenterField<PropertyDetailsFragment>> presenters = new ArrayList<>(1);
        presenters.add(new presenterBinder());
        return presenters;
    }

    public class presenterBinder extends PresenterField<PropertyDetailsFragment> {

        public presenterBinder() {
            super("presenter", null, PropertyDetailsFragmentPresenter.class);
        }

        @Override
        public void bind(PropertyDetailsFragment target, MvpPresenter presenter) {
            // The cast requires providePresenter to return a PropertyDetailsFragmentPresenter; any
            // other type throws ClassCastException here.
            target.presenter = (PropertyDetailsFragmentPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(PropertyDetailsFragment delegated) {
            return delegated.providePresenter();
        }
    }
}
