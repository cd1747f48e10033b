/*
 * Makes PaymentModule's order storage available as a Factory: get() passes the held module to the
 * static provideOrderStorage, which calls the module's method and fails fast on null.
 */
package com.tordavio.app.di.module.payment;

import com.tordavio.app.repository.orderstorage.IOrderStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PaymentModule_ProvideOrderStorageFactory implements Factory<IOrderStorage> {
  private final PaymentModule module;

  public PaymentModule_ProvideOrderStorageFactory(PaymentModule module) {
    this.module = module;
  }

  @Override
  public IOrderStorage get() {
    return provideOrderStorage(module);
  }

  public static PaymentModule_ProvideOrderStorageFactory create(PaymentModule module) {
    return new PaymentModule_ProvideOrderStorageFactory(module);
  }

  public static IOrderStorage provideOrderStorage(PaymentModule instance) {
    // checkNotNullFromProvides throws rather than return a null storage.
    return Preconditions.checkNotNullFromProvides(instance.provideOrderStorage());
  }
}
