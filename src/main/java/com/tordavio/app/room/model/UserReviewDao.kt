/*
 * Reads every stored review as one list and saves a batch, replacing rows whose primary keys
 * already exist.
 */
package com.tordavio.app.room.model

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import com.tordavio.app.entity.UserReview

import io.reactivex.Single

@Dao
interface UserReviewDao {
  @Query("select * from user_review")
  fun getReviews(): Single<List<UserReview>>

  @Insert(onConflict = OnConflictStrategy.REPLACE)
  fun saveReviews(reviews: List<UserReview>)
}
