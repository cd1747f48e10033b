/*
 * Supplies the IUserStorage binding from AppModule.provideUserStorage, routing get() through the
 * static method so both entry points share the null check.
 */
package com.tordavio.app.di.module.app;

import com.tordavio.app.repository.userstorage.IUserStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideUserStorageFactory implements Factory<IUserStorage> {
  private final AppModule module;

  public AppModule_ProvideUserStorageFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public IUserStorage get() {
    return provideUserStorage(module);
  }

  public static AppModule_ProvideUserStorageFactory create(AppModule module) {
    return new AppModule_ProvideUserStorageFactory(module);
  }

  /**
   * No arguments beyond the module are needed, and a null result throws NullPointerException
   * before it reaches any injection site.
   */
  public static IUserStorage provideUserStorage(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideUserStorage());
  }
}
