/*
 * Builds the IKeyValueStorage binding, which unlike the no-argument factories needs a Context.
 * get() first resolves contextProvider, then passes the Context and the held AppModule to the
 * static method, which calls providesKeyValueStorage and null-checks the result.
 */
package com.tordavio.app.di.module.app;

import android.content.Context;

import com.tordavio.app.repository.pref.IKeyValueStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvidesKeyValueStorageFactory implements Factory<IKeyValueStorage> {
  private final AppModule module;

  /**
   * Resolved on each get() call, so whatever scoping the Context has comes from this provider, not
   * from this class.
   */
  private final Provider<Context> contextProvider;

  public AppModule_ProvidesKeyValueStorageFactory(AppModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public IKeyValueStorage get() {
    return providesKeyValueStorage(module, contextProvider.get());
  }

  public static AppModule_ProvidesKeyValueStorageFactory create(AppModule module,
      Provider<Context> contextProvider) {
    return new AppModule_ProvidesKeyValueStorageFactory(module, contextProvider);
  }

  public static IKeyValueStorage providesKeyValueStorage(AppModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.providesKeyValueStorage(context));
  }
}
