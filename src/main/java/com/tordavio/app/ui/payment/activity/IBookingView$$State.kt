/*
 * Stands between BookingPresenter and its views. Each IBookingView method wraps its call in a
 * named ViewCommand and runs it through execute, which hands the command to the command queue and
 * then calls it on every attached view.
 */
package com.tordavio.app.ui.payment.activity

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy
import com.google.android.gms.maps.model.LatLng
import com.tordavio.app.entity.Order
import com.tordavio.app.fragments.booking.WebViewFragment
import com.tordavio.app.network.booking.model.PaymentResponse

import entity.Property.Property

/**
 * Every IBookingView command uses SkipStrategy: applied to the attached views, never replayed.
 */
open class `IBookingView$$State` : MvpViewState<IBookingView>(), IBookingView {

    /**
     * beforeApply and afterApply bracket the loop so the command queue can apply the strategy's
     * rules. With no view attached, the method returns after beforeApply and afterApply never
     * runs. For example, showLoading with two attached views calls showLoading on both, in mViews
     * order.
     */
    private fun execute(name: String, action: (IBookingView) -> Unit) {
        val command = object : ViewCommand<IBookingView>(name, SkipStrategy::class.java) {
            // The action lambda captures the call's arguments, so the same values reach every
            // view.
            override fun apply(mvpView: IBookingView) = action(mvpView)
        }
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) {
            command.apply(view)
        }
        mViewCommands.afterApply(command)
    }

    /**
     * Each override only names its command and forwards its arguments unchanged.
     */
    override fun showLoading() = execute("showLoading") { it.showLoading() }

    override fun hideLoading() = execute("hideLoading") { it.hideLoading() }

    override fun showOrderSummary(property: Property) = execute("showOrderSummary") { it.showOrderSummary(property) }

    override fun showResDialog(res: Int) = execute("showResDialog") { it.showResDialog(res) }

    override fun showErrorDialog(message: String) = execute("showErrorDialog") { it.showErrorDialog(message) }

    override fun updateMenus() = execute("updateMenus") { it.updateMenus() }

    override fun proceedWithInquiry() = execute("proceedWithInquiry") { it.proceedWithInquiry() }

    override fun closeCurrentFragment() = execute("closeCurrentFragment") { it.closeCurrentFragment() }

    override fun showInquiryScreen() = execute("showInquiryScreen") { it.showInquiryScreen() }

    override fun showPersonDetails() = execute("showPersonDetails") { it.showPersonDetails() }

    override fun showFastLogin() = execute("showFastLogin") { it.showFastLogin() }

    override fun goToSecureCheck(urlLink: String, bookingType: WebViewFragment.BOOKING_TYPE) =
        execute("goToSecureCheck") { it.goToSecureCheck(urlLink, bookingType) }

    override fun showPayment() = execute("showPayment") { it.showPayment() }

    /**
     * Nullable arguments pass through as given, and none of them are checked here.
     */
    override fun sendSuccessfulPaymentFirebaseEvent(conversion: PaymentResponse.Conversion?, city: String?, numNights: String?, order: Order?) =
        execute("sendSuccessfulPaymentFirebaseEvent") { it.sendSuccessfulPaymentFirebaseEvent(conversion, city, numNights, order) }

    override fun showSuccessfulPayment(bookingNumber: String, location: LatLng?) =
        execute("showSuccessfulPayment") { it.showSuccessfulPayment(bookingNumber, location) }
}
