/*
 * Builds the payment API by having Retrofit generate a BookingService implementation and wrapping
 * it in PaymentApi.
 */
package com.tordavio.app.di.module.payment

import com.tordavio.app.network.booking.IPaymentApi
import com.tordavio.app.network.booking.PaymentApi
import com.tordavio.app.network.booking.service.BookingService
import retrofit2.Retrofit

class PaymentNetworkModule {

    fun provideBookingApi(
        retrofit: Retrofit
    ): IPaymentApi {
        return PaymentApi(retrofit.create(BookingService::class.java))
    }
}
