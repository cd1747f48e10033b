/*
 * Shows the booking summary by loading the existing order from the payment interactor and passing
 * it to the view. If loading fails, the error message is only logged, and the view gets no summary
 * call.
 */
package com.tordavio.app.ui.payment.fragment.summary

import com.tordavio.app.di.DependencyProvider
import com.tordavio.app.entity.Order
import com.tordavio.app.interactor.payment.IPaymentInteractor
import com.tordavio.app.ui.BasePresenter

import helper.H

import javax.inject.Inject

class OrderSummaryPresenter : BasePresenter<OrderSummaryView>() {

    @Inject
    lateinit var paymentInteractor: IPaymentInteractor


    init {
        DependencyProvider.getInstance().paymentComponent.inject(this)
    }

    override fun attachView(view: OrderSummaryView?) {
        super.attachView(view)
        // This runs on every attachView, not only the first. So each re-attach requests the order
        // again and re-renders the summary.
        holdSubscriptionUntilDestroy(
                paymentInteractor.requestExistOrder().subscribe({ order: Order ->
                    viewState.initBookingSummary(order)
                }) { e: Throwable ->
                    H.logE(e.message)
                }
        )
    }
}
