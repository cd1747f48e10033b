package com.tordavio.app.interactor.reviews

import com.tordavio.app.entity.UserReview
import io.reactivex.Single

/**
 * Reviews interactor detail
 * related with reviews.
 *
 */
interface IReviewsInteractor {
    /**
     * Emits the locally stored reviews rather than fetching them from the network.
     */
    fun getUserReviews(): Single<List<UserReview>>

    /**
     * Runs on the calling thread, so callers choose the scheduler.
     */
    fun saveUserReviews(reviews: List<UserReview>)

}
