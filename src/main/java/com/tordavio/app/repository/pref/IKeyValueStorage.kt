/*
 * Abstracts storing, reading and removing integer values under string keys.
 */
package com.tordavio.app.repository.pref

interface IKeyValueStorage {
  fun putInt(prefKey: String, value: Int)

  fun getInt(prefKey: String) : Int

  fun remove(prefKey: String)
}
