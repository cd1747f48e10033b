/*
 * Turns an Order into the flat map of form fields that BookingService posts, and hands back the
 * service's Single unchanged. Both methods build nearly the same map from the order's card, guest,
 * stay and property data. They also add the currency code that Currency.getCurrency() reports at
 * call time. bookExtranetProperty goes to extranet_property_booking and also sends the order's
 * payment_3ds_token. secureCheck goes to create_3ds_token, also sends card_uuid under re-card, and
 * adds a TokenEx token when the order uses one.
 */
package com.tordavio.app.network.booking

import com.tordavio.app.entity.Order
import com.tordavio.app.entity.SecureCheckResponse
import com.tordavio.app.network.booking.model.PaymentResponse
import com.tordavio.app.network.booking.service.BookingService
import entity.Generic.Currency
import helper.DT
import rx.Single

/**
 * Keeps no state besides the injected service, and passes no api_key or lang, so BookingService's
 * default values are used for both.
 */
class PaymentApi(private val service: BookingService) : IPaymentApi {

    override fun bookExtranetProperty(order: Order): Single<PaymentResponse> {
        // The map is typed String to String, so every value must be a non-null String: numbers and
        // booleans are turned into text through templates or toString(), and the nullable 3DS
        // token falls back to "". Several fields are fixed for every booking: special_request,
        // ccvalidfrom_year and issueno are empty, male_count is 0, settle_currency is GBP, sms is
        // none and refresh is false. The whole guest total goes in female_count.
        val map = hashMapOf<String, String>("special_request" to "",
                "billing_currency" to order.paymentCurrency,
                "ccnumber_encrypt" to order.encryptedCreditCardNumber,
                "ccexpiry_month" to order.month,
                "ccexpiry_year" to order.year,
                "ccname" to order.cardHolderName,
                "cctype" to order.creditCardType,
                "ccvalidfrom_year" to "",
                "cvv" to order.ccv,
                "customer_amount" to order.getTotalPriceDeposit(Currency.getCurrency().code).toString(),
                "amount" to "${order.totalPrice}",
                "currency" to Currency.getCurrency().code,
                "issueno" to "",
                "firstname" to order.firstName,
                "lastname" to order.lastName,
                "nationality" to order.nationality,
                "phone_number" to order.phoneNumber,
                "booker_zip" to order.zip,
                "booker_city" to order.city,
                "booker_address" to order.address,
                "email_address" to order.email,
                "mail_subscribe" to "${order.isMailSubscription}",
                "female_count" to "${order.totalGuests}",
                "male_count" to "0",
                "persons" to order.persons,
                "rates" to order.paymentTypes,
                "nights" to "${order.nightsCount}",
                "date_start" to DT.getDateForAPI(order.arrivalDate),
                "arrival_time" to order.checkInTime,
                "card_type" to "American Express,JCB,Mastercard,Visa",
                "property_name" to order.propertyName,
                "property_number" to order.propertyNumber.toString(),
                "rooms" to order.roomsNumbers,
                "settle_currency" to "GBP",
                "sign_me_up" to "0",
                "sms" to "none",
                "refresh" to "false",
                "request_identifier" to order.paymentRequestId.toString(),
                "apply_credit_to_transaction" to order.applyCredit,
                "reuse_card" to order.reuseCard,
                "card_uuid" to order.cardUuid,
                "payment_3ds_token" to (order.payment3dsToken ?: "")
        )

        // The map is passed as a named argument, which lets the api_key and lang parameters before
        // it keep their defaults.
        return service.bookExtranetProperty(map = map)
    }

    override fun secureCheck(order: Order): Single<SecureCheckResponse> {
        // Same fields as the booking map, except that payment_3ds_token is not sent and card_uuid
        // is also sent under the key re-card. customer_amount is the deposit for the current
        // currency code, while amount is order.totalPrice as a string.
        val map = hashMapOf<String, String>("special_request" to "",
                "billing_currency" to order.paymentCurrency,
                "ccnumber_encrypt" to order.encryptedCreditCardNumber,
                "ccexpiry_month" to order.month,
                "ccexpiry_year" to order.year,
                "ccname" to order.cardHolderName,
                "cctype" to order.creditCardType,
                "ccvalidfrom_year" to "",
                "cvv" to order.ccv,
                "customer_amount" to order.getTotalPriceDeposit(Currency.getCurrency().code).toString(),
                "amount" to "${order.totalPrice}",
                "currency" to Currency.getCurrency().code,
                "issueno" to "",
                "firstname" to order.firstName,
                "lastname" to order.lastName,
                "nationality" to order.nationality,
                "phone_number" to order.phoneNumber,
                "booker_zip" to order.zip,
                "booker_city" to order.city,
                "booker_address" to order.address,
                "email_address" to order.email,
                "mail_subscribe" to "${order.isMailSubscription}",
                "female_count" to "${order.totalGuests}",
                "male_count" to "0",
                "persons" to order.persons,
                "rates" to order.paymentTypes,
                "nights" to "${order.nightsCount}",
                "date_start" to DT.getDateForAPI(order.arrivalDate),
                "arrival_time" to order.checkInTime,
                "card_type" to "American Express,JCB,Mastercard,Visa",
                "property_name" to order.propertyName,
                "property_number" to order.propertyNumber.toString(),
                "rooms" to order.roomsNumbers,
                "settle_currency" to "GBP",
                "sign_me_up" to "0",
                "sms" to "none",
                "refresh" to "false",
                "request_identifier" to order.paymentRequestId.toString(),
                "apply_credit_to_transaction" to order.applyCredit,
                "reuse_card" to order.reuseCard,
                "card_uuid" to order.cardUuid,
                "re-card" to order.cardUuid
        )
        // The map is a mutable HashMap, so tokenex_token is added only for orders that use
        // TokenEx. A null token is still sent, as an empty string.
        if (order.isUseTokenex) {
            map["tokenex_token"] = order.tokenEx ?: ""
        }

        // The check goes to the create_3ds_token endpoint, and the Single carries its
        // SecureCheckResponse.
        return service.get3dsToken(map = map)
    }
}
