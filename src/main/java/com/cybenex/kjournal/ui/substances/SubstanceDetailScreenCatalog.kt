/*
 * Suspends on the repository's catalog() call, then publishes its result as the produced state's
 * value, replacing the caller's initial value.
 */
package com.cybenex.kjournal.ui.substances

import androidx.compose.runtime.ProduceStateScope
import com.cybenex.kjournal.data.substances.SubstanceCatalog
import com.cybenex.kjournal.di.AppContainer

internal suspend fun ProduceStateScope<SubstanceCatalog?>.loadSubstanceCatalog(container: AppContainer) {
    value = container.substanceRepository.catalog()
}
