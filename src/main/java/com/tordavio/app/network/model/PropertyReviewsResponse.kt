/*
 * Gson model of property reviews: the review count, the list of reviews and an optional reviews_by
 * value.
 */
package com.tordavio.app.network.model

import com.tordavio.app.model.PropertyReview
import com.google.gson.annotations.SerializedName

data class PropertyReviewsResponse(
    @SerializedName("review_count")
    val reviewCount: Int,
    @SerializedName("user_reviews")
    val userReviews: List<PropertyReview>,
    @SerializedName("reviews_by")
    val reviewsBy: String?
)
