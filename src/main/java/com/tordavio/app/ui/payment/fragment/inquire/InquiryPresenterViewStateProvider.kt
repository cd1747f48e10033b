/*
 * Hands the MVP framework a fresh InquiryView$$State whenever InquiryPresenter needs a view state
 * to record commands.
 */
package com.tordavio.app.ui.payment.fragment.inquire

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

class `InquiryPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `InquiryView$$State`()
    }
}
