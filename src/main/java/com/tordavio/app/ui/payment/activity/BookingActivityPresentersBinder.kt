/*
 * Connects BookingActivity's presenter field to the MVP library through one field entry, which
 * builds the presenter by calling providePresenter and writes the result back into the activity's
 * presenter property.
 */
package com.tordavio.app.ui.payment.activity

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField

class `BookingActivity$$PresentersBinder` : PresenterBinder<BookingActivity>() {

    inner class PresenterFieldBinder : PresenterField<BookingActivity>(
        "presenter", null,
        BookingPresenter::class.java
    ) {
        override fun providePresenter(delegated: BookingActivity): MvpPresenter<*> = delegated.providePresenter()

        override fun bind(delegated: BookingActivity, presenter: MvpPresenter<*>?) {
            // The cast throws if the library passes a presenter of any other type.
            delegated.presenter = presenter as BookingPresenter
        }
    }

    override fun getPresenterFields(): MutableList<PresenterField<BookingActivity>> = mutableListOf(PresenterFieldBinder())
}
