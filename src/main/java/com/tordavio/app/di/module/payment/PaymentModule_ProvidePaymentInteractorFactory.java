/*
 * Builds an IPaymentInteractor from PaymentModule each time get() is called. The constructor
 * captures the module and three Provider objects. get() resolves the payment repository, Context
 * and exception logger, then hands them to the static providePaymentInteractor, which calls the
 * module's method and throws on a null result. create() is an alternate entry equivalent to the
 * constructor.
 */
package com.tordavio.app.di.module.payment;

import android.content.Context;

import com.tordavio.app.interactor.payment.IPaymentInteractor;
import com.tordavio.app.repository.payment.IPaymentRepository;
import com.tordavio.app.util.exceptionhandler.IExceptionLogger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PaymentModule_ProvidePaymentInteractorFactory
    implements Factory<IPaymentInteractor> {
  private final PaymentModule module;

  private final Provider<IPaymentRepository> paymentRepoProvider;

  private final Provider<Context> contextProvider;

  private final Provider<IExceptionLogger> exceptionLoggerProvider;

  public PaymentModule_ProvidePaymentInteractorFactory(
      PaymentModule module,
      Provider<IPaymentRepository> paymentRepoProvider,
      Provider<Context> contextProvider,
      Provider<IExceptionLogger> exceptionLoggerProvider) {
    this.module = module;
    this.paymentRepoProvider = paymentRepoProvider;
    this.contextProvider = contextProvider;
    this.exceptionLoggerProvider = exceptionLoggerProvider;
  }

  @Override
  public IPaymentInteractor get() {
    // Providers are resolved on every call rather than once at construction, so this class keeps
    // no instance of its own.
    return providePaymentInteractor(
        module, paymentRepoProvider.get(), contextProvider.get(), exceptionLoggerProvider.get());
  }

  public static PaymentModule_ProvidePaymentInteractorFactory create(
      PaymentModule module,
      Provider<IPaymentRepository> paymentRepoProvider,
      Provider<Context> contextProvider,
      Provider<IExceptionLogger> exceptionLoggerProvider) {
    return new PaymentModule_ProvidePaymentInteractorFactory(
        module, paymentRepoProvider, contextProvider, exceptionLoggerProvider);
  }

  public static IPaymentInteractor providePaymentInteractor(
      PaymentModule instance,
      IPaymentRepository paymentRepo,
      Context context,
      IExceptionLogger exceptionLogger) {
    // Callers that already hold the three dependencies can use this static form directly and skip
    // the providers.
    return Preconditions.checkNotNullFromProvides(
        instance.providePaymentInteractor(paymentRepo, context, exceptionLogger));
  }
}
