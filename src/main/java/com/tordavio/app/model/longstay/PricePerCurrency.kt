/*
 * A serializable pair of a currency and its price, both kept as strings.
 */
package com.tordavio.app.model.longstay

import java.io.Serializable

data class PricePerCurrency(val currency: String, val price: String) : Serializable
