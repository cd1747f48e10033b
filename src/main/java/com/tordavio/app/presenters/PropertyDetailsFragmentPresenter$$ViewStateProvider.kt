/*
 * Gives Moxy its view state: every getViewState call creates a fresh
 * PropertyDetailsFragmentView$$State instead of handing back an earlier one.
 */
package com.tordavio.app.presenters

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState
import com.tordavio.app.views.`PropertyDetailsFragmentView$$State`

open class `PropertyDetailsFragmentPresenter$$ViewStateProvider`: ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return `PropertyDetailsFragmentView$$State`()
    }
}
