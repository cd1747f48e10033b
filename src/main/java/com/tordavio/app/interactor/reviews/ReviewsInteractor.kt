/*
 * Reads and writes user reviews through the local database DAO, which is fetched once at
 * construction, so the database must exist before this is created.
 */
package com.tordavio.app.interactor.reviews

import com.tordavio.app.BaseApp
import com.tordavio.app.entity.UserReview
import com.tordavio.app.network.ApiService
import com.tordavio.app.room.model.UserReviewDao
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

/**
 * Reviews interactor implementation.
 * related with reviews.
 *
 * @property apiService api service
 */
class ReviewsInteractor(private val apiService: ApiService): IReviewsInteractor {

    private val dao: UserReviewDao = BaseApp.getDatabase().userReviewsDao()

    /**
     * The query subscribes on the IO scheduler, and results arrive on that thread unless the
     * caller observes elsewhere.
     */
    override fun getUserReviews(): Single<List<UserReview>>
            = dao.getReviews().subscribeOn(Schedulers.io())

    override fun saveUserReviews(reviews: List<UserReview>) = dao.saveReviews(reviews)


}
