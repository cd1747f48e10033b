/*
 * Declares the payment flow on a current order: creating, loading, saving or removing it,
 * validating guests, fetching a booking summary, running a secure check and booking. Results and
 * errors arrive through Rx streams.
 */
package com.tordavio.app.interactor.payment

import com.tordavio.app.buisnessmodel.payment.SuccessfulBookingResult
import com.tordavio.app.entity.Order
import com.tordavio.app.entity.SecureCheckResponse
import entity.Property.Property
import entity.Property.Search.SearchProperty
import rx.Completable
import rx.Single

interface IPaymentInteractor {

    fun requestNewOrder(searchProperty: SearchProperty, property: Property): Single<Order>

    fun requestExistOrder(): Single<Order>

    fun updateOrder(order: Order)

    fun removeCurrentOrder()

    fun requestConfirmOrder(): Completable

    fun requestBookingSummary(): Completable

    fun bookProperty(): Single<SuccessfulBookingResult>

    fun secureCheck(): Single<SecureCheckResponse>

}
