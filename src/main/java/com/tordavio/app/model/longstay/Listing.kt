/*
 * Serializable listing terms, with deposit and price options per currency.
 */
package com.tordavio.app.model.longstay

import java.io.Serializable

/**
 * Price, price type, rent cycle, deposit label and deposit amount are private, so readers get
 * pricing only from price_label, deposit_amount_to_charge and the currency option lists.
 */
data class Listing(val condition_lines: List<String>,
                   private val deposit_label: String,
                   private val deposit_amount: String,
                   private val included: List<String>,
                   val listing_id: String,
                   val deposit_amount_to_charge: String,
                   val billing_deposit_options: List<PricePerCurrency>,
                   val billing_currency_options: List<String>,
                   private val price: String,
                   val price_label: String,
                   private val price_type: String,
                   private val rent_cycle: String) : Serializable
