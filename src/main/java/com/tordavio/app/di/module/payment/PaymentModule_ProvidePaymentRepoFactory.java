/*
 * Builds an IPaymentRepository from PaymentModule out of order storage, user storage and the
 * payment API. The constructor and create() only store the module and the three providers. Each
 * get() resolves the providers in that order and passes the results to the static
 * providePaymentRepo, which delegates to the module and throws if the module returns null.
 */
package com.tordavio.app.di.module.payment;

import com.tordavio.app.network.booking.IPaymentApi;
import com.tordavio.app.repository.orderstorage.IOrderStorage;
import com.tordavio.app.repository.payment.IPaymentRepository;
import com.tordavio.app.repository.userstorage.IUserStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PaymentModule_ProvidePaymentRepoFactory implements Factory<IPaymentRepository> {
  private final PaymentModule module;

  private final Provider<IOrderStorage> orderStorageProvider;

  private final Provider<IUserStorage> userStorageProvider;

  private final Provider<IPaymentApi> paymentApiProvider;

  public PaymentModule_ProvidePaymentRepoFactory(
      PaymentModule module,
      Provider<IOrderStorage> orderStorageProvider,
      Provider<IUserStorage> userStorageProvider,
      Provider<IPaymentApi> paymentApiProvider) {
    this.module = module;
    this.orderStorageProvider = orderStorageProvider;
    this.userStorageProvider = userStorageProvider;
    this.paymentApiProvider = paymentApiProvider;
  }

  @Override
  public IPaymentRepository get() {
    // Nothing is cached here: every get() resolves all three providers and calls the module again.
    return providePaymentRepo(
        module, orderStorageProvider.get(), userStorageProvider.get(), paymentApiProvider.get());
  }

  public static PaymentModule_ProvidePaymentRepoFactory create(
      PaymentModule module,
      Provider<IOrderStorage> orderStorageProvider,
      Provider<IUserStorage> userStorageProvider,
      Provider<IPaymentApi> paymentApiProvider) {
    return new PaymentModule_ProvidePaymentRepoFactory(
        module, orderStorageProvider, userStorageProvider, paymentApiProvider);
  }

  public static IPaymentRepository providePaymentRepo(
      PaymentModule instance,
      IOrderStorage orderStorage,
      IUserStorage userStorage,
      IPaymentApi paymentApi) {
    // Static, so callers already holding resolved dependencies can build the repository without
    // constructing a factory.
    return Preconditions.checkNotNullFromProvides(
        instance.providePaymentRepo(orderStorage, userStorage, paymentApi));
  }
}
