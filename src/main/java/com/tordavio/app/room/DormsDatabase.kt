/*
 * Defines the Room database holding the content and user review tables, with Converters for field
 * types, and hands out a DAO for each.
 */
package com.tordavio.app.room

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters

import com.tordavio.app.entity.UserReview
import com.tordavio.app.room.model.Content
import com.tordavio.app.room.model.ContentDao
import com.tordavio.app.room.model.UserReviewDao

@Database(entities = [Content::class, UserReview::class], version = 1)
@TypeConverters(Converters::class)
abstract class DormsDatabase : RoomDatabase() {
  abstract fun contentDao(): ContentDao

  abstract fun userReviewsDao(): UserReviewDao
}
