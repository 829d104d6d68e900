/*
 * Loads the substance catalog from the container's repository and publishes it as the
 * produce-state value.
 */
package com.cybenex.kjournal.ui.substances

import androidx.compose.runtime.ProduceStateScope
import com.cybenex.kjournal.di.AppContainer

suspend fun ProduceStateScope<Any?>.loadCatalog(
    container: AppContainer
) {
    val substanceRepository = container.substanceRepository

    value = substanceRepository.catalog()
}
