/*
 * Shows the watch-sync settings group: one row names the current sync interval and opens a dialog
 * listing every WearSyncIntervalOption, and another row starts a sync at once and reports text
 * through onStatus. The interval is read as a flow from the app container's settings. Choosing an
 * option hands the scope, the dialog's state holder, the settings and the option to
 * SaveWearSyncIntervalAction.
 */
package com.cybenex.kjournal.ui.settings

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Schedule
import androidx.compose.material.icons.outlined.Sync
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.cybenex.kjournal.KJournalApplication
import com.cybenex.kjournal.settings.WearSyncIntervalOption
import com.cybenex.kjournal.ui.addingestion.IngestionFormKtExternalSyntheticLambda29
import com.cybenex.kjournal.ui.addingestion.SaveWearSyncIntervalAction

/** The "워치 동기화" group: how often the phone pushes to the watch, and a push on demand. */
@Composable
fun WearSyncSettingsGroup(onStatus: (String) -> Unit) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // The settings object is looked up once per context. The cast needs the application to be a
    // KJournalApplication, or it throws ClassCastException.
    val settings = remember(context) { (context.applicationContext as KJournalApplication).container.settings }
    // Until the settings flow emits, the row and the dialog show WearSyncIntervalOption.DEFAULT,
    // so the first frame may name that option rather than the saved one.
    val interval by settings.wearSyncInterval.collectAsStateWithLifecycle(WearSyncIntervalOption.DEFAULT)
    // The holder is kept as a MutableState object, not only as the delegated var below, because
    // SaveWearSyncIntervalAction receives the holder itself and can close the dialog through it.
    val showIntervalsState = remember { mutableStateOf(false) }
    var showIntervals by showIntervalsState

    SettingsGroup("워치 동기화") {
        SettingsClickRow("동기화 주기: ${interval.label}", Icons.Outlined.Schedule, { showIntervals = true })
        SettingsRowDivider()
        // The sync-now handler is built from the context and from a callback that casts what it
        // reports to String before passing it to onStatus.
        SettingsClickRow("지금 동기화", Icons.Outlined.Sync, IngestionFormKtExternalSyntheticLambda29(context, { onStatus(it as String) }, 1))
    }
    if (showIntervals) {
        AlertDialog(
            onDismissRequest = { showIntervals = false },
            confirmButton = { TextButton(onClick = { showIntervals = false }) { Text("닫기") } },
            title = { Text("동기화 주기") },
            text = {
                Column {
                    WearSyncIntervalOption.entries.forEach { option ->
                        Row(
                            Modifier.fillMaxWidth().clickable(onClick = SaveWearSyncIntervalAction(scope, showIntervalsState, settings, option)),
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            // onClick is null so that taps go to the Row's clickable; the button
                            // is marked when the option equals the collected interval.
                            RadioButton(selected = option == interval, onClick = null)
                            Text(option.label)
                        }
                    }
                }
            },
        )
    }
}
