/*
 * Two settings composables that act only by writing caller-owned MutableState values. One is a
 * text button that closes the bootstrap dialog and opens the ADB install one through
 * switchToAdbInstall. The other is a scrollable picker that lists each AdministrationRoute by
 * name. Because every effect is a state write, the dialogs they control change on the caller's
 * next recomposition.
 */
package com.cybenex.kjournal.ui.settings

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.cybenex.kjournal.data.room.converter.AdministrationRoute

@Composable
internal fun WearInstallGroupContent(
    showBootstrap: MutableState<Boolean>,
    showAdbInstall: MutableState<Boolean>,
    label: @Composable RowScope.() -> Unit,
) {
    // The caller supplies the label, so this button decides only what a click does, not how it
    // looks.
    TextButton(
        onClick = { switchToAdbInstall(showBootstrap, showAdbInstall) },
        content = label,
    )
}

// Scrollable list of every administration route; picking one stores it and closes the picker.
@Composable
internal fun AdministrationRouteList(
    selectedRoute: MutableState<AdministrationRoute>,
    showRoutePicker: MutableState<Boolean>,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .verticalScroll(rememberScrollState()),
    ) {
        // values() yields constants in declaration order, so the list follows the enum's order and
        // picks up new constants without edits here.
        for (route in AdministrationRoute.values()) {
            Text(
                text = route.name,
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable {
                        // Both writes happen in one click handler, so the new route and the closed
                        // picker land in the same recomposition.
                        selectedRoute.value = route
                        showRoutePicker.value = false
                    }
                    .padding(vertical = 12.dp),
                style = MaterialTheme.typography.bodyLarge,
            )
        }
    }
}
