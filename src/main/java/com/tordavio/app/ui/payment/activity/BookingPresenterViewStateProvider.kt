/*
 * Gives Moxy the view state for BookingPresenter. Each call returns a new IBookingView$$State that
 * relays commands to the attached views.
 */
package com.tordavio.app.ui.payment.activity

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

class `BookingPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = `IBookingView$$State`()
}
