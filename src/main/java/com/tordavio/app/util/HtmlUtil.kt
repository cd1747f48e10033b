/*
 * Parses an HTML string into styled Spanned text.
 */
package com.tordavio.app.util

import android.os.Build
import android.text.Html
import android.text.Spanned

class HtmlUtil {
    companion object {
        fun buildHtml(content: String): Spanned {
            // The flags overload exists from API 24 (N); older releases use the deprecated
            // single-argument call.
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Html.fromHtml(content, Html.FROM_HTML_MODE_LEGACY)
            } else {
                @Suppress("DEPRECATION")
                Html.fromHtml(content)
            }
        }
    }
}
