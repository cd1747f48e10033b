/*
 * Lists the screen commands BookingPresenter sends during booking. Because of the SkipStrategy
 * annotation, Moxy runs a command only on an attached view and does not store it, so a view
 * attached later does not replay it.
 */
package com.tordavio.app.ui.payment.activity

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType
import com.tordavio.app.entity.Order
import com.tordavio.app.fragments.booking.WebViewFragment
import com.tordavio.app.network.booking.model.PaymentResponse
import com.tordavio.app.views.LoadingView
import com.google.android.gms.maps.model.LatLng

import entity.Property.Property

@StateStrategyType(SkipStrategy::class)
interface IBookingView : MvpView, LoadingView {
    fun showOrderSummary(property: Property)

    fun showResDialog(res: Int)

    fun showErrorDialog(message: String)

    fun updateMenus()

    fun proceedWithInquiry()

    fun closeCurrentFragment()

    fun showInquiryScreen()

    fun showPersonDetails()

    fun showFastLogin()

    /**
     * urlLink is the 3-D Secure page to load, and bookingType decides whether success continues to
     * payment or to an inquiry.
     */
    fun goToSecureCheck(urlLink: String, bookingType: WebViewFragment.BOOKING_TYPE)

    fun showPayment()

    /**
     * Every argument may be null, matching the optional fields of the booking result.
     */
    fun sendSuccessfulPaymentFirebaseEvent(conversion: PaymentResponse.Conversion?, city: String?, numNights: String?, order: Order?)

    fun showSuccessfulPayment(bookingNumber: String, location: LatLng?)
}
