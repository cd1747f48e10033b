/*
 * A serializable amenity record; only its name is publicly readable.
 */
package com.tordavio.app.model.longstay

import java.io.Serializable

data class Facility(private val amenity_id: String,
                    val name: String,
                    private val comment: String) : Serializable
