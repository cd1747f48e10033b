/*
 * Gives the MVP library the view state for the personal information presenter, building a new
 * `PersonalInformationView$$State` on each getViewState call.
 */
package com.tordavio.app.ui.payment.fragment.personalinfo

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

class `PersonalInformationPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = `PersonalInformationView$$State`()
}
