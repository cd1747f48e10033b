/*
 * Implements the payment repository by keeping the current order in memory, backed by a stored
 * copy, and by wrapping callback-style API calls as RxJava 1 Singles. getOrder reads storage only
 * while the in-memory order is null. saveOrder and resetOrder change memory at once and queue the
 * storage write or delete on one shared background thread. getBookingSummary sends the order from
 * getOrder, so it uses whatever order was last saved or loaded, or null if there is none.
 */
package com.tordavio.app.repository.payment

import api.API

import com.tordavio.app.BaseApp
import com.tordavio.app.entity.Order
import com.tordavio.app.entity.SecureCheckResponse
import com.tordavio.app.helper.DormsRsaHelper
import com.tordavio.app.network.booking.IPaymentApi
import com.tordavio.app.network.booking.model.PaymentResponse
import com.tordavio.app.repository.orderstorage.IOrderStorage
import com.tordavio.app.repository.userstorage.IUserStorage

import entity.Generic.Currency

import helper.H

import rx.Completable
import rx.Single
import rx.schedulers.Schedulers

import java.util.concurrent.Executors

class PaymentRepository(private val orderStorage: IOrderStorage,
                        private val userStorage: IUserStorage,
                        private val paymentApi: IPaymentApi
) : IPaymentRepository {

    /**
     * Cache of the current order; null makes the next getOrder read from storage.
     */
    private var order: Order? = null

    override fun getOrder(): Order? {
        if (order == null) {
            order = orderStorage.getOrder()
        }

        return order
    }

    override fun saveOrder(order: Order) {
        // Memory is set before the write is queued, so getOrder returns the new order at once,
        // even before storage catches up.
        this.order = order
        // Fire-and-forget write on the storage thread; the Completable never signals completion.
        Completable
            .create { orderStorage.saveOrder(order) }
            .subscribeOn(storageScheduler)
            .subscribe()
    }

    override fun resetOrder() {
        // Cleared first so getOrder stops returning the old order from memory.
        this.order = null

        Completable
            .create { orderStorage.removeOrder() }
            .subscribeOn(storageScheduler)
            .subscribe()
    }

    override fun checkPropertyAvailability(
        propertyId: String,
        arrivalDate: String,
        nights: Int
    ): Single<Order> {
        // Bridges the callback API to a Single. The value passed to getData is cast to Order, and
        // an error message becomes an IllegalStateException.
        return Single.create { subscriber ->
            API.getInstance(BaseApp.getInstance()).getPropertyAvailability(
                propertyId, arrivalDate, nights,
                object: API.IGetRealTimeObject {
                    override fun getData(any: Any) {
                        subscriber.onSuccess(any as Order)
                    }

                    override fun onError(message: String) {
                        subscriber.onError(IllegalStateException(message))
                    }
                })
        }
    }

    override fun getBookingSummary(): Single<Order> {
        return Single.create { subscriber ->
            API.getInstance().getBookingSummary(getOrder(),
                object: API.IGetRealTimeObject {
                    override fun getData(any: Any) {
                        subscriber.onSuccess(any as Order)
                    }

                    override fun onError(message: String) {
                        subscriber.onError(IllegalStateException(message))
                    }
                })
        }
    }

    override fun getCurrencyCode(): String = Currency.getCurrency().code

    /**
     * Both booking calls go straight to paymentApi with the order passed in, not the one held by
     * this repository.
     */
    override fun secureCheck(order: Order): Single<SecureCheckResponse> {
        return paymentApi.secureCheck(order)
    }

    override fun completeBookingForExtranetProperty(order: Order): Single<PaymentResponse> {
        return paymentApi.bookExtranetProperty(order)
    }

    override fun isUserLogged(): Boolean {
        val user = userStorage.getUser()
        // Counts as logged in only when a stored user exists and has a memberId; a user with a
        // null memberId counts as logged out.
        return (user != null) && (user.memberId != null)
    }

    override fun fetchUserBookings() {
        // The result is ignored: getData does nothing, and an error is only logged.
        API.getInstance(BaseApp.getInstance().baseContext)
            .getUserBookings(object : API.IGetRealTimeObject {
                override fun getData(useless: Any) {}

                override fun onError(message: String) {
                    H.logE("bookings for offline mode not saved")
                }
            })
    }

    override fun getEncryptedCardNum(cardNumAsByteArray: ByteArray, isTest: Boolean): String {
        return DormsRsaHelper.encrypt(cardNumAsByteArray, isTest)
    }

    companion object {
        /**
         * One thread for the stored copy, shared by every repository, so writes and deletes of the
         * one stored order land in the order they were asked for.
         */
        private val storageScheduler = Schedulers.from(Executors.newSingleThreadExecutor())
    }
}
