/*
 * Declares Retrofit endpoints that return RxJava 2 Observables wrapped in BaseResponse, for the
 * currency list, content by category and property reviews. getCurrency and getContent give api_key
 * and lang default values so callers can leave them out, while getPropertyReviews has no defaults
 * and needs all three values.
 */
package com.tordavio.app.network

import com.tordavio.app.network.model.BaseResponse
import com.tordavio.app.network.model.ContentResponse
import com.tordavio.app.network.model.CurrencyResponse
import com.tordavio.app.network.model.PropertyReviewsResponse
import helper.LocaleUtils
import io.reactivex.Observable
import java.util.Locale
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface ApiService {

    @GET("get_currency")
    fun getCurrency(@Query("api_key") api_key: String = "YOUR_API_KEY"): Observable<BaseResponse<CurrencyResponse>>

    /**
     * Form-encoded POST: only category goes in the body, and api_key and lang stay in the URL
     * query. The lang default is evaluated on each call, so it follows the current LocaleUtils
     * language, lower-cased with the device locale.
     */
    @POST("content")
    @FormUrlEncoded
    fun getContent(@Query("api_key") api_key: String = "YOUR_API_KEY",
                   @Query("lang") language: String = LocaleUtils.getLanguage().lowercase(Locale.getDefault()),
                   @Field("category") category: String): Observable<BaseResponse<ContentResponse>>

    @GET("property_reviews?")
    fun getPropertyReviews(
        @Query("api_key") api_key: String,
        @Query("lang") language: String,
        @Query("property_number") propertyId: String
    ): Observable<BaseResponse<PropertyReviewsResponse>>

}
