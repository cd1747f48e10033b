/*
 * Gives the presenter its view state: each getViewState call returns a new
 * IMainActivityView$$State.
 */
package com.tordavio.app.ui.mainscreen.activity

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

class `MainActivityPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView>? = `IMainActivityView$$State`()
}
