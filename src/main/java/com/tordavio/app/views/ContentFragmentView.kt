/*
 * Content screen calls; annotations set how the view state keeps each call for views attached
 * later.
 */
package com.tordavio.app.views

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType
import com.tordavio.app.room.model.Content

/**
 * Default: loading calls are delivered once, not replayed.
 */
@StateStrategyType(OneExecutionStateStrategy::class)
interface ContentFragmentView : MvpView {

    fun showLoading()

    fun hideLoading()

    /**
     * Only the newest content is kept.
     */
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showContent(content: Content)

    /**
     * Every error is kept and replayed in order.
     */
    @StateStrategyType(AddToEndStrategy::class)
    fun showError()
}
