/*
 * Supplies the latest published app version as an integer Single.
 */
package com.tordavio.app.util.updatehelper

import rx.Single

interface IUpdateHelper {
    fun requestLastPublishedVersion(): Single<Int>
}
