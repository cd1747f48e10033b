/*
 * Supplies a view state object: each call to getViewState builds and returns a new
 * ContentFragmentView$$State rather than a cached one.
 */
package com.tordavio.app.presenters

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState
import com.tordavio.app.views.`ContentFragmentView$$State`

open class `ContentFragmentPresenter$$ViewStateProvider`: ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return `ContentFragmentView$$State`()
    }
}
