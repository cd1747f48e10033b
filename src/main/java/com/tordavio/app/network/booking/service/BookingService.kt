/*
 * Retrofit interface for the booking endpoints. Each one is a form-encoded POST whose body fields
 * all come from a FieldMap, and each returns an RxJava 1 Single. bookExtranetProperty and
 * get3dsToken have default values for api_key and lang, so PaymentApi passes only the map.
 * bookProperty has no defaults and needs all three arguments.
 */
package com.tordavio.app.network.booking.service

import com.tordavio.app.entity.SecureCheckResponse
import com.tordavio.app.network.booking.model.PaymentResponse
import helper.LocaleUtils
import java.util.Locale
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import retrofit2.http.Query
import rx.Single

interface BookingService {

    @POST("extranet_property_booking")
    @FormUrlEncoded
    fun bookExtranetProperty(@Query("api_key") api_key: String = "YOUR_API_KEY",
                             @Query("lang") language: String = LocaleUtils.getLanguage().lowercase(Locale.getDefault()),
                             @FieldMap map: HashMap<String, String>): Single<PaymentResponse>

    @POST("property_booking")
    @FormUrlEncoded
    fun bookProperty(@Query("api_key") api_key: String,
                     @Query("lang") language: String,
                     @FieldMap map: HashMap<String, String>): Single<PaymentResponse>

    @POST("create_3ds_token")
    @FormUrlEncoded
    fun get3dsToken(@Query("api_key") api_key: String = "YOUR_API_KEY",
                    @Query("lang") language: String = LocaleUtils.getLanguage().lowercase(Locale.getDefault()),
                    @FieldMap map: HashMap<String, String>): Single<SecureCheckResponse>

}
