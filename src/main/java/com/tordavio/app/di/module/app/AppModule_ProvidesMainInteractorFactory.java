/*
 * Builds the IMainInteractor binding from three other bindings. get() resolves the preference
 * repository, exception logger and update helper providers in that order, since Java evaluates
 * arguments left to right. It then hands them with the held AppModule to the static method, which
 * calls providesMainInteractor and null-checks the result. Direct callers of the static method
 * supply the three values themselves and skip the providers.
 */
package com.tordavio.app.di.module.app;

import com.tordavio.app.interactor.main.IMainInteractor;
import com.tordavio.app.repository.pref.IPrefRepository;
import com.tordavio.app.util.exceptionhandler.IExceptionLogger;
import com.tordavio.app.util.updatehelper.IUpdateHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvidesMainInteractorFactory implements Factory<IMainInteractor> {
  private final AppModule module;

  /**
   * Each of the three providers is held unresolved and queried only when get() runs, so
   * constructing this factory does not build any dependency.
   */
  private final Provider<IPrefRepository> prefRepoProvider;

  private final Provider<IExceptionLogger> exceptionLoggerProvider;

  private final Provider<IUpdateHelper> updateHelperProvider;

  public AppModule_ProvidesMainInteractorFactory(AppModule module,
      Provider<IPrefRepository> prefRepoProvider,
      Provider<IExceptionLogger> exceptionLoggerProvider,
      Provider<IUpdateHelper> updateHelperProvider) {
    this.module = module;
    this.prefRepoProvider = prefRepoProvider;
    this.exceptionLoggerProvider = exceptionLoggerProvider;
    this.updateHelperProvider = updateHelperProvider;
  }

  @Override
  public IMainInteractor get() {
    return providesMainInteractor(module, prefRepoProvider.get(), exceptionLoggerProvider.get(), updateHelperProvider.get());
  }

  public static AppModule_ProvidesMainInteractorFactory create(AppModule module,
      Provider<IPrefRepository> prefRepoProvider,
      Provider<IExceptionLogger> exceptionLoggerProvider,
      Provider<IUpdateHelper> updateHelperProvider) {
    return new AppModule_ProvidesMainInteractorFactory(module, prefRepoProvider, exceptionLoggerProvider, updateHelperProvider);
  }

  /**
   * A null interactor from the module raises NullPointerException here.
   */
  public static IMainInteractor providesMainInteractor(AppModule instance, IPrefRepository prefRepo,
      IExceptionLogger exceptionLogger, IUpdateHelper updateHelper) {
    return Preconditions.checkNotNullFromProvides(instance.providesMainInteractor(prefRepo, exceptionLogger, updateHelper));
  }
}
