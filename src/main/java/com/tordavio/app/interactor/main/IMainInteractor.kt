/*
 * Declares the contract for checking whether a newer published app version should be reported.
 */
package com.tordavio.app.interactor.main

import rx.Single

interface IMainInteractor {

    fun checkGooglePlayUpdates(): Single<Boolean>

}
