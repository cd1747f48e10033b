/*
 * Holds one long-stay inquiry as plain strings (guest, stay, property and card details).
 * InquiryPresenter passes the whole object to the secure check and to the inquiry call.
 */
package com.tordavio.app.ui.payment.fragment.inquire

/**
 * Only payment3DSToken is mutable, because the secure check fills it in after the object is built;
 * nationality is the only nullable field.
 */
class InquireOrder(
    val firstName: String,
    val lastName: String,
    val email: String,
    val nationality: String?,
    val phoneNum: String,
    val propertyNumber: String,
    val propertyName: String,
    val city: String,
    val lsid: String,
    val moveInDate: String,
    val moveOutDate: String,
    val universityName: String,
    val specialRequest: String,
    var payment3DSToken: String,
    val billingCurrency: String,
    val ccNumberEncrypt: String,
    val ccExpiryMonth: String,
    val ccExpiryYear: String,
    val ccv: String,
    val ccName: String,
    val deposit: String
)
