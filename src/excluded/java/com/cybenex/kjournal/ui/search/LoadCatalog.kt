/*
 * Suspends to fetch the repository catalog and stores it as the produced state value.
 */
package com.cybenex.kjournal.ui.search

import androidx.compose.runtime.ProduceStateScope
import com.cybenex.kjournal.di.AppContainer

internal suspend fun ProduceStateScope<List<Substance>>.loadCatalog(container: AppContainer) {
    value = container.substanceRepository.catalog()
}
