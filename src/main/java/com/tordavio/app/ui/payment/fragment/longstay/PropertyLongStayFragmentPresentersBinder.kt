/*
 * Tells the MVP framework how to fill PropertyLongStayFragment's single presenter field. It lists
 * one field binder, which creates the presenter through the fragment's providePresenter and writes
 * the result into the presenter property.
 */
package com.tordavio.app.ui.payment.fragment.longstay

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField

import java.util.ArrayList

class `PropertyLongStayFragment$$PresentersBinder` : PresenterBinder<PropertyLongStayFragment>() {
    override fun getPresenterFields(): MutableList<PresenterField<PropertyLongStayFragment>> {
        val presenters: MutableList<PresenterField<PropertyLongStayFragment>> = ArrayList(1)
        presenters.add(presenterBinder())
        return presenters
    }

    inner class presenterBinder : PresenterField<PropertyLongStayFragment>("presenter", null, PropertyLongStayPresenter::class.java) {
        override fun bind(target: PropertyLongStayFragment, presenter: MvpPresenter<*>) {
            // The cast relies on the framework passing back the PropertyLongStayPresenter that
            // providePresenter created.
            target.presenter = presenter as PropertyLongStayPresenter
        }

        override fun providePresenter(delegated: PropertyLongStayFragment): MvpPresenter<*> {
            return delegated.providePresenter()
        }
    }
}
