/*
 * Reads the bundled currencies JSON resource and parses it with Moshi into a Currency list.
 * readAllText returns the whole text, or null on a read error, and getCurrenciesList turns null
 * text or any parse failure into an empty list.
 */
package helper

import android.content.Context
import com.tordavio.app.R
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import entity.Generic.Currency
import java.io.BufferedReader
import java.io.InputStreamReader
import java.io.Reader
import java.io.StringWriter
import java.io.Writer

class FileReaderService {
    companion object {
        fun getCurrenciesList(context: Context): List<Currency> {
            // A parameterized type is needed because List's element type is erased at runtime.
            val jsonAdapter = Moshi.Builder().build().adapter<List<Currency>>(Types.newParameterizedType(List::class.java, Currency::class.java))

            val result = readAllText(context, R.raw.currencies)
            return try {
                jsonAdapter.fromJson(result!!)!!
            } catch (e: Exception) {
                emptyList()
            }
        }

        private fun readAllText(context: Context, fileResId: Int): String? {
            val raw = context.resources.openRawResource(fileResId)
            val writer: Writer = StringWriter()
            val buffer = CharArray(1024)
            return try {
                val reader: Reader = BufferedReader(
                    InputStreamReader(raw, "UTF-8")
                )
                var n: Int
                // Copies up to 1024 chars per read until read returns -1 at end of stream.
                while (reader.read(buffer).also { n = it } != -1) {
                    writer.write(buffer, 0, n)
                }
                raw.close()
                writer.toString()
            } catch (e: Exception) {
                null
            }
        }
    }
}
