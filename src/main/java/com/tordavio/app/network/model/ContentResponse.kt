/*
 * Holds one piece of content as a title and its text.
 */
package com.tordavio.app.network.model

data class ContentResponse(
    val title: String,
    val content: String
)
