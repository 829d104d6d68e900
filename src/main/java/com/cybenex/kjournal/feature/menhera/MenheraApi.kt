/*
 * Runs Cargo queries against the site's api.php and turns the JSON reply into rows of string
 * fields, with helpers to read fields and strip HTML from values. cargoQuery builds the URL
 * through buildQueryUrl, sends a blocking GET on the shared client and parses the "cargoquery"
 * array into CargoRow maps. Failures are never thrown: they come back as a short code in the
 * second element of the pair next to the row list. Callers then read values with field and clean
 * them with decode.
 */
package com.cybenex.kjournal.feature.menhera

import android.text.Html
import java.net.URLEncoder
import java.util.concurrent.TimeUnit
import java.util.regex.Pattern
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject

/**
 * Client for Cargo queries against the menhera.network api.php.
 * If a token is supplied it is sent as Authorization: Bearer.
 */
object MenheraApi {

    /**
     * One client is shared by every query, with a 15 second connect and 60 second read timeout.
     */
    private val CLIENT: OkHttpClient = OkHttpClient.Builder()
        .connectTimeout(15, TimeUnit.SECONDS)
        .readTimeout(60, TimeUnit.SECONDS)
        .build()

    class CargoRow {
        // String values of the row's "title" object, keyed by field name
        val fields = LinkedHashMap<String, Any>()
    }

    // Run a Cargo query via api.php?action=cargoquery.
    // The row list is always returned; the second value carries an error, if any.
    fun cargoQuery(
        token: String?,
        tables: String,
        fields: String,
        where: String?,
        limit: Int?
    ): Pair<MutableList<CargoRow?>?, String?> {

        // Created before the try so every return, including the catch, hands back a non-null list;
        // it is empty on HTTP and API errors.
        val out: MutableList<CargoRow?> = ArrayList<CargoRow?>()

        try {
            val url = buildQueryUrl(tables, fields, where, limit)

            val rb: Request.Builder = Request.Builder()
                .url(url)
                .header("Accept", "application/json")

            // An empty token is treated like null, so no Authorization header is sent.
            if (token != null && !token.isEmpty()) {
                rb.header("Authorization", "Bearer $token")
            }

            // execute blocks the calling thread until the reply arrives or a timeout fires.
            val resp = CLIENT.newCall(rb.build()).execute()

            // use closes the response on every path, including the early returns inside the block.
            resp.use { r ->

                val status = r.code
                // A missing body becomes "", which JSONObject rejects, so the catch returns an
                // "exception: ..." error.
                val body = r.body?.string() ?: ""

                if (status >= 400) {
                    // For example, a 404 reply gives "http_404".
                    return Pair<MutableList<CargoRow?>?, String?>(out, "http_" + status)
                }

                val root = JSONObject(body)

                val err = root.optJSONObject("error")
                if (err != null) {
                    // An error object with code X gives "api_X", even when the HTTP status was
                    // below 400.
                    return Pair<MutableList<CargoRow?>?, String?>(out, "api_" + err.optString("code"))
                }

                // A reply without this array gives an empty list and no error.
                val arr = root.optJSONArray("cargoquery")

                if (arr != null) {

                    for (i in 0..<arr.length()) {

                        val o = arr.optJSONObject(i)

                        if (o == null) {
                            continue
                        }

                        val row = CargoRow()

                        // An entry without a "title" object still adds an empty row.
                        val inner = o.optJSONObject("title")

                        if (inner != null) {
                            val keys = inner.keys()

                            while (keys.hasNext()) {
                                val k = keys.next()
                                val v = inner.opt(k)

                                // Numbers, nulls and nested values are dropped, so the cast in
                                // field only ever meets strings.
                                if (v is String) {
                                    row.fields.put(k, v)
                                }
                            }
                        }

                        out.add(row)
                    }
                }

                return Pair<MutableList<CargoRow?>?, String?>(out, null)
            }
        } catch (e: Exception) {
            return Pair<MutableList<CargoRow?>?, String?>(out, "exception: " + e.message)
        }
    }

    // Returns the string value of a field in a CargoRow (or null)
    fun field(row: CargoRow, name: String): String? {

        // Field names are looked up with underscores replaced by spaces
        val key = name.replace('_', ' ')

        // An absent key gives null; for example, "start_date" is looked up as "start date".
        return row.fields.get(key) as String?
    }

    // Converts HTML to plain text
    fun decode(s: String?): String? {
        if (s == null) return null
        try {
            return Html.fromHtml(s, Html.FROM_HTML_MODE_LEGACY).toString()
        } catch (t: Throwable) {
            // fallback: very small sanitizer
            var tmp = Pattern.compile("<[^>]+>").matcher(s).replaceAll("")
            // Tags are removed before entities are decoded, so an encoded "&lt;b&gt;" survives as
            // literal text.
            tmp = tmp.replace("&nbsp;", "\u00a0")
                .replace("&lt;", "<")
                .replace("&gt;", ">")
                .replace("&quot;", "\"")
                .replace("&apos;", "'")

            // Hexadecimal references, for example "&#x41;" becomes "A".
            var out = tmp.replace(Regex("""&#x([0-9a-fA-F]+);""")) { m ->
                val code = m.groups[1]!!.value.toIntOrNull(16)
                // A hex value too large for Int makes toIntOrNull return null, and the reference
                // is kept as written.
                if (code != null) String(Character.toChars(code)) else m.value
            }
            // Leading zeros are dropped, so "&#065;" becomes "A".
            out = out.replace(Regex("""&#0*(\d+);""")) { m ->
                val code = m.groups[1]!!.value.toIntOrNull()
                if (code != null) String(Character.toChars(code)) else m.value
            }
            // &amp; is decoded last so "&amp;lt;" becomes "&lt;" rather than "<".
            return out.replace("&amp;", "&")
        }
    }

    private fun append(sb: StringBuilder, key: String, value: String) {
        // Each pair starts with '&' because the base already carries a query string; form encoding
        // turns spaces into '+'.
        sb.append('&')
            .append(URLEncoder.encode(key, "UTF-8"))
            .append('=')
            .append(URLEncoder.encode(value, "UTF-8"))
    }

    /**
     * For example, tables "T", fields "A,B", no where and limit 10 give
     * ...&tables=T&fields=A%2CB&limit=10.
     */
    internal fun buildQueryUrl(tables: String, fields: String, where: String?, limit: Int?): String {

        val sb = StringBuilder()

        sb.append(MenheraOAuth.BASE + "/api.php?action=cargoquery&format=json")

        append(sb, "tables", tables)
        append(sb, "fields", fields)

        if (where != null) {
            append(sb, "where", where)
        }

        if (limit != null) {
            append(sb, "limit", limit.toString())
        }

        return sb.toString()
    }
}
