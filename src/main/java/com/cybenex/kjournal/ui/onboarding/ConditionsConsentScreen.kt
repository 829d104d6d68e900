/*
 * A bare consent gate: the app name centred above one button, whose click calls onAccept.
 * Recording the acceptance is left to onAccept.
 */
package com.cybenex.kjournal.ui.onboarding

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.cybenex.kjournal.R

/** The screen shown until the user has accepted the conditions; "계속" accepts them. */
@Composable
fun ConditionsConsentScreen(
    modifier: Modifier = Modifier,
    onAccept: () -> Unit,
) {
    // The caller's modifier comes first. safeDrawingPadding then keeps the content clear of system
    // bars and cutouts before the 24dp margin.
    Column(
        modifier = modifier.fillMaxSize().safeDrawingPadding().padding(24.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(stringResource(R.string.app_name), style = MaterialTheme.typography.headlineMedium)
        // Button's content slot has a RowScope receiver, which is why the shared lambda is typed
        // RowScope.() -> Unit.
        Button(onClick = onAccept, modifier = Modifier.padding(top = 32.dp), content = ConsentScreenContent.continueButtonContent)
    }
}
