/*
 * A serializable room with its name, facilities and one Listing; category, id and untyped images
 * stay private.
 */
package com.tordavio.app.model.longstay

import java.io.Serializable

data class Room(private val category: String,
                val facilities: List<Facility>,
                private val room_id: String,
                private val images: List<Any>,
                val listing: Listing,
                val name: String) : Serializable
