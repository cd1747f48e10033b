/*
 * Declares access to an update-dialog show counter, with reset, and the app's current version
 * number.
 */
package com.tordavio.app.repository.pref

interface IPrefRepository {
    fun getUpdateDialogShowsCounter(): Int
    fun incrementUpdateDialogShowsCounter()
    fun resetUpdateDialogShowsCounter()

    fun getAppCurrentVersion() : Int
}
