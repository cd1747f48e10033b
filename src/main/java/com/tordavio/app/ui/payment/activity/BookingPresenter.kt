/*
 * Drives a multi-step booking flow by reacting to EventBus events and telling the IBookingView
 * which screen to show next. It registers on the bus in attachView and unregisters in detachView,
 * so events reach it only while a view is attached. A confirmed order loads the booking summary.
 * The next step is either sign-in or guest details, or the inquiry screen for long stays. Payment
 * goes straight to bookProperty, or first through a 3-D Secure web check whose result returns as
 * SecureCheckSuccessEvent. The searchProperty and the interactor's current order are shared across
 * steps, and onDestroy drops that order.
 */
package com.tordavio.app.ui.payment.activity

import com.arellomobile.mvp.InjectViewState
import com.tordavio.app.BaseApp
import com.tordavio.app.R
import com.tordavio.app.analytics.FirebaseAnalyticsHelper
import com.tordavio.app.di.DependencyProvider
import com.tordavio.app.events.CurrencyChangedEvent
import com.tordavio.app.events.OrderBookNowClickedEvent
import com.tordavio.app.events.SecureCheckEvent
import com.tordavio.app.events.booking.ConfirmPaymentClickedEvent
import com.tordavio.app.events.booking.FacebookLoginCompletedEvent
import com.tordavio.app.events.booking.NextOnPersonDetailsClickedEvent
import com.tordavio.app.events.booking.OrderSummaryNextClickedEvent
import com.tordavio.app.events.booking.SecureCheckSuccessEvent
import com.tordavio.app.events.booking.SkipStepClickedEvent
import com.tordavio.app.fragments.booking.FastLoginFragment
import com.tordavio.app.fragments.booking.WebViewFragment
import com.tordavio.app.interactor.payment.IPaymentInteractor
import com.tordavio.app.model.DbManager
import com.tordavio.app.model.longstay.LongStay
import com.tordavio.app.ui.BasePresenter
import com.tordavio.app.ui.payment.PaymentException

import de.greenrobot.event.EventBus

import entity.Generic.Currency
import entity.Property.Property
import entity.Property.Search.SearchProperty

import helper.H

import javax.inject.Inject

@InjectViewState
class BookingPresenter(private val searchProperty: SearchProperty?) : BasePresenter<IBookingView>() {
    @Inject
    lateinit var paymentInteractor: IPaymentInteractor

    init {
        DbManager()
        // Fills paymentInteractor from the payment component; touching the lateinit field before
        // this line would throw UninitializedPropertyAccessException.
        DependencyProvider.getInstance().paymentComponent.inject(this)
    }

    override fun attachView(view: IBookingView) {
        super.attachView(view)
        EventBus.getDefault().register(this)
    }

    override fun detachView(view: IBookingView) {
        EventBus.getDefault().unregister(this)
        super.detachView(view)
    }
    override fun onDestroy() {
        H.logD("BookingPresenter - onDestroy")
        // Clears the interactor's current order before the payment component is released, so the
        // next booking starts without it.
        paymentInteractor.removeCurrentOrder()
        DependencyProvider.getInstance().releasePaymentComponent()
        super.onDestroy()
    }

    fun updateSearchProperty(longStay: LongStay) {
        // Throws NullPointerException if the presenter was built with a null search property; a
        // non-null longStayDetails later routes the flow to the inquiry screen instead of guest
        // details.
        searchProperty!!.longStayDetails = longStay
    }

    fun onEvent(event: ConfirmPaymentClickedEvent) {
        // The 3-D Secure path asks the interactor for a check URL and opens it in a web view;
        // otherwise the booking is placed at once.
        if (event.shouldGoTo3DS())
        {
            System.out.println("------------shouldGoTo3DS")
            viewState.showLoading()
            paymentInteractor.secureCheck()
                    .doOnEach { viewState.hideLoading() }
                    .subscribe({
                        response ->
                        run {
                            if (response.response.isSuccess) {
                                EventBus.getDefault().post(SecureCheckEvent(response.response))
                                // The web view opened here reports back through
                                // SecureCheckSuccessEvent, and the BOOKING type makes that handler
                                // call proceedWithPayment.
                                viewState.goToSecureCheck(response.response.url, WebViewFragment.BOOKING_TYPE.BOOKING)
                            } else {
                                viewState.showResDialog(R.string.something_went_wrong)
                            }
                        }
                    }, {
                        error ->
                        run {
                            viewState.showResDialog(R.string.something_went_wrong)
                            H.logE(PaymentException(error.message ?: ""))
                            FirebaseAnalyticsHelper.sendAPIError("extranet_property_booking - " + error.message)
                        }
                    })
        } else {
            System.out.println("------------proceed")
            proceedWithPayment()
        }

    }

