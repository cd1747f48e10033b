/*
 * Supplies the OkHttpClient for injection by calling the module's providesOkHttpClient on every
 * get(), with create() as the factory's builder.
 */
package com.tordavio.app.di.module.app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

public final class NetworkModule_ProvidesOkHttpClientFactory implements Factory<OkHttpClient> {
  private final NetworkModule module;

  public NetworkModule_ProvidesOkHttpClientFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public OkHttpClient get() {
    return providesOkHttpClient(module);
  }

  public static NetworkModule_ProvidesOkHttpClientFactory create(NetworkModule module) {
    return new NetworkModule_ProvidesOkHttpClientFactory(module);
  }

  public static OkHttpClient providesOkHttpClient(NetworkModule instance) {
    // Dagger's checkNotNullFromProvides turns a null return from the module into an exception
    // instead of handing null to consumers.
    return Preconditions.checkNotNullFromProvides(instance.providesOkHttpClient());
  }
}
