/*
 * Child Dagger graph for the booking and payment screens, built from PaymentModule. Each inject
 * method fills one payment presenter's fields.
 */
package com.tordavio.app.di.component

import com.tordavio.app.di.module.payment.PaymentModule
import com.tordavio.app.ui.payment.activity.BookingPresenter
import com.tordavio.app.ui.payment.fragment.inquire.InquiryPresenter
import com.tordavio.app.ui.payment.fragment.longstay.PropertyLongStayPresenter
import com.tordavio.app.ui.payment.fragment.order.PropertyOrderPresenter
import com.tordavio.app.ui.payment.fragment.payment.PaymentPresenter
import com.tordavio.app.ui.payment.fragment.personalinfo.PersonalInformationPresenter
import com.tordavio.app.ui.payment.fragment.summary.OrderSummaryPresenter
import dagger.Subcomponent

/**
 * It can be created only through AppComponent.plusPaymentComponent, so these presenters also
 * receive the app component's bindings, and DependencyProvider decides how long it lives.
 */
@Subcomponent(modules = [PaymentModule::class])
interface PaymentComponent {
    fun inject(bookingPresenter: BookingPresenter)
    fun inject(inquiryPresenter: InquiryPresenter)
    fun inject(propertyLongStayPresenter: PropertyLongStayPresenter)
    fun inject(propertyOrderPresenter: PropertyOrderPresenter)
    fun inject(paymentPresenter: PaymentPresenter)
    fun inject(personalInformationPresenter: PersonalInformationPresenter)
    fun inject(orderSummaryPresenter: OrderSummaryPresenter)
}
