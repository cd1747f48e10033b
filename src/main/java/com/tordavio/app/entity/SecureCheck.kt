/*
 * Holds a Gson-parsed secure-check result: success flag, message, token and URL. Callers can read
 * all but the message and can set none; equals, hashCode and toString cover all four fields.
 */
package com.tordavio.app.entity

import com.google.gson.annotations.SerializedName

class SecureCheck {

    /**
     * Stays false when the JSON omits success_status.
     */
    @SerializedName("success_status")
    var isSuccess: Boolean = false
        private set

    @SerializedName("success_message")
    private lateinit var message: String

    @SerializedName("secure_tok")
    lateinit var token: String
        private set

    @SerializedName("secure_url")
    lateinit var url: String
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SecureCheck) return false

        if (isSuccess != other.isSuccess) return false
        if (message != other.message) return false
        if (token != other.token) return false
        if (url != other.url) return false

        return true
    }

    override fun hashCode(): Int {
        // Seeds the hash with 1 or 0 from the flag before folding in the three strings.
        var result = if (isSuccess) 1 else 0
        result = 31 * result + message.hashCode()
        result = 31 * result + token.hashCode()
        result = 31 * result + url.hashCode()
        return result
    }

    override fun toString(): String {
        return "SecureCheck(isSuccess=$isSuccess, message=$message, token=$token, url=$url)"
    }
}
