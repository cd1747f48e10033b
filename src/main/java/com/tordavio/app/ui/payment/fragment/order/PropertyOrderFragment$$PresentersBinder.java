/*
 * Supplies the MVP library with the single presenter field of PropertyOrderFragment. Its one entry
 * names the field "presenter" with a null second argument, has the fragment build the presenter
 * through providePresenter, and writes the presenter it is handed back into the fragment's
 * presenter field.
 */
package com.tordavio.app.ui.payment.fragment.order;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;

import java.util.ArrayList;
import java.util.List;

public class PropertyOrderFragment$$PresentersBinder extends PresenterBinder<PropertyOrderFragment> {

    @Override
    public List<PresenterField<PropertyOrderFragment>> getPresenterFields() {
        List<PresenterField<PropertyOrderFragment>> list = new ArrayList<>(1);

        list.add(new presenterBinder());
        return list;
    }

    public class presenterBinder extends PresenterField<PropertyOrderFragment> {
        public presenterBinder() {
            super("presenter", null, PropertyOrderPresenter.class);
        }

        @Override
        public void bind(PropertyOrderFragment target, MvpPresenter presenter) {
            // The cast expects the presenter built by providePresenter; a presenter of any other
            // type would throw ClassCastException here.
            target.presenter = (PropertyOrderPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(PropertyOrderFragment target) {
            return target.providePresenter();
        }
    }
}
