/*
 * Shows the stats overview model's tolerance chart, with a range picker in the top bar. The screen
 * collects two flows from the same model, the chosen range and the chart state. Picking an option
 * in ToleranceRangeMenu hands it to the model's setToleranceRange. The body redraws only from what
 * toleranceState emits.
 */
package com.cybenex.kjournal.ui.stats

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.cybenex.kjournal.settings.ToleranceChartRangeOption

/** The tolerance chart with its axis, the names lacking tolerance data, and the range menu. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ToleranceChartScreen(model: StatsOverviewViewModel = statsViewModel(::overviewViewModel), onBack: () -> Unit) {
    // Both flows are collected only while the lifecycle is at least started, which is the default
    // of collectAsStateWithLifecycle.
    val range by model.toleranceRange.collectAsStateWithLifecycle()
    val state by model.toleranceState.collectAsStateWithLifecycle()
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text("내성") },
                navigationIcon = {
                    IconButton(onClick = onBack) {
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
                    }
                },
                actions = { ToleranceRangeMenu(range, model::setToleranceRange) },
            )
        },
    ) { padding ->
        Column(Modifier.fillMaxSize().padding(padding).verticalScroll(rememberScrollState()).padding(10.dp)) {
            // Copying the delegated state into a local value lets the null check below smart-cast,
            // which a delegated property read does not allow.
            val value = state
            // A null state, or one with no lanes, draws no chart. The list of missing names below
            // can still appear when there are no lanes.
            if (value != null && value.lanes.isNotEmpty()) {
                ToleranceChartWithAxis(value, Modifier.fillMaxWidth())
            }
            // While the state is null this falls back to an empty list, so the body stays empty
            // under the top bar.
            val missing = value?.missingToleranceNames ?: emptyList()
            if (missing.isNotEmpty()) {
                Text(
                    text = "내성 정보 누락: " + missing.joinToString(", "),
                    modifier = Modifier.padding(top = 12.dp),
                    style = MaterialTheme.typography.bodySmall.copy(lineBreak = kjournalWordBreak),
                )
            }
        }
    }
}

/** The chosen range as a button that opens the list of ranges. */
@Composable
fun ToleranceRangeMenu(selected: ToleranceChartRangeOption?, onSelect: (ToleranceChartRangeOption) -> Unit) {
    // Whether the menu is open lives only in this composable. It survives recomposition but resets
    // when the menu leaves composition.
    var expanded by remember { mutableStateOf(false) }
    Box {
        // A null selection gives an empty button label, but the button still opens the menu.
        TextButton(onClick = { expanded = true }) { Text(selected?.label.orEmpty()) }
        DropdownMenu(expanded = expanded, onDismissRequest = { expanded = false }) {
            // Every option is listed in declaration order, the selected one included. Choosing an
            // option closes the menu before the choice is reported.
            ToleranceChartRangeOption.entries.forEach { option ->
                DropdownMenuItem(
                    text = { Text(option.label) },
                    onClick = {
                        expanded = false
                        onSelect(option)
                    },
                )
            }
        }
    }
}
