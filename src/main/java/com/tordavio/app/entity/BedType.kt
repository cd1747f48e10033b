/*
 * Holds one Gson-parsed bed entry; the JSON keys map onto three string fields.
 */
package com.tordavio.app.entity

import com.google.gson.annotations.SerializedName

data class BedType(
        @SerializedName("bed_type_name")
        val bedTypeName: String,
        @SerializedName("number_of_beds")
        val numberOfBeds: String,
        @SerializedName("icon")
        val bedIcon: String
)
