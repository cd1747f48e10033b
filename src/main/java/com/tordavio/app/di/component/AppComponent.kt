/*
 * Root Dagger graph for the app, made as a singleton from four app-level modules. It hands out
 * ApiService directly, creates the payment subcomponent and field-injects the listed app classes.
 */
package com.tordavio.app.di.component

import api.BaseTask
import com.tordavio.app.BaseApp
import com.tordavio.app.di.module.app.AppModule
import com.tordavio.app.di.module.app.InteractorModule
import com.tordavio.app.di.module.app.NetworkModule
import com.tordavio.app.di.module.app.PresenterModule
import com.tordavio.app.di.module.payment.PaymentModule
import com.tordavio.app.fragments.PropertyDetailsFragment
import com.tordavio.app.fragments.booking.ContentFragment
import com.tordavio.app.map.RoutesController
import com.tordavio.app.network.ApiService
import com.tordavio.app.presenters.MyReviewsPresenter
import com.tordavio.app.ui.mainscreen.activity.MainActivity
import com.tordavio.app.ui.mainscreen.activity.MainActivityPresenter
import dagger.Component
import javax.inject.Singleton

@Singleton
@Component(
    modules = [AppModule::class, InteractorModule::class, NetworkModule::class, PresenterModule::class]
)
interface AppComponent {
    /**
     * The payment subcomponent built here can also draw on every binding in this component's
     * modules, such as ApiService.
     */
    fun plusPaymentComponent(paymentModule: PaymentModule): PaymentComponent
    fun apiService(): ApiService
    fun inject(baseApp: BaseApp?)
    fun inject(baseTask: BaseTask?)
    fun inject(propertyDetailsFragment: PropertyDetailsFragment?)
    fun inject(contentFragment: ContentFragment?)
    fun inject(routesController: RoutesController?)
    fun inject(myReviewsPresenter: MyReviewsPresenter?)
    fun inject(mainActivity: MainActivity?)
    fun inject(mainActivityPresenter: MainActivityPresenter?)
}
