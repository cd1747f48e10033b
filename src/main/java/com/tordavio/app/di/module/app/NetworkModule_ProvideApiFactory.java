/*
 * Builds the ApiService binding from a Retrofit instance: get() resolves retrofitProvider, then
 * the static method passes it to NetworkModule.provideApi and null-checks the result.
 */
package com.tordavio.app.di.module.app;

import com.tordavio.app.network.ApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideApiFactory implements Factory<ApiService> {
  private final NetworkModule module;

  /**
   * Resolved only when get() runs, so the Retrofit setup is not built when this factory is
   * constructed.
   */
  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvideApiFactory(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ApiService get() {
    return provideApi(module, retrofitProvider.get());
  }

  public static NetworkModule_ProvideApiFactory create(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideApiFactory(module, retrofitProvider);
  }

  /**
   * Throws NullPointerException if the module returns null.
   */
  public static ApiService provideApi(NetworkModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(instance.provideApi(retrofit));
  }
}
