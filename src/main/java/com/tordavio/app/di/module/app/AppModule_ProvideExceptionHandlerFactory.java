/*
 * Supplies the IExceptionLogger binding by calling AppModule.provideExceptionHandler through a
 * shared static method, so get() and direct callers take the same path.
 */
package com.tordavio.app.di.module.app;

import com.tordavio.app.util.exceptionhandler.IExceptionLogger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideExceptionHandlerFactory implements Factory<IExceptionLogger> {
  private final AppModule module;

  public AppModule_ProvideExceptionHandlerFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public IExceptionLogger get() {
    return provideExceptionHandler(module);
  }

  public static AppModule_ProvideExceptionHandlerFactory create(AppModule module) {
    return new AppModule_ProvideExceptionHandlerFactory(module);
  }

  /**
   * Calls the module method on every invocation with no caching here, and Preconditions throws
   * NullPointerException if it returns null.
   */
  public static IExceptionLogger provideExceptionHandler(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideExceptionHandler());
  }
}
