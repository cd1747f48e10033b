/*
 * Serializable long-stay booking data that holds its rooms.
 */
package com.tordavio.app.model.longstay

import java.io.Serializable

/**
 * Only rooms is public, and property_cards is a List<Any>, so its elements carry no checked type.
 */
data class LongStay(private val address_required: Int,
                    private val check_in: String,
                    private val check_out: String,
                    private val currency_format: String,
                    private val max_guests: Int,
                    private val numguests_selected: Int,
                    private val numnights_selected: String,
                    private val property_cards: List<Any>,
                    val rooms: List<Room>,
                    private val use_tokenex: Boolean) : Serializable
