/*
 * Reads the user saved under a fixed key in Paper's default book, returning null if absent.
 */
package com.tordavio.app.repository.userstorage

import entity.User.User

import io.paperdb.Paper

class PaperUserStorage : IUserStorage {
  override fun getUser(): User? {
    return Paper.book().read(USER_KEY)
  }

  companion object {
    private const val USER_KEY = "user"
  }
}
