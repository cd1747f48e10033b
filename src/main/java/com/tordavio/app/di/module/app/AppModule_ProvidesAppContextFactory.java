/*
 * Supplies the Android Context binding by calling AppModule.providesAppContext through the static
 * method, with a null check before it is returned.
 */
package com.tordavio.app.di.module.app;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvidesAppContextFactory implements Factory<Context> {
  private final AppModule module;

  public AppModule_ProvidesAppContextFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return providesAppContext(module);
  }

  public static AppModule_ProvidesAppContextFactory create(AppModule module) {
    return new AppModule_ProvidesAppContextFactory(module);
  }

  /**
   * Throws NullPointerException if the module yields a null Context, and the module is asked
   * afresh on each call.
   */
  public static Context providesAppContext(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providesAppContext());
  }
}
