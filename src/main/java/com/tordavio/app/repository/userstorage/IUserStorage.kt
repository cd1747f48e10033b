/*
 * Supplies the stored user, or null when none is available.
 */
package com.tordavio.app.repository.userstorage

import entity.User.User

interface IUserStorage {
  fun getUser(): User?
}
