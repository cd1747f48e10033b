/*
 * Drives the payment screen around one stored order. On attach it loads the existing order, keeps
 * it, and pushes it and its prices to the view state. User actions then read that order, and
 * confirm copies the entered card data onto it, saves it through the interactor and posts whether
 * 3-D Secure is required. A later SecureCheckEvent adds the returned token to the same order and
 * saves it again. EventBus events reach the onEvent handlers only between attachView and
 * detachView.
 */
package com.tordavio.app.ui.payment.fragment.payment

import com.tordavio.app.analytics.AnalyticScreens
import com.tordavio.app.analytics.Analytics
import com.tordavio.app.di.DependencyProvider
import com.tordavio.app.entity.Order
import com.tordavio.app.events.SecureCheckEvent
import com.tordavio.app.events.booking.ConfirmPaymentClickedEvent
import com.tordavio.app.events.booking.MultiItemPickerEvent
import com.tordavio.app.interactor.payment.IPaymentInteractor
import com.tordavio.app.model.DbManager
import com.tordavio.app.ui.BasePresenter
import de.greenrobot.event.EventBus
import entity.Generic.Currency
import helper.H
import javax.inject.Inject

class PaymentPresenter: BasePresenter<PaymentView>() {

    @Inject lateinit var paymentInteractor: IPaymentInteractor

    /**
     * Set only when requestExistOrder succeeds; until then the card type and confirm taps are
     * ignored.
     */
    private lateinit var order: Order

    private val dbManager = DbManager()

    /**
     * Injection runs at construction, so paymentInteractor is set before attachView first uses it.
     */
    init {
        DependencyProvider.getInstance().paymentComponent.inject(this)
    }

    override fun attachView(view: PaymentView?) {
        super.attachView(view)
        // doOnSuccess stores the order before the subscriber displays it, so taps after the order
        // is shown find it initialized. On failure the error is only logged and the order stays
        // unset, so the guarded handlers do nothing. The subscription is held until the presenter
        // is destroyed.
        holdSubscriptionUntilDestroy ( paymentInteractor.requestExistOrder()
                .doOnSuccess { this.order = it }
                .subscribe({
                        viewState.showOrder(it)
                        // The first prices use the app's current currency code.
                        viewState.updatePrices(it, Currency.getCurrency().code)
                    }) { e: Throwable ->
                        H.logE(e.message)
                    })

        // EventBus delivers events to the onEvent overloads by their parameter type.
        EventBus.getDefault().register(this)
    }

    override fun detachView(view: PaymentView) {
        // Unregistering before super.detachView stops events from reaching the presenter once the
        // view goes away.
        EventBus.getDefault().unregister(this)
        super.detachView(view)
    }

    /**
     * Passes the card type picked in the dialog opened by onCardTypeClicked on to the view.
     */
    fun onEvent(event : MultiItemPickerEvent) {
        viewState.setCardType(event.selectedItem)
    }

    fun initNewsletterSubscription() {
        val user = dbManager.user
        // The newsletter option is set up only when no user is stored locally.
        if(user == null) {
            viewState.initNewsletterSubscription()
        }
    }

    fun onCurrencyButtonClicked(currencyCode : String) {
        // Reprices the same stored order in the chosen currency code.
        viewState.updatePrices(order, currencyCode)
    }

    fun onCardTypeClicked() {
        if (!::order.isInitialized) return
        Analytics.sendView(AnalyticScreens.CARD_TYPE_PICKER)
        // The picker offers only the card types the order allows.
        viewState.showCardTypeDialog(order.cardTypesAvailable)
    }

    /**
     * False until the order has arrived.
     */
    fun isUseTokenex(): Boolean = ::order.isInitialized && order.isUseTokenex

    /**
     * Overwrites the fields of the stored order in place, so the later 3-D Secure token is added
     * to this same object.
     */
    fun onConfirmClicked(paymentInfo : PaymentInfoViewModel) {
        if (!::order.isInitialized) return
        order.ccv = paymentInfo.ccv
        order.creditCardNumber = paymentInfo.cardNum
        order.cardHolderName = paymentInfo.cardHolderName
        order.month = paymentInfo.month
        order.year = paymentInfo.year
        order.creditCardType = paymentInfo.cardType
        // Without Tokenex there is no pay-in picker: the card pays in the currency the prices show.
        order.paymentCurrency = paymentInfo.currency ?: Currency.getCurrency().code
        order.mailSubscription = paymentInfo.mailSubscription
        order.applyCredit = paymentInfo.applyCredit
        order.reuseCard = paymentInfo.reuseCard
        order.cardUuid = paymentInfo.cardUuid
        // The order is saved before the event is posted, so listeners act after the update call
        // has been made.
        paymentInteractor.updateOrder(order)
        // Only a required3ds of exactly 1 posts true; any other value, such as 0, posts false.
        EventBus.getDefault().post(ConfirmPaymentClickedEvent(order.required3ds == 1))
    }

    fun onEvent(event: SecureCheckEvent) {
        // Adds the token to the order filled in by onConfirmClicked and saves it again.
        order.payment3dsToken = event.secureCheck.token
        paymentInteractor.updateOrder(order)
    }

}
