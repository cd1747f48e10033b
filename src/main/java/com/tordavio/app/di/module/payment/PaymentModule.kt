/*
 * Dagger module that wires the payment stack: an order storage, a repository built from that
 * storage plus user storage and the payment API, and an interactor on top of the repository with a
 * context and an exception logger. Dagger passes each provider's result into the next by type, and
 * IUserStorage, IPaymentApi, Context and IExceptionLogger must come from other bindings in the
 * graph.
 */
package com.tordavio.app.di.module.payment

import android.content.Context
import com.tordavio.app.interactor.payment.IPaymentInteractor
import com.tordavio.app.interactor.payment.PaymentInteractor
import com.tordavio.app.network.booking.IPaymentApi
import com.tordavio.app.repository.orderstorage.IOrderStorage
import com.tordavio.app.repository.orderstorage.PaperOrderStorage
import com.tordavio.app.repository.payment.IPaymentRepository
import com.tordavio.app.repository.payment.PaymentRepository
import com.tordavio.app.repository.userstorage.IUserStorage
import com.tordavio.app.util.exceptionhandler.IExceptionLogger
import dagger.Module
import dagger.Provides

@Module
class PaymentModule {

    @Provides
    fun provideOrderStorage(
    ): IOrderStorage {
        // The provider has no scope annotation, so each injection gets a new PaperOrderStorage.
        return PaperOrderStorage()
    }

    @Provides
    fun providePaymentRepo(
        orderStorage: IOrderStorage,
        userStorage: IUserStorage,
        paymentApi: IPaymentApi
    ): IPaymentRepository {
        return PaymentRepository(
            orderStorage = orderStorage,
            userStorage = userStorage,
            paymentApi = paymentApi
        )
    }

    @Provides
    fun providePaymentInteractor(
        paymentRepo: IPaymentRepository,
        context: Context,
        exceptionLogger: IExceptionLogger
    ): IPaymentInteractor {
        return PaymentInteractor(
            paymentRepo,
            context,
            exceptionLogger
        )
    }
}
