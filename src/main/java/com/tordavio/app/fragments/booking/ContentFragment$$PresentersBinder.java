/*
 * Tells Moxy that ContentFragment has a single presenter field, named presenter and of type
 * ContentFragmentPresenter. The inner field object gets that presenter from the fragment's
 * providePresenter and then writes it into the field through bind.
 */
package com.tordavio.app.fragments.booking;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.tordavio.app.presenters.ContentFragmentPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * Binds the fragment's presenter field to the presenter its providePresenter gives (the injected one).
 */
public class ContentFragment$$PresentersBinder extends PresenterBinder<ContentFragment> {

    @Override
    public List<PresenterField<ContentFragment>> getPresenterFields() {
        // The capacity of one matches the single field listed.
        List<PresenterField<ContentFragment>> presenters = new ArrayList<>(1);
        presenters.add(new presenterBinder());
        return presenters;
    }

    public class presenterBinder extends PresenterField<ContentFragment> {

        public presenterBinder() {
            super("presenter", null, ContentFragmentPresenter.class);
        }

        @Override
        public void bind(ContentFragment target, MvpPresenter presenter) {
            // The field is package-private, so this class in the same package can assign it
            // directly.
            target.presenter = (ContentFragmentPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(ContentFragment delegated) {
            // This goes through the fragment's @ProvidePresenter method, so Moxy uses the instance
            // Dagger injected.
            return delegated.providePresenter();
        }
    }
}
