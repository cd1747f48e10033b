/*
 * Holds one process-wide Dagger app component and a lazily built payment subcomponent.
 * initAppComponent must run first, because the payment subcomponent is derived from the app
 * component.
 */
package com.tordavio.app.di

import com.tordavio.app.BaseApp
import com.tordavio.app.di.component.AppComponent
import com.tordavio.app.di.component.DaggerAppComponent
import com.tordavio.app.di.component.PaymentComponent
import com.tordavio.app.di.module.app.AppModule
import com.tordavio.app.di.module.payment.PaymentModule

class DependencyProvider {
    lateinit var appComponent: AppComponent
        private set
    private var paymentComponentOrNull: PaymentComponent? = null

    fun initAppComponent(app: BaseApp) {
        appComponent = DaggerAppComponent
            .builder()
            .appModule(AppModule(app))
            .build()
        // Injects the application itself right after the graph is built, so its fields are ready
        // before any other access.
        appComponent.inject(app)
    }

    /**
     * The next read of paymentComponent builds a new subcomponent, so payment-flow objects are not
     * shared with a later flow.
     */
    fun releasePaymentComponent() {
        paymentComponentOrNull = null
    }

    /**
     * Creates the subcomponent on first access and returns the same one until it is released.
     */
    val paymentComponent: PaymentComponent
        get() {
            if (paymentComponentOrNull == null) {
                createPaymentComponent()
            }
            return paymentComponentOrNull!!
        }

    private fun createPaymentComponent() {
        paymentComponentOrNull = appComponent.plusPaymentComponent(PaymentModule())
    }

    companion object {
        private val singleInstance = DependencyProvider()

        @JvmStatic
        fun getInstance(): DependencyProvider {
            return singleInstance
        }
    }
}
