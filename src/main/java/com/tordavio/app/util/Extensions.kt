/*
 * Turns a hex code point like "41" into "A"; any failure gives empty text.
 */
package com.tordavio.app.util

fun String.convertFromUnicodePointValue(): String {
    return try {
        val charCodes = Character.toChars(Integer.parseInt(this, 16))
        String(charCodes)
    } catch (e: Exception) {
        ""
    }

}
