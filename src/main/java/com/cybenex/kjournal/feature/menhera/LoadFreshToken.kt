package com.cybenex.kjournal.feature.menhera

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Runs freshToken on the IO dispatcher so callers on the main thread are not blocked.
 */
internal suspend fun loadFreshToken(context: Context): FreshToken = withContext(Dispatchers.IO) {
    freshToken(context)
}

/**
 * The stored access token, refreshed at the token endpoint once expires_at has passed (0 never
 * expires); otherwise the error of the refresh, or of a missing login.
 */
internal fun freshToken(context: Context): FreshToken {
    val prefs = context.getSharedPreferences("kjournal_menhera_local", 0)
    val token = prefs.getString("access_token", null) ?: return FreshToken(null, "로그인이 필요합니다.")
    val expiresAt = prefs.getLong("expires_at", 0L)
    if (expiresAt == 0L || expiresAt > System.currentTimeMillis()) return FreshToken(token, null)
    val refresh = prefs.getString("refresh_token", null) ?: return FreshToken(null, "로그인이 만료되었습니다.")
    val result = MenheraOAuth.postToken(linkedMapOf(
        "grant_type" to "refresh_token", "refresh_token" to refresh, "client_id" to MenheraOAuth.CLIENT_ID))
    if (result.accessToken == null) return FreshToken(null, result.error)
    storeTokens(prefs, result)
    return FreshToken(result.accessToken, null)
}
