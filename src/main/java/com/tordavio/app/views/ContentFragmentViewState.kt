/*
 * Records each ContentFragmentView call as a command and forwards it to every attached view,
 * keeping commands so a view attached later can be brought up to date. Every method follows the
 * same order: build the command, call beforeApply, return if no view is attached, call each view,
 * then call afterApply.
 */
package com.tordavio.app.views

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.tordavio.app.room.model.Content

open class `ContentFragmentView$$State` : MvpViewState<ContentFragmentView>(), ContentFragmentView {
    override fun showLoading() {
        val viewCommand = ShowLoadingCommand()
        // The command is queued before delivery, so it survives even when no view is attached.
        mViewCommands.beforeApply(viewCommand)
        // Returning here skips afterApply, so the command stays queued for a view attached later.
        if (hasNotView()) return
        for (view in mViews) {
            view.showLoading()
        }
        // afterApply lets the strategy trim the queue, which is how one-execution commands are
        // dropped after delivery.
        mViewCommands.afterApply(viewCommand)
    }

    inner class ShowLoadingCommand : ViewCommand<ContentFragmentView>("showLoading", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: ContentFragmentView) {
            mvpView.showLoading()
        }
    }

    override fun hideLoading() {
        val viewCommand = HideLoadingCommand()
        mViewCommands.beforeApply(viewCommand)
        if (hasNotView()) return
        for (view in mViews) {
            view.hideLoading()
        }
        mViewCommands.afterApply(viewCommand)
    }

    inner class HideLoadingCommand : ViewCommand<ContentFragmentView>("hideLoading", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: ContentFragmentView) {
            mvpView.hideLoading()
        }
    }

    override fun showContent(content: Content) {
        val viewCommand = ShowContentCommand(content)
        mViewCommands.beforeApply(viewCommand)
        if (hasNotView()) return
        for (view in mViews) {
            view.showContent(content)
        }
        mViewCommands.afterApply(viewCommand)
    }

    /**
     * Keeps the content so a later view receives the same object.
     */
    inner class ShowContentCommand(val content: Content) : ViewCommand<ContentFragmentView>("showContent", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: ContentFragmentView) {
            mvpView.showContent(content)
        }
    }

    override fun showError() {
        val viewCommand = ShowErrorCommand()
        mViewCommands.beforeApply(viewCommand)
        if (hasNotView()) return
        for (view in mViews) {
            view.showError()
        }
        mViewCommands.afterApply(viewCommand)
    }

    /**
     * Queued with the appending strategy, so repeated errors each stay in the queue.
     */
    inner class ShowErrorCommand : ViewCommand<ContentFragmentView>("showError", AddToEndStrategy::class.java) {
        override fun apply(mvpView: ContentFragmentView) {
            mvpView.showError()
        }
    }
}
