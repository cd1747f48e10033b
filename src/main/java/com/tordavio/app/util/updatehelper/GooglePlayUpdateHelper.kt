/*
 * Scrapes the newest published version from a store page and emits it as an integer Single. Scrape
 * failures become empty text, which parseResult rejects, so each failure reaches onError.
 */
package com.tordavio.app.util.updatehelper

import com.tordavio.app.BuildConfig
import org.jsoup.Jsoup
import rx.Single

class GooglePlayUpdateHelper : IUpdateHelper {
    override fun requestLastPublishedVersion(): Single<Int> {
        return Single.create { subscriber ->
            try {
                val response = getVersionFromMarket()
                val parsedResponse = parseResult(response)

                subscriber.onSuccess(parsedResponse)
            } catch (e: Exception) {
                subscriber.onError(e)
            }
        }
    }

    private fun getVersionFromMarket(): String {
        return try {
            // Picks the eighth matching element; fewer matches throw, and the catch turns that
            // into empty text.
            Jsoup.connect(BuildConfig.STORE_URL)
                .timeout(10000)
                .userAgent("Mozilla/5.0 (Windows; U; WindowsNT 5.1; en-US; rv1.8.1.6) Gecko/20070725 Firefox/2.0.0.6")
                .referrer("http://www.google.com")
                .get()
                .select(".hAyfc .htlgb")[7]
                .ownText()
        } catch (e: Exception) {
            ""
        }
    }

    private fun parseResult(result: String): Int {
        return if (result.isNotBlank()) {
            // Dots are dropped, so "1.2.3" becomes 123; non-digit text throws and goes to onError.
            result.replace(".", "").toInt()
        } else {
            throw IllegalArgumentException("empty string instead current version")
        }
    }
}
