/*
 * Exposes the IPaymentApi made by PaymentNetworkModule.provideBookingApi as a Factory. get()
 * resolves a Retrofit instance from the held provider and passes it with the module to the static
 * provideBookingApi, which returns the module's result or throws when it is null.
 */
package com.tordavio.app.di.module.payment;

import com.tordavio.app.network.booking.IPaymentApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class PaymentNetworkModule_ProvideBookingApiFactory
    implements Factory<IPaymentApi> {
  private final PaymentNetworkModule module;

  private final Provider<Retrofit> retrofitProvider;

  public PaymentNetworkModule_ProvideBookingApiFactory(PaymentNetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public IPaymentApi get() {
    // The Retrofit provider is read on each call, so this class holds no API instance itself.
    return provideBookingApi(module, retrofitProvider.get());
  }

  public static PaymentNetworkModule_ProvideBookingApiFactory create(
      PaymentNetworkModule module, Provider<Retrofit> retrofitProvider) {
    return new PaymentNetworkModule_ProvideBookingApiFactory(module, retrofitProvider);
  }

  public static IPaymentApi provideBookingApi(PaymentNetworkModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(instance.provideBookingApi(retrofit));
  }
}
