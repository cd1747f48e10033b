/*
 * Pairs a currency with a country code; the field names are the JSON keys.
 */
package com.tordavio.app.network.model

data class CurrencyResponse(
    val currency: String,
    val country_code: String
)
