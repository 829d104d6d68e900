/*
 * Draws one lazy-list row for an index. variant decides both how items[index] is cast and how
 * onSubstanceSelected is read. Variants 0 to 3 treat onSubstanceSelected as a one-argument click
 * handler for substances, custom-unit models, experiences or ingestions. Any other variant treats
 * items as search filters and onSubstanceSelected as the MutableState holding the selected filter.
 * If variant does not match the list's element type, the item cast throws ClassCastException.
 * Function types are erased at runtime, so a handler with the wrong parameter type fails only when
 * it is called.
 */
package com.cybenex.kjournal.ui.addingestion

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.FilterChip
import androidx.compose.material3.FilterChipDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.cybenex.kjournal.data.room.entity.Experience
import com.cybenex.kjournal.data.room.entity.Ingestion
import com.cybenex.kjournal.data.substances.SubstanceDto
import com.cybenex.kjournal.ui.customunits.CustomUnitPalette
import com.cybenex.kjournal.ui.customunits.CustomUnitRow
import com.cybenex.kjournal.ui.customunits.CustomUnitRowModel
import com.cybenex.kjournal.ui.search.SearchFilter
import com.cybenex.kjournal.ui.theme.kjournalDividerColor
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Locale

/**
 * Lazy list item content; [variant] selects the kind of item held in [items].
 */
internal class AddIngestionItemContent(
    private val items: List<Any?>,
    private val onSubstanceSelected: Any?,
    private val variant: Int,
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        when (variant) {
            0 -> {
                val dto = items[index] as SubstanceDto
                @Suppress("UNCHECKED_CAST")
                val handler = onSubstanceSelected as (SubstanceDto) -> Unit
                // A fresh lambda wraps the handler so the row's no-argument click passes this
                // item's dto.
                SubstanceResultRow(dto, { handler(dto) })
            }
            1 -> {
                val row = items[index] as CustomUnitRowModel
                @Suppress("UNCHECKED_CAST")
                val handler = onSubstanceSelected as (CustomUnitRowModel) -> Unit
                // The trailing lambda reports the whole row model to the handler, not just its
                // unit.
                CustomUnitRow(row.unit, row.subtitle) { handler(row) }
                // Every custom-unit row, the last one included, is followed by a 1 dp divider in
                // the palette's divider colour.
                HorizontalDivider(thickness = 1.dp, color = CustomUnitPalette.divider)
            }
            2 -> {
                val exp = items[index] as Experience
                @Suppress("UNCHECKED_CAST")
                val handler = onSubstanceSelected as (Experience) -> Unit
                // clickable comes before padding in the chain, so the padded area is part of the
                // touch target too.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable { handler(exp) }
                        .padding(horizontal = 16.dp, vertical = 12.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    Text(text = exp.title, style = MaterialTheme.typography.bodyLarge)
                    // Renders sortDate in the device's default time zone, using a day, short month
                    // and year pattern in the default locale.
                    val s = exp.sortDate
                        .atZone(ZoneId.systemDefault())
                        .format(DateTimeFormatter.ofPattern("d MMM yyyy", Locale.getDefault()))
                    Text(
                        text = s,
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = MaterialTheme.typography.bodySmall,
                    )
                }
                HorizontalDivider(color = kjournalDividerColor())
            }
            3 -> {
                val ing = items[index] as Ingestion
                @Suppress("UNCHECKED_CAST")
                val handler = onSubstanceSelected as (Ingestion) -> Unit
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable { handler(ing) }
                        .padding(horizontal = 16.dp, vertical = 12.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // A null substance name is shown as an empty title line rather than dropping
                    // the line.
                    Text(text = ing.substanceName ?: "", style = MaterialTheme.typography.bodyLarge)
                    // The subtitle is built from the formatted dose, the route label and the local
                    // date-time. listOfNotNull drops any null part along with its separator. So
                    // three parts give "a · b · c", and a null dose gives "b · c".
                    val s = listOfNotNull(
                        ing.dose.formatDose(ing.units),
                        ing.administrationRoute.label,
                        ing.time
                            .atZone(ZoneId.systemDefault())
                            .format(
                                DateTimeFormatter.ofPattern("d MMM yyyy HH:mm", Locale.getDefault()),
                            ),
                    ).joinToString(" · ")
                    Text(
                        text = s,
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = MaterialTheme.typography.bodySmall,
                    )
                }
                HorizontalDivider(color = kjournalDividerColor())
            }
            else -> {
                // Fallback for every variant above 3: items are SearchFilter values, and the
                // holder is the shared selection state.
                val filter = items[index] as SearchFilter
                @Suppress("UNCHECKED_CAST")
                val selectedState = onSubstanceSelected as MutableState<SearchFilter>
                // Selection is decided by equality with the state's value. Writing a filter on
                // click recomposes the chips and moves the highlight. At most one chip is selected
                // while the filters are distinct.
                val selected = selectedState.value == filter
                // The border takes outlineVariant as its base colour, together with the current
                // selected flag.
                FilterChip(
                    selected = selected,
                    onClick = { selectedState.value = filter },
                    label = { Text(filter.name) },
                    border = FilterChipDefaults.filterChipBorder(
                        enabled = true,
                        selected = selected,
                        borderColor = MaterialTheme.colorScheme.outlineVariant,
                    ),
                )
            }
        }
    }
}
