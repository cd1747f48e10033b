/*
 * Generic wrapper whose payload Gson reads from the JSON field "RESPONSE".
 */
package com.tordavio.app.network.model

import com.google.gson.annotations.SerializedName

data class BaseResponse<T>(
    @SerializedName("RESPONSE")
    val baseResponse: T)
