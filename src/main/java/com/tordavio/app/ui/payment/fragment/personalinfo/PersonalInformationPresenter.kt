/*
 * Drives the personal-details step of payment. On first attach it fills the form from the
 * logged-in user, or shows a default nationality. It then loads the existing order, which decides
 * whether the address fields appear and what the default SMS confirmation is. Picker results come
 * back as EventBus events while a view is attached. On confirmation the typed values are copied
 * into the order, saved through the interactor, and the next step is signalled. Both the SMS
 * picker and confirmation need the order to have loaded first.
 */
package com.tordavio.app.ui.payment.fragment.personalinfo

import com.tordavio.app.analytics.AnalyticScreens
import com.tordavio.app.analytics.Analytics
import com.tordavio.app.di.DependencyProvider
import com.tordavio.app.entity.Order
import com.tordavio.app.events.booking.MultiItemPickerEvent
import com.tordavio.app.events.booking.NextOnPersonDetailsClickedEvent
import com.tordavio.app.interactor.payment.IPaymentInteractor
import com.tordavio.app.model.DbManager
import com.tordavio.app.ui.BasePresenter

import de.greenrobot.event.EventBus

import helper.H

import javax.inject.Inject

class PersonalInformationPresenter : BasePresenter<PersonalInformationView>() {

    @Inject
    lateinit var paymentInteractor: IPaymentInteractor

    /**
     * Set only in the doOnSuccess callback of initSmsInfo. Until then it is uninitialized, so
     * every reader checks isInitialized first.
     */
    private lateinit var order: Order
    private lateinit var dbManager: DbManager

    init {
        DependencyProvider.getInstance().paymentComponent.inject(this)
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // Created on the first attach only. It is read only here, to choose between showing the
        // stored user and the default nationality.
        dbManager = DbManager()
        if (dbManager.isUserLogged) {
            viewState.initUser(dbManager.getUser())
        } else {
            viewState.showDefaultNationality()
        }

        initSmsInfo()
    }

    private fun initSmsInfo() {
        holdSubscriptionUntilDestroy(
                paymentInteractor.requestExistOrder()
                        .doOnSuccess({ order ->
                            this@PersonalInformationPresenter.order = order
                            // doOnSuccess runs before the subscribe callback, so the order is
                            // stored and the extra-info layout is set before the SMS default is
                            // shown.
                            viewState.showExtraInfoLyt(order.isAddressRequired)
                        })
                        .subscribe({ order ->
                            viewState.initSmsConfirmation(order.defaultSmsConfirmations)
                        }) { e: Throwable ->
                            H.logE(e.message)
                        }
        )
    }

    override fun attachView(view: PersonalInformationView) {
        super.attachView(view)
        // Registering on attach and unregistering on detach means onEvent receives picker results
        // only while a view is attached.
        EventBus.getDefault().register(this)
    }

    override fun detachView(view: PersonalInformationView) {
        super.detachView(view)
        EventBus.getDefault().unregister(this)
    }

    fun onSmsConfirmClicked(currentValue: String) {
        // A tap before requestExistOrder has given the order is ignored.
        if (!::order.isInitialized) return
        // The list is sorted in place with sortWith.
        val arrayItems = order.getSmsConfirmationItems()
        // Two digit-led values sort ascending, any other pair descending
        arrayItems.sortWith(Comparator { o1: String, o2: String ->
            if (!Character.isDigit(o1[0]) && Character.isDigit(o2[0])) {
                return@Comparator o2.compareTo(o1)
            } else if (Character.isDigit(o1[0]) && Character.isDigit(o2[0])) {
                return@Comparator o1.compareTo(o2)
            }
            o2.compareTo(o1)
        })
        Analytics.sendView(AnalyticScreens.SMS_TIMING_PICKER)
        viewState.showSmsPicker(arrayItems, currentValue)
    }

    fun onEvent(event: MultiItemPickerEvent) {
        // Only the key "sms" updates the SMS field. Any other key, including an unknown one, is
        // treated as a check-in time selection.
        if (event.key == "sms") {
            viewState.setSelectedSmsConfirmation(event.selectedItem)
        } else {
            viewState.setSelectedCheckInTime(event.selectedItem)
        }
    }

    fun onPersonalInfoConfirmed(personalInfo: PersonalInfoViewModel) {
        // A confirmation that arrives before the order has loaded is dropped silently. Nothing is
        // saved and no event is posted.
        if (!::order.isInitialized) return
        order.firstName = personalInfo.firstName
        order.lastName = personalInfo.lastName
        order.email = personalInfo.email
        order.nationality = personalInfo.nationality
        order.phoneNumber = personalInfo.phoneNum
        order.zip = personalInfo.zip
        order.city = personalInfo.city
        order.address = personalInfo.address
        order.checkInTime = personalInfo.checkInTime
        order.smsConfirmation = personalInfo.smsConfirmation
        // The order is passed to updateOrder before NextOnPersonDetailsClickedEvent is posted.
        paymentInteractor.updateOrder(order)
        EventBus.getDefault().post(NextOnPersonDetailsClickedEvent())
    }

    fun onNationalityClicked() {
        Analytics.sendView(AnalyticScreens.COUNTRY_PICKER)
        viewState.showCountryPicker()
    }
}
