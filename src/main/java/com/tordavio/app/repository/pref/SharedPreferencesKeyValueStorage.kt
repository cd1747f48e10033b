/*
 * Backs the integer key-value interface with one private SharedPreferences file opened once at
 * construction.
 */
package com.tordavio.app.repository.pref

import android.content.Context
import android.content.SharedPreferences

class SharedPreferencesKeyValueStorage(private val context: Context) : IKeyValueStorage {

  companion object {
    private const val MAIN_SHARED_PREFERENCES_NAME = "main_shared_preferences"
  }

  private var sharedPreferences: SharedPreferences = context.getSharedPreferences(MAIN_SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE)

  override fun putInt(prefKey: String, value: Int) {
    // apply() updates memory at once and writes to disk asynchronously, so a following getInt
    // already sees the new value.
    sharedPreferences.edit().putInt(prefKey, value).apply()
  }

  override fun getInt(prefKey: String): Int {
    // Missing keys read as 0.
    return sharedPreferences.getInt(prefKey, 0)
  }

  override fun remove(prefKey: String) {
    sharedPreferences.edit().remove(prefKey).apply()
  }
}
