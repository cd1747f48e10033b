/*
 * Drives booking payment around one order stored by the payment repository. A new order comes from
 * an availability check, is filled with search and property details, and is saved. Later steps
 * reload it, validate guest counts, refresh it from the booking summary, encrypt the card number,
 * and send it for a secure check or booking. Repository streams run on the io scheduler and
 * deliver on the main thread.
 */
package com.tordavio.app.interactor.payment

import android.content.Context
import com.tordavio.app.R
import com.tordavio.app.buisnessmodel.payment.SuccessfulBookingResult
import com.tordavio.app.entity.Order
import com.tordavio.app.entity.SecureCheckResponse
import com.tordavio.app.network.booking.model.PaymentResponse
import com.tordavio.app.repository.payment.IPaymentRepository
import com.tordavio.app.ui.payment.PaymentException
import com.tordavio.app.util.exceptionhandler.IExceptionLogger
import entity.Property.Property
import entity.Property.Search.SearchProperty
import rx.Completable
import rx.Single
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import javax.inject.Inject

class PaymentInteractor @Inject
constructor(private val paymentRepo: IPaymentRepository,
            private val appContext: Context,
            private val exceptionLogger: IExceptionLogger) : IPaymentInteractor {

    // Both doOnSuccess steps run in order, so the saved order already carries the dates, property
    // details and currency.
    override fun requestNewOrder(searchProperty: SearchProperty, property: Property): Single<Order> {
        return paymentRepo
                .checkPropertyAvailability(property.propertyNumber, searchProperty.arrivalDateForAPI, searchProperty.numNightsP)
                .subscribeOn(Schedulers.io())
                .doOnSuccess { order -> fillOrderByNecessaryParams(order, searchProperty, property) }
                .doOnSuccess { order -> paymentRepo.saveOrder(order) }
                .observeOn(AndroidSchedulers.mainThread())
    }

    override fun requestExistOrder(): Single<Order> {
        // The repository is read again on each subscription, so each subscriber gets the order
        // saved most recently.
        return Single
                .create<Order> { subscriber -> subscriber.onSuccess(paymentRepo.getOrder()) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    override fun updateOrder(order: Order) {
        paymentRepo.saveOrder(order)
    }

    override fun removeCurrentOrder() {
        paymentRepo.resetOrder()
    }

    private fun fillOrderByNecessaryParams(order: Order, searchProperty: SearchProperty, property: Property) {
        order.arrivalDate = searchProperty.arrivalDate
        order.departureDate = searchProperty.departureDate
        order.propertyNumber = property.propertyNumber
        order.propertyName = property.propertyName
        order.propertyCity = property.propertyAddress.city
        order.propertyCountry = property.propertyAddress.country
        order.location = property.location
        order.propertyRecommended = property.isRecommended
        // The extranet flag is copied from the order's own tokenex flag, as returned by the
        // availability check, not from the property.
        order.extranetProperty = order.isUseTokenex
        order.orderCurrency = paymentRepo.getCurrencyCode()
    }

    override fun requestConfirmOrder(): Completable {
        return Completable
                .fromAction {
                    val order = paymentRepo.getOrder()
                    // A missing order and an order with no guests both fail with the no-rooms
                    // message. Because the exception is thrown inside fromAction, it reaches the
                    // Completable's onError.
                    if (order == null || order.totalGuests == 0) {
                        throw IllegalArgumentException(appContext.getString(R.string.message_no_rooms_added))
                    } else if (order.totalGuests > order.maxGuests) {
                        // Example: maxGuests 4 and totalGuests 5 format the message with 4, then
                        // 5. A totalGuests equal to maxGuests passes.
                        val msg: String = String.format(appContext.getString(R.string.message_max_guests), order.maxGuests, order.totalGuests)
                        throw IllegalArgumentException(msg)
                    }
                }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }

    override fun requestBookingSummary(): Completable {
        // The summary order replaces the stored one before completion, and toCompletable drops the
        // value itself.
        return paymentRepo.getBookingSummary()
                .doOnSuccess { order -> paymentRepo.saveOrder(order) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).toCompletable()
    }

    override fun bookProperty(): Single<SuccessfulBookingResult> {
        // Reading and casting the order, and encrypting its card number, happen when bookProperty
        // is called, not on subscription. A null stored order makes this cast throw at call time.
        val order = paymentRepo.getOrder() as Order

        val request = bookExtranetProperty(order)
        // updateUserBookings runs on every successful response before map checks isSuccess, so
        // bookings are refreshed even when the payment is declined.
        return request
                .doOnSuccess { updateUserBookings() }
                .doOnError { it.printStackTrace() }
                .map { response ->
                    if (!response.isSuccess) {
                        // A declined payment changes the payment request id, so a later attempt
                        // uses a different one. The first error message then becomes a
                        // PaymentException.
                        order.changePaymentRequestId()
                        throw PaymentException(response.error.errorMessage[0])
                    } else {
                        SuccessfulBookingResult(
                                response.bookingReference, order.location, response.conversion,
                                response.bookingCity,
                                response.numberNights, order)
                    }
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    override fun secureCheck(): Single<SecureCheckResponse> {
        val order = paymentRepo.getOrder() as Order

        try {
            if (order.creditCardNumber.isNotEmpty()) {
                // The flag passed to encryption is true only when the card holder name equals the
                // fixed test name. An empty card number stores an empty encrypted value instead.
                order.encryptedCreditCardNumber = paymentRepo.getEncryptedCardNum(order.creditCardNumber.toByteArray(),
                        order.cardHolderName == "Dorms.com TESTING")
            } else {
                order.encryptedCreditCardNumber = ""
            }
        } catch (e: Exception) {
            exceptionLogger.logException(e)
            // An encryption failure is logged and returned as a message-less
            // IllegalStateException, so the secure check request is never made.
            return Single.error(IllegalStateException())
        }

        return paymentRepo
                .secureCheck(order)
                .doOnError { it.printStackTrace() }
                .map { response ->
                    if (!response.response.isSuccess) {
                        // An unsuccessful inner response changes the payment request id and fails
                        // with IllegalStateException. Otherwise the whole response passes through
                        // unchanged.
                        order.changePaymentRequestId()
                        throw IllegalStateException()
                    }
                    return@map response
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    private fun bookExtranetProperty(order: Order): Single<PaymentResponse> {
        try {
            if (order.creditCardNumber.isNotEmpty()) {
                order.encryptedCreditCardNumber = paymentRepo.getEncryptedCardNum(order.creditCardNumber.toByteArray(),
                        order.cardHolderName == "Dorms.com TESTING")
            } else {
                order.encryptedCreditCardNumber = ""
            }
        } catch (e: Exception) {
            exceptionLogger.logException(e)
            return Single.error(IllegalStateException())
        }
        // Reached only when encryption did not throw, so the booking request always carries the
        // freshly set encrypted value.
        return paymentRepo.completeBookingForExtranetProperty(order)
    }

    private fun updateUserBookings() {
        // Bookings are fetched only for a logged-in user, and whatever fetchUserBookings returns
        // is ignored here.
        if (paymentRepo.isUserLogged()) {
            paymentRepo.fetchUserBookings()
        }
    }
}
