/*
 * Payment operations on an Order, each returning an RxJava 1 Single: booking an extranet property
 * and running the 3-D Secure check.
 */
package com.tordavio.app.network.booking

import com.tordavio.app.entity.Order
import com.tordavio.app.entity.SecureCheckResponse
import com.tordavio.app.network.booking.model.PaymentResponse
import rx.Single

interface IPaymentApi {

    fun bookExtranetProperty(order: Order): Single<PaymentResponse>

    fun secureCheck(order: Order): Single<SecureCheckResponse>
}
