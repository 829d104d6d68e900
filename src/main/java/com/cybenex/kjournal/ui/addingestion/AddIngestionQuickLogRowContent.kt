/*
 * Holds two unrelated composable bodies that share five untyped fields. Each function casts the
 * fields to the types it expects. flowRowContent reads them as an entry, two actions, a per-dose
 * click handler and a unit string. settingsContent reads them as a coroutine scope, a settings
 * repository and three Boolean states. Calling a function on an instance built for the other one
 * throws ClassCastException.
 */
package com.cybenex.kjournal.ui.addingestion

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.cybenex.kjournal.settings.SettingsRepository
import com.cybenex.kjournal.ui.settings.JournalDateStyleRow
import com.cybenex.kjournal.ui.settings.PreferencesGroupOutline
import com.cybenex.kjournal.ui.settings.SettingsRowDivider
import com.cybenex.kjournal.ui.settings.SettingsSwitchRow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Shared row contents: quick-log dose chips, or the journal settings group.
 */
internal class AddIngestionQuickLogRowContent(
    private val entry: Any?,
    private val onOtherDose: Any?,
    private val onNewUnit: Any?,
    private val onDoseClick: Any?,
    private val displayUnits: Any?,
) {
    @OptIn(ExperimentalLayoutApi::class)
    @Composable
    fun FlowRowScope.flowRowContent() {
        val quickLogEntry = entry as QuickLogEntry
        // Draws one chip per dose, in list order, each bound to its own dose. For example, doses
        // [5.0, 10.0] on a custom-unit entry give four chips with the two trailing ones.
        quickLogEntry.doses.forEach { dose ->
            @Suppress("UNCHECKED_CAST")
            val handler = onDoseClick as (Double) -> Unit
            QuickLogChip(AddIngestionDoseClick(handler, dose), dose.formatDose(displayUnits as String?))
        }
        @Suppress("UNCHECKED_CAST")
        QuickLogChip(onOtherDose as () -> Unit, "기타 복용량", { Icon(Icons.Default.Edit, contentDescription = null) })
        // The new-unit chip appears only for entries tied to a custom unit.
        if (quickLogEntry.customUnitId != null) {
            @Suppress("UNCHECKED_CAST")
            QuickLogChip(onNewUnit as () -> Unit, "새 단위", { Icon(Icons.Default.Add, contentDescription = null) })
        }
    }

    @Composable
    fun ColumnScope.settingsContent() {
        // Relative dates count as selected only when the first state is true and the second false.
        // True and true gives false.
        @Suppress("UNCHECKED_CAST")
        val d = (onNewUnit as MutableState<Boolean>).value && !(onDoseClick as MutableState<Boolean>).value
        val scope = entry as CoroutineScope
        val repo = onOtherDose as SettingsRepository
        // Both choices only launch repository writes on the passed scope. The row shows the
        // states' values, so it changes only when those states are updated.
        JournalDateStyleRow(
            d,
            { scope.launch { repo.setJournalRelativeDates(true) } },
            { scope.launch { repo.setJournalRelativeDates(false) } },
        )
        SettingsRowDivider(PreferencesGroupOutline)

        @Suppress("UNCHECKED_CAST")
        SettingsSwitchRow(
            "경험에서 하위 구성 표시",
            (displayUnits as MutableState<Boolean>).value,
            { scope.launch { repo.setShowSubComponents(it) } },
        )
    }
}
