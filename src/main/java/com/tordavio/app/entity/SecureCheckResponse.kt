/*
 * Wraps a SecureCheck under the JSON key RESPONSE; equality, hashing and toString all defer to
 * that one wrapped object.
 */
package com.tordavio.app.entity

import com.google.gson.annotations.SerializedName

class SecureCheckResponse {

    @SerializedName("RESPONSE")
    lateinit var response: SecureCheck
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SecureCheckResponse) return false

        if (response != other.response) return false

        return true
    }

    /**
     * Reads the lateinit field, so hashing before it is set throws.
     */
    override fun hashCode(): Int {
        return response.hashCode()
    }

    override fun toString(): String {
        return "SecureCheckResponse(response=$response)"
    }
}
