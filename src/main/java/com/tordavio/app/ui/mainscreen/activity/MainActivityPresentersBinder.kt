/*
 * Tells Moxy how to fill MainActivity's presenter field. getPresenterFields returns a single
 * PresenterField for "mainPresenter". Its providePresenter asks the activity for its instance, and
 * its bind casts the result and writes it back to that field.
 */
package com.tordavio.app.ui.mainscreen.activity

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField

/**
 * Binds the presenter from MainActivity.providePresenter (the Dagger-injected one) to mainPresenter.
 */
class `MainActivity$$PresentersBinder` : PresenterBinder<MainActivity>() {

    inner class MainPresenterBinder : PresenterField<MainActivity>("mainPresenter", null, MainActivityPresenter::class.java) {
        override fun providePresenter(delegated: MainActivity): MvpPresenter<*> = delegated.providePresenter()

        override fun bind(delegated: MainActivity, presenter: MvpPresenter<*>?) {
            delegated.mainPresenter = presenter as MainActivityPresenter
        }
    }

    override fun getPresenterFields(): MutableList<PresenterField<MainActivity>> = mutableListOf(MainPresenterBinder())
}
