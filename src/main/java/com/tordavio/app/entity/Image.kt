/*
 * Holds one Gson-parsed image record whose private fields surface only through the generated
 * toString, equals and hashCode.
 */
package com.tordavio.app.entity

import com.google.gson.annotations.SerializedName

data class Image(
        private val description: String,
        private val image: String,
        @SerializedName("room_image_id")
        private val roomImageId: String,
        @SerializedName("thumb_small")
        private val thumbSmall: String,
        private val title: String
)
