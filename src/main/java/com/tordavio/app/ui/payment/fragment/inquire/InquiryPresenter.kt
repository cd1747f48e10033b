/*
 * Drives the long-stay inquiry screen. It prefills the form from the logged-in user or a default
 * nationality, then runs a secure check that returns a 3DS token and URL, and finally submits the
 * stored order and reports the outcome. The order field is shared state: saveOrder or a successful
 * secureCheck must set it before onInquiryInfoConfirmed reads it. Picker results arrive over
 * EventBus only while a view is attached, and each network call hides the loading indicator on
 * both success and error.
 */
package com.tordavio.app.ui.payment.fragment.inquire

import api.API

import com.tordavio.app.BaseApp
import com.tordavio.app.analytics.AnalyticScreens
import com.tordavio.app.analytics.Analytics
import com.tordavio.app.analytics.FirebaseAnalyticsHelper
import com.tordavio.app.di.DependencyProvider
import com.tordavio.app.events.booking.MultiItemPickerEvent
import com.tordavio.app.fragments.booking.WebViewFragment
import com.tordavio.app.interactor.payment.IPaymentInteractor
import com.tordavio.app.model.DbManager
import com.tordavio.app.model.longstay.InquirySecureToken
import com.tordavio.app.ui.BasePresenter

import de.greenrobot.event.EventBus

import helper.H

import javax.inject.Inject

class InquiryPresenter : BasePresenter<InquiryView>() {
    private lateinit var dbManager: DbManager
    /**
     * This is lateinit, so reading it before saveOrder or a successful secureCheck throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var order: InquireOrder
    @JvmField
    @Inject
    var paymentInteractor: IPaymentInteractor? = null

    /**
     * Injection runs when the presenter is constructed, so paymentInteractor is set before any
     * lifecycle callback.
     */
    init {
        DependencyProvider.getInstance().paymentComponent.inject(this)
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        dbManager = DbManager()
        // A logged-in user prefills the form; otherwise only the nationality gets a default.
        if (dbManager.isUserLogged) {
            viewState.initUser(dbManager.user)
        } else {
            viewState.showDefaultNationality()
        }
    }

    override fun attachView(view: InquiryView) {
        super.attachView(view)
        // This pairs with the unregister in detachView; EventBus throws if the same subscriber
        // registers twice, so the two calls must stay balanced.
        EventBus.getDefault().register(this)
    }

    override fun detachView(view: InquiryView) {
        super.detachView(view)
        EventBus.getDefault().unregister(this)
    }

    fun saveOrder(inquireOrder: InquireOrder) {
        order = inquireOrder
    }

    fun onInquiryInfoConfirmed() {
        H.showLoading()
        // Sends the order as last stored, including any 3DS token that secureCheck wrote onto it.
        API.getInstance(BaseApp.getInstance()).inquireLongStayBooking(order, object : API.IGetRealTimeObject {
            override fun getData(response: Any) {
                H.hideLoading()
                FirebaseAnalyticsHelper.sendInquiryDone(order.propertyName, order.propertyNumber, order.city, order.moveInDate, order.moveOutDate, order.deposit)
                // The success payload is taken as the booking id; a non-String response throws
                // ClassCastException here.
                val bookingId = response as String
                viewState.showSuccessfulInquiry(bookingId)
            }

            override fun onError(message: String) {
                H.hideLoading()
                // The error dialog is posted to the UI thread, while the success path calls the
                // view state directly.
                H.runOnUi {
                    H.showDialog(message)
                }
                FirebaseAnalyticsHelper.sendInquiryFailure(message)
            }
        })
    }

    fun secureCheck(inquireOrder: InquireOrder) {
        H.showLoading()
        API.getInstance(BaseApp.getInstance()).longstaySecureCheck(inquireOrder, object : API.IGetRealTimeObject {
            override fun getData(response: Any) {
                H.hideLoading()
                val secureToken: InquirySecureToken = response as InquirySecureToken
                // The order is replaced only after a successful check, so a failed check leaves
                // any earlier order untouched; the token is written onto the very object the
                // caller passed in.
                order = inquireOrder
                order.payment3DSToken = secureToken.token
                // The view opens the returned URL for the 3DS step, tagged as an inquiry booking.
                viewState.goToSecureCheck(secureToken.url, WebViewFragment.BOOKING_TYPE.INQUIRY)
            }

            override fun onError(message: String) {
                H.hideLoading()
                H.runOnUi {
                    H.showDialog(message)
                }
            }
        })
    }

    fun onNationalityClicked() {
        Analytics.sendView(AnalyticScreens.COUNTRY_PICKER)
        viewState.showCountryPicker()
    }

    fun onEvent(event: MultiItemPickerEvent) {
        // Only the university picker is told apart by its key; every other picker result is
        // treated as a card type.
        if (event.key == "UNIVERSITY_KEY") {
            viewState.setSelectedUniversity(event.selectedItem)
        } else {
            viewState.setCardType(event.selectedItem)
        }
    }
}
