/*
 * Room access to the content table: lookup by type and upsert by primary key.
 */
package com.tordavio.app.room.model

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import io.reactivex.Single

@Dao
interface ContentDao {
  /**
   * Room makes this Single fail when no row matches.
   */
  @Query("select * from content where type=:type")
  fun getContent(type: String): Single<Content>

  @Insert(onConflict = OnConflictStrategy.REPLACE)
  fun saveContent(content: Content)
}
