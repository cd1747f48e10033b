/*
 * Contract for the payment step of booking. The current order held here feeds the availability,
 * summary, secure-check and booking calls, alongside helpers for the user and card encryption.
 */
package com.tordavio.app.repository.payment

import com.tordavio.app.entity.Order
import com.tordavio.app.entity.SecureCheckResponse
import com.tordavio.app.network.booking.model.PaymentResponse

import rx.Single

interface IPaymentRepository {

    fun getOrder(): Order?

    fun saveOrder(order: Order)

    fun resetOrder()

    /**
     * Emits the order built for the given property, arrival date and number of nights.
     */
    fun checkPropertyAvailability(propertyId: String,
                                  arrivalDate: String,
                                  nights: Int): Single<Order>

    fun getBookingSummary(): Single<Order>

    fun getCurrencyCode(): String

    fun secureCheck(order: Order): Single<SecureCheckResponse>

    fun completeBookingForExtranetProperty(order: Order): Single<PaymentResponse>

    fun isUserLogged(): Boolean

    fun fetchUserBookings()

    fun getEncryptedCardNum(cardNumAsByteArray: ByteArray, isTest: Boolean): String
}
