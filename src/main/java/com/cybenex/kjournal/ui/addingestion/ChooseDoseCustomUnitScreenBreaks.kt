/*
 * Lists a custom unit's dose components under the "성분" title and a divider, drawing one row per
 * component with a bullet, then the formatted dose and unit, then the substance name. Because it
 * is an extension on ColumnScope, the title, divider and rows stack in the caller's Column.
 */
package com.cybenex.kjournal.ui.addingestion

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.cybenex.kjournal.data.room.entity.DoseComponent
import com.cybenex.kjournal.ui.customunits.CustomUnitPalette
import com.cybenex.kjournal.ui.substances.formatDoseNumber

/** The custom unit's components card ("성분"): one bulleted row per component with its dose. */
@Composable
fun ColumnScope.ChooseDoseCustomUnitScreenBreaks(components: List<DoseComponent>) {
    Text("성분", style = MaterialTheme.typography.titleMedium)
    HorizontalDivider(Modifier.padding(top = 6.dp))
    // An empty list draws no rows, so a spacer keeps some room under the divider.
    if (components.isEmpty()) Spacer(Modifier.height(8.dp))
    components.forEach { component ->
        Row(Modifier.padding(vertical = 8.dp), verticalAlignment = Alignment.CenterVertically) {
            Text("●", color = CustomUnitPalette.onSurface, style = MaterialTheme.typography.bodyMedium)
            Spacer(Modifier.width(8.dp))
            // Components that point at another custom unit show no substance name.
            val name = if (component.childCustomUnitId == null) component.substanceName.orEmpty() else ""
            // A null dose shows the unknown-dose text in place of a number, and a null unit is
            // treated as empty. For example, dose 2.0 in mg is shown through formatDoseNumber
            // followed by " mg".
            val dose = component.dose?.let { "${it.formatDoseNumber()} ${component.substanceUnit.orEmpty()}" } ?: "알 수 없는 복용량"
            Text(
                listOf(dose, name).filter { it.isNotBlank() }.joinToString(" "),
                color = CustomUnitPalette.onSurfaceVariant,
                style = MaterialTheme.typography.bodyLarge,
            )
        }
    }
}
