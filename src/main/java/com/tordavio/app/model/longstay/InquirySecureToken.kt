/*
 * Gson maps the secure_tok and secure_url JSON keys onto the token and url properties.
 */
package com.tordavio.app.model.longstay

import com.google.gson.annotations.SerializedName

data class InquirySecureToken(@SerializedName("secure_tok") val token : String,
                              @SerializedName("secure_url") val url: String,
                              @SerializedName("success") private val success: String)
