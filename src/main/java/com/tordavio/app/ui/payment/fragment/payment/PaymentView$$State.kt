/*
 * Sits between PaymentPresenter and its attached views. Each PaymentView call is wrapped in a
 * command, offered to the command queue, forwarded to every attached view and then marked as
 * applied. Every command uses SkipStrategy, so none is kept for a view that attaches later, and a
 * call made while no view is attached is dropped.
 */
package com.tordavio.app.ui.payment.fragment.payment

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy
import com.tordavio.app.entity.Order

open class `PaymentView$$State` : MvpViewState<PaymentView>(), PaymentView {

    override fun setCardType(cardType: String) {
        val command = SetCardTypeCommand(cardType)
        // beforeApply runs even with no view attached and lets the command's strategy decide
        // whether to keep it.
        mViewCommands.beforeApply(command)

        // With no view attached this returns before afterApply; under SkipStrategy the call is
        // simply lost, so a setCardType sent at that moment never reaches a screen.
        if (hasNotView()) {
            return
        }

        // Each attached view gets the same argument in turn.
        for (view in mViews) {
            view.setCardType(cardType)
        }

        // afterApply runs only after every attached view has received the call.
        mViewCommands.afterApply(command)
    }

    override fun initNewsletterSubscription() {
        val command = InitNewsletterSubscriptionCommand()
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.initNewsletterSubscription()
        }

        mViewCommands.afterApply(command)
    }

    override fun showOrder(order: Order) {
        val command = ShowOrderCommand(order)
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.showOrder(order)
        }

        mViewCommands.afterApply(command)
    }

    override fun updatePrices(order: Order, code: String) {
        val command = UpdatePricesCommand(order, code)
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.updatePrices(order, code)
        }

        mViewCommands.afterApply(command)
    }

    override fun showCardTypeDialog(cardTypes: List<String>) {
        val command = ShowCardTypeDialogCommand(cardTypes)
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.showCardTypeDialog(cardTypes)
        }

        mViewCommands.afterApply(command)
    }

    /**
     * The name string and the strategy class tell the queue how to handle the command; apply
     * repeats the call with the stored argument on a single view.
     */
    open inner class SetCardTypeCommand(@JvmField val cardType: String) : ViewCommand<PaymentView>("setCardType", SkipStrategy::class.java) {

        override fun apply(mvpView: PaymentView) {
            mvpView.setCardType(cardType)
        }
    }

    open inner class InitNewsletterSubscriptionCommand : ViewCommand<PaymentView>("initNewsletterSubscription", SkipStrategy::class.java) {

        override fun apply(mvpView: PaymentView) {
            mvpView.initNewsletterSubscription()
        }
    }

    open inner class ShowOrderCommand(@JvmField val order: Order) : ViewCommand<PaymentView>("showOrder", SkipStrategy::class.java) {

        override fun apply(mvpView: PaymentView) {
            mvpView.showOrder(order)
        }
    }

    open inner class UpdatePricesCommand(@JvmField val order: Order, @JvmField val code: String) : ViewCommand<PaymentView>("updatePrices", SkipStrategy::class.java) {

        override fun apply(mvpView: PaymentView) {
            mvpView.updatePrices(order, code)
        }
    }

    open inner class ShowCardTypeDialogCommand(@JvmField val cardTypes: List<String>) : ViewCommand<PaymentView>("showCardTypeDialog", SkipStrategy::class.java) {

        override fun apply(mvpView: PaymentView) {
            mvpView.showCardTypeDialog(cardTypes)
        }
    }
}
