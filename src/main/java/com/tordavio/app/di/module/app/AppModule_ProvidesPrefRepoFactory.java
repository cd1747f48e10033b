/*
 * Builds the IPrefRepository binding on top of IKeyValueStorage: get() resolves storageProvider,
 * then the static method passes that storage to AppModule.providesPrefRepo and null-checks the
 * result.
 */
package com.tordavio.app.di.module.app;

import com.tordavio.app.repository.pref.IKeyValueStorage;
import com.tordavio.app.repository.pref.IPrefRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvidesPrefRepoFactory implements Factory<IPrefRepository> {
  private final AppModule module;

  /**
   * Queried anew on every get(), so a storage instance is requested each time unless the provider
   * itself caches.
   */
  private final Provider<IKeyValueStorage> storageProvider;

  public AppModule_ProvidesPrefRepoFactory(AppModule module,
      Provider<IKeyValueStorage> storageProvider) {
    this.module = module;
    this.storageProvider = storageProvider;
  }

  @Override
  public IPrefRepository get() {
    return providesPrefRepo(module, storageProvider.get());
  }

  public static AppModule_ProvidesPrefRepoFactory create(AppModule module,
      Provider<IKeyValueStorage> storageProvider) {
    return new AppModule_ProvidesPrefRepoFactory(module, storageProvider);
  }

  /**
   * Throws NullPointerException on a null repository.
   */
  public static IPrefRepository providesPrefRepo(AppModule instance, IKeyValueStorage storage) {
    return Preconditions.checkNotNullFromProvides(instance.providesPrefRepo(storage));
  }
}
