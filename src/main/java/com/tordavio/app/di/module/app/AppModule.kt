/*
 * Supplies the app-wide Dagger bindings around the given Context: preferences storage and
 * repository, main interactor, exception logger, update helper and user storage. Bindings marked
 * @Singleton are built once per app component, and the others are built again on each request.
 */
package com.tordavio.app.di.module.app

import android.content.Context
import com.tordavio.app.interactor.main.IMainInteractor
import com.tordavio.app.interactor.main.MainInteractor
import com.tordavio.app.repository.pref.IKeyValueStorage
import com.tordavio.app.repository.pref.IPrefRepository
import com.tordavio.app.repository.pref.PrefRepository
import com.tordavio.app.repository.pref.SharedPreferencesKeyValueStorage
import com.tordavio.app.repository.userstorage.IUserStorage
import com.tordavio.app.repository.userstorage.PaperUserStorage
import com.tordavio.app.util.exceptionhandler.ExceptionLogger
import com.tordavio.app.util.exceptionhandler.IExceptionLogger
import com.tordavio.app.util.updatehelper.GooglePlayUpdateHelper
import com.tordavio.app.util.updatehelper.IUpdateHelper
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class AppModule(private val context: Context) {

    @Provides
    @Singleton
    fun providesAppContext(): Context {
        return context
    }

    @Provides
    fun providesKeyValueStorage(context: Context): @JvmSuppressWildcards IKeyValueStorage {
        return SharedPreferencesKeyValueStorage(context)
    }

    @Provides
    fun providesPrefRepo(storage: IKeyValueStorage): @JvmSuppressWildcards IPrefRepository {
        return PrefRepository(storage)
    }

    @Provides
    fun providesMainInteractor(prefRepo: IPrefRepository, exceptionLogger: IExceptionLogger, updateHelper: IUpdateHelper):
            @JvmSuppressWildcards IMainInteractor {
        return MainInteractor(prefRepo, updateHelper, exceptionLogger)
    }

    @Provides
    @Singleton
    fun provideExceptionHandler(): IExceptionLogger {
        return ExceptionLogger()
    }

    @Provides
    @Singleton
    fun provideUpdateHelper(): IUpdateHelper {
        return GooglePlayUpdateHelper()
    }

    @Provides
    fun provideUserStorage(): @JvmSuppressWildcards IUserStorage {
        return PaperUserStorage()
    }
}
