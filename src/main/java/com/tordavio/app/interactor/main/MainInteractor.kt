/*
 * Decides whether to report a newer published app version. The published version is fetched on the
 * io scheduler and compared with the installed version and a stored show counter. The result is
 * delivered on the main thread, and any failure is logged and turned into false.
 */
package com.tordavio.app.interactor.main

import com.tordavio.app.repository.pref.IPrefRepository
import com.tordavio.app.util.exceptionhandler.IExceptionLogger
import com.tordavio.app.util.updatehelper.IUpdateHelper
import rx.Single
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import javax.inject.Inject

class MainInteractor @Inject constructor(private val prefRepo: IPrefRepository,
                                         private val updateHelper: IUpdateHelper,
                                         private val exceptionLogger: IExceptionLogger) : IMainInteractor {

    override fun checkGooglePlayUpdates(): Single<Boolean> {
        // doOnError sits before onErrorResumeNext so the original failure is logged; after that,
        // subscribers only receive a value, never an error.
        return updateHelper
                .requestLastPublishedVersion()
                .subscribeOn(Schedulers.io())
                .map(this::compareMarketVersionWithCurrent)
                .doOnError(this::logException)
                .onErrorResumeNext { Single.just(false) }
                .observeOn(AndroidSchedulers.mainThread())
    }

    private fun logException(e: Throwable) {
        exceptionLogger.logException("Something went wrong during checking app updates. Msg: " + e.message)
    }

    // Reports an update at most 3 times in a row; otherwise resets the counter
    fun compareMarketVersionWithCurrent(marketVersion: Int): Boolean {
        var isUpdateExist = false
        // Example: installed 10, market 12 and counter 2 give true and raise the counter to 3. The
        // next check sees counter 3, gives false and resets the counter. A market version equal to
        // or below the installed one also resets it.
        if (marketVersion > prefRepo.getAppCurrentVersion() && prefRepo.getUpdateDialogShowsCounter() < 3) {
            isUpdateExist = true
            prefRepo.incrementUpdateDialogShowsCounter()
        } else {
            prefRepo.resetUpdateDialogShowsCounter()
        }
        return isUpdateExist
    }

}
