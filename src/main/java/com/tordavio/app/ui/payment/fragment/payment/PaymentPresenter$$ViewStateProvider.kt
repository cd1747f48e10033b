/*
 * Gives the payment presenter a PaymentView$$State as its view state, so every view call passes
 * through its commands.
 */
package com.tordavio.app.ui.payment.fragment.payment

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

open class `PaymentPresenter$$ViewStateProvider`: ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = `PaymentView$$State`()
}
