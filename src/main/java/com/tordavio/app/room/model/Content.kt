/*
 * One cached text row per type, which is the primary key.
 */
package com.tordavio.app.room.model

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "content")
data class Content(@PrimaryKey val type: String, val title: String, val content: String)
