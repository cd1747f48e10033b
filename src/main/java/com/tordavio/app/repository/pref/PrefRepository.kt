/*
 * Keeps a show counter in the injected key-value storage under one fixed key and returns a
 * constant version number.
 */
package com.tordavio.app.repository.pref

open class PrefRepository(private val storage: IKeyValueStorage) : IPrefRepository {

  companion object {
    const val UPDATE_DIALOG_SHOWS_COUNTER = "update_dialog_shows_counter"
  }

  override fun getUpdateDialogShowsCounter(): Int {
    return storage.getInt(UPDATE_DIALOG_SHOWS_COUNTER)
  }

  override fun incrementUpdateDialogShowsCounter() {
    // An absent key reads as the storage default, so the first increment stores default plus one.
    val currentCounter = storage.getInt(UPDATE_DIALOG_SHOWS_COUNTER)
    storage.putInt(UPDATE_DIALOG_SHOWS_COUNTER, currentCounter + 1)
  }

  override fun resetUpdateDialogShowsCounter() {
    storage.remove(UPDATE_DIALOG_SHOWS_COUNTER)
  }

  override fun getAppCurrentVersion(): Int {
    return 3702
  }
}
