/*
 * Loads companion substance names from the journal DAO into the produced state, using an empty
 * list if the query throws.
 */
package com.cybenex.kjournal.ui.search

import androidx.compose.runtime.ProduceStateScope
import com.cybenex.kjournal.di.AppContainer

internal suspend fun ProduceStateScope<List<String>>.loadCompanionNames(container: AppContainer) {
    value = runCatching {
        container.database.journalDao().getSubstanceCompanionNames()
    }.getOrDefault(emptyList())
}
