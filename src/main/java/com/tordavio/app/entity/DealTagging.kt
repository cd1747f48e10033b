/*
 * Holds a Gson-parsed name and price pair and exposes the price as a localized string; equality
 * and hashing compare both fields.
 */
package com.tordavio.app.entity

import android.text.TextUtils

import com.google.gson.annotations.SerializedName

import java.math.BigDecimal

import service.Localization

class DealTagging {

    @SerializedName("NAME")
    lateinit var name: String
        private set

    @SerializedName("PRICE")
    private lateinit var price: String

    constructor()

    /**
     * Returns an empty string when price is empty; otherwise parses it as a BigDecimal, so a
     * non-numeric price throws NumberFormatException.
     */
    val dormOldPriceString: String
        get() = if (!TextUtils.isEmpty(price)) Localization.getPriceLocalized(BigDecimal(price)) else ""

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DealTagging) return false

        if (name != other.name) return false
        if (price != other.price) return false

        return true
    }

    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + price.hashCode()
        return result
    }

    override fun toString(): String {
        return "DealTagging(name=$name, price=$price)"
    }
}
