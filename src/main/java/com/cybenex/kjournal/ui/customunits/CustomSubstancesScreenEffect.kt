/*
 * Asks the view model to load custom substances once when this screen enters composition, then
 * draws the scaffold.
 */
package com.cybenex.kjournal.ui.customunits

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect

@Composable
internal fun CustomSubstancesScreen(viewModel: CustomSubstancesViewModel, onBack: () -> Unit) {
    LaunchedEffect(Unit) {
        viewModel.load()
    }
    CustomSubstancesScreenScaffold(viewModel = viewModel, onBack = onBack)
}
