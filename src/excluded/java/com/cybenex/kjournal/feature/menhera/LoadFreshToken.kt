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
