/*
 * Declares the screen updates PaymentPresenter sends through its view state: order, prices, card
 * type picker and newsletter option.
 */
package com.tordavio.app.ui.payment.fragment.payment

import com.arellomobile.mvp.MvpView
import com.tordavio.app.entity.Order

interface PaymentView: MvpView {
    fun setCardType(selectedItem : String)
    fun initNewsletterSubscription()
    fun showOrder(order : Order)
    fun updatePrices(order: Order, currencyCode: String)
    fun showCardTypeDialog(cardTypesAvailable: List<String>)
}