    private fun proceedWithPayment() {
        viewState.showLoading()
        paymentInteractor.bookProperty()
                .doOnEach { viewState.hideLoading() }
                .subscribe({
                    viewState.showSuccessfulPayment(it.bookingNumber, it.location)
                    viewState.sendSuccessfulPaymentFirebaseEvent(it.conversion, it.city, it.numNights, it.order)
                }, {
                    error ->
                    error.message?.let {
                        viewState.showErrorDialog(it)
                        FirebaseAnalyticsHelper.sendBookingFailure(it)
                    } ?: run {
                        viewState.showResDialog(R.string.something_went_wrong)
                        FirebaseAnalyticsHelper.sendBookingFailure(null)
                    }
                })
    }

    fun onEvent(event: SecureCheckSuccessEvent) {
        // The web view is closed whatever the result, before choosing the next step.
        viewState.closeCurrentFragment()
        if (event.isSuccess) {
            // Any type other than BOOKING is handed to the view as an inquiry.
            if (event.type === WebViewFragment.BOOKING_TYPE.BOOKING) {
                proceedWithPayment()
            } else {

                viewState.proceedWithInquiry()
            }
        }
        else {
            viewState.showResDialog(R.string.something_went_wrong)
        }
    }

    fun onEvent(event: OrderSummaryNextClickedEvent) {
        goToDetailsStep()
    }

    /**
     * A signed-out user meets the sign-in step first; skipping it or signing in goes on to the
     * guest details or the inquiry (below).
     */
    fun goToDetailsStep() {
        // A signed-in user is routed through the skip handler directly, so both paths share the
        // same long-stay check.
        if (DbManager().isUserLogged) onEvent(SkipStepClickedEvent()) else viewState.showFastLogin()
    }

    fun onEvent(event: FacebookLoginCompletedEvent) {
        H.logD("booking presenter login completed handler started")
        // Removes the sign-in fragment from whichever activity is current before showing the next
        // step.
        BaseApp.getInstance().currentActivity.hideFragment(FastLoginFragment::class.java)
        if (searchProperty!!.longStayDetails != null)
            viewState.showInquiryScreen()
        else
            viewState.showPersonDetails()
        viewState.hideLoading()
    }

    fun onEvent(event: SkipStepClickedEvent) {
        if (searchProperty!!.longStayDetails != null)
            viewState.showInquiryScreen()
        else
            viewState.showPersonDetails()
    }

    fun onEvent(event: NextOnPersonDetailsClickedEvent) {
        viewState.showPayment()
    }

    fun onEvent(event: OrderBookNowClickedEvent) {
        // The booking summary is requested only after the order confirmation succeeds; a failure
        // shows its message in a dialog.
        val subscription = paymentInteractor.requestConfirmOrder()
            .subscribe({
                getBookingSummary(event.property)
            }, { t ->
                H.showDialog(t.message)
            })
        // Keeping the subscription ties its lifetime to the presenter, so a pending request stops
        // delivering results once the presenter is destroyed.
        holdSubscriptionUntilDestroy(subscription)
    }

    private fun getBookingSummary(property: Property) {
        viewState.showLoading()
        val subscription = paymentInteractor.requestBookingSummary()
            .subscribe({
                viewState.hideLoading()
                viewState.showOrderSummary(property)
            }, { t ->
                viewState.hideLoading()
                H.logE(t.message)
            })
        holdSubscriptionUntilDestroy(subscription)
    }

    fun onEvent(event: CurrencyChangedEvent) {
        // Stores the new currency app-wide, then refreshes menus and number formatting; the search
        // property copies the resulting currency code so later requests use it.
        Currency.setCurrency(BaseApp.getInstance(), event.currency)
        viewState.closeCurrentFragment()
        viewState.updateMenus()
        H.updateCurrencyFormat()
        if (searchProperty != null) {
            searchProperty.currencyCode = Currency.getCurrency().code
        }
    }
}
