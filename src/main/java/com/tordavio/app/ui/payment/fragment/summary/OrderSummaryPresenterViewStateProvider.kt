/*
 * Gives the MVP library the view state for the order summary presenter: each getViewState call
 * returns a new `OrderSummaryView$$State`.
 */
package com.tordavio.app.ui.payment.fragment.summary

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

class `OrderSummaryPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = `OrderSummaryView$$State`()
}
