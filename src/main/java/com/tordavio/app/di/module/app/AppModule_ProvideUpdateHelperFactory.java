/*
 * Supplies the IUpdateHelper binding: get() forwards the held AppModule to the static
 * provideUpdateHelper, which calls the module method and null-checks its result.
 */
package com.tordavio.app.di.module.app;

import com.tordavio.app.util.updatehelper.IUpdateHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideUpdateHelperFactory implements Factory<IUpdateHelper> {
  private final AppModule module;

  public AppModule_ProvideUpdateHelperFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public IUpdateHelper get() {
    return provideUpdateHelper(module);
  }

  public static AppModule_ProvideUpdateHelperFactory create(AppModule module) {
    return new AppModule_ProvideUpdateHelperFactory(module);
  }

  /**
   * A null from the module raises NullPointerException here, and each call reaches the module
   * again because nothing is stored.
   */
  public static IUpdateHelper provideUpdateHelper(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideUpdateHelper());
  }
}
