/*
 * Carries the card details and payment options entered on the payment screen;
 * PaymentPresenter.onConfirmClicked copies each one onto the order.
 */
package com.tordavio.app.ui.payment.fragment.payment

class PaymentInfoViewModel (
        val ccv: String,
        val cardNum: String,
        val cardHolderName: String,
        val month: String,
        val year: String,
        val cardType: String?,
        val currency: String?,
        val mailSubscription : Boolean,
        val applyCredit : String,
        val cardUuid : String,
        val reuseCard: String
)
