/*
 * Exchanges an OAuth 2.0 form for tokens at the wiki's access-token endpoint and turns the JSON
 * reply into a TokenResult. postToken URL-encodes the ordered form map, posts it through the
 * shared OkHttpClient and does not throw: bad JSON, HTTP failures and I/O exceptions all end up as
 * text in TokenResult.error. BASE and REDIRECT_URI are read again on every access, so a changed
 * system property takes effect on the next request.
 */
package com.cybenex.kjournal.feature.menhera

import java.net.URLEncoder
import java.util.Base64
import java.util.LinkedHashMap
import java.util.concurrent.TimeUnit
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

internal object MenheraOAuth {

    /** The wiki's address; the system property kjournal.menhera.base points it elsewhere (the stand-in). */
    val BASE: String get() = System.getProperty("kjournal.menhera.base").orEmpty().ifEmpty { "https://menhera.network" }
    val REDIRECT_URI: String get() = "$BASE/kjournal/oauth2/callback"
    const val CLIENT_ID = "YOUR_CLIENT_ID"

    val FORM = "application/x-www-form-urlencoded; charset=UTF-8".toMediaType()

    /**
     * One client with a 15 s connect timeout and a 60 s read timeout serves every token request.
     */
    val CLIENT: OkHttpClient = OkHttpClient.Builder()
        .connectTimeout(15, TimeUnit.SECONDS)
        .readTimeout(60, TimeUnit.SECONDS)
        .build()

    /**
     * accessToken stays null when the exchange failed. expiresAt stays 0 when the reply had no
     * expires_in, and otherwise holds epoch milliseconds.
     */
    class TokenResult {
        var accessToken: String? = null
        var refreshToken: String? = null
        var expiresAt: Long = 0L
        var error: String? = null
        var errorDescription: String? = null
    }

    /**
     * Adds one form-encoded key=value pair, and puts '&' in front only when the builder already
     * holds a pair.
     */
    fun append(sb: StringBuilder, key: String, value: String) {
        if (sb.isNotEmpty()) sb.append('&')
        sb.append(URLEncoder.encode(key, "UTF-8"))
        sb.append('=')
        sb.append(URLEncoder.encode(value, "UTF-8"))
    }

    /**
     * LinkedHashMap keeps the caller's field order in the encoded body.
     */
    fun postToken(form: LinkedHashMap<String, String>): TokenResult {
        val out = TokenResult()
        try {
            val sb = StringBuilder()
            for ((k, v) in form) {
                if (sb.isNotEmpty()) sb.append('&')
                sb.append(URLEncoder.encode(k, "UTF-8"))
                sb.append('=')
                sb.append(URLEncoder.encode(v, "UTF-8"))
            }
            val req = Request.Builder()
                .url(BASE + "/rest.php/oauth2/access_token")
                .method("POST", sb.toString().toRequestBody(FORM))
                .header("Accept", "application/json")
                .build()
            CLIENT.newCall(req).execute().use { resp ->
                val code = resp.code
                val body = resp.body?.string() ?: ""
                // A body that is not a JSON object becomes an empty object, so the result falls
                // through to the http_<code> error below.
                val json = try {
                    JSONObject(body)
                } catch (_: Exception) {
                    JSONObject()
                }
                if (json.has("access_token")) out.accessToken = json.optString("access_token")
                if (json.has("refresh_token")) out.refreshToken = json.optString("refresh_token")
                if (json.has("token_type")) json.optString("token_type")
                if (json.has("error")) out.error = json.optString("error")
                if (json.has("error_description")) out.errorDescription = json.optString("error_description")
                if (json.has("expires_in")) {
                    // Fractional seconds are kept: 3600 gives now plus 3,600,000 ms, and 1.5 gives
                    // now plus 1,500 ms.
                    val sec = json.optDouble("expires_in", 0.0)
                    out.expiresAt = System.currentTimeMillis() + (sec * 1000).toLong()
                }
                // A reply with neither a token nor an error field, such as a 502 with an HTML
                // body, is reported as http_502.
                if (out.accessToken == null && out.error == null) out.error = "http_$code"
            }
        } catch (e: Exception) {
            // Network and I/O failures land here, and the partly filled result is still returned.
            out.error = "exception: ${e.message}"
        }
        return out
    }

    /**
     * Converts standard Base64 to unpadded base64url: '+' becomes '-', '/' becomes '_' and '=' is
     * dropped, so three bytes give four characters and one byte gives two.
     */
    fun urlSafeBase64(bytes: ByteArray): String =
        Base64.getEncoder().encodeToString(bytes)
            .replace('+', '-').replace('/', '_').replace("=", "")
}
