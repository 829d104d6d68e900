/*
 * Supplies small Compose building blocks for the settings screens, each an extension on a layout
 * or tooltip scope so that it can only be called inside a FlowRow, Row, Column or tooltip. None of
 * them holds state. Each one renders what it is given, and the only data that flows back out is
 * the time delta passed to the onPick callback when a quick chip is tapped. Shared styling values
 * such as surface, divider and the quickTimePicks list come from the ingestion screen, so changes
 * there affect these pieces too.
 */
package com.cybenex.kjournal.ui.settings

import android.content.SharedPreferences
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Biotech
import androidx.compose.material.icons.outlined.Science
import androidx.compose.material3.Card
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedCard
import androidx.compose.material3.PlainTooltip
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TooltipScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.cybenex.kjournal.data.room.converter.DurationUnits
import com.cybenex.kjournal.data.substances.CategoryDto
import com.cybenex.kjournal.data.substances.DoseClass
import com.cybenex.kjournal.feature.ota.OtaReleaseNote
import com.cybenex.kjournal.ui.addingestion.divider
import com.cybenex.kjournal.ui.addingestion.quickTimePicks
import com.cybenex.kjournal.ui.addingestion.surface
import com.cybenex.kjournal.ui.saferuse.SaferUseLinkIcon
import com.cybenex.kjournal.ui.saferuse.SaferUseLink
import com.cybenex.kjournal.ui.stats.DetailStackedBarChart
import com.cybenex.kjournal.ui.stats.MostUsedChartState
import com.cybenex.kjournal.ui.stats.StatsDetailState
import com.cybenex.kjournal.ui.stats.ToleranceCardState
import com.cybenex.kjournal.ui.stats.ToleranceChart
import com.cybenex.kjournal.ui.stats.WeeklyStackedBarChart
import com.cybenex.kjournal.ui.stats.joinNames
import com.cybenex.kjournal.ui.stats.kjournalWordBreak
import com.cybenex.kjournal.ui.substances.BodyText
import com.cybenex.kjournal.ui.substances.DOSE_CLASSES
import com.cybenex.kjournal.ui.substances.DoseClassInfo
import com.cybenex.kjournal.ui.substances.PlainCard

/**
 * Renders one tappable chip per entry of quickTimePicks, in list order, inside the caller's
 * FlowRow, which handles wrapping.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun FlowRowScope.TimeQuickChips(onPick: (Long) -> Unit) {
    // Each entry is destructured into a display label and a millisecond delta. A tap hands that
    // delta to onPick unchanged, so the caller decides how to apply it, for example as an offset
    // from the current time.
    quickTimePicks.forEach { (label, deltaMillis) ->
        Surface(
            shape = RoundedCornerShape(8.dp),
            color = surface,
            border = BorderStroke(1.dp, divider),
            modifier = Modifier.clickable { onPick(deltaMillis) }
        ) {
            Text(label)
        }
    }
}

/**
 * Shows the short suffix for a duration unit next to a value in a Row, such as "h" for HOURS.
 */
@Composable
fun RowScope.DurationUnitLabel(unit: DurationUnits) {
    Text(
        when (unit) {
            DurationUnits.SECONDS -> "s"
            DurationUnits.MINUTES -> "m"
            DurationUnits.HOURS -> "h"
            DurationUnits.DAYS -> "d"
        },
        style = MaterialTheme.typography.bodyLarge
    )
}


/**
 * Fills a tooltip with the given item names.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TooltipScope.StatsTooltipContent(items: List<String>) {
    PlainTooltip {
        // The items are joined into a single string by joinNames, so the tooltip shows one text
        // line, however long the list is.
        Text(items.joinNames())
    }
}

/**
 * Lays out a dose-class explanation as a bold heading over its body text inside a PlainCard.
 */
@Composable
fun ColumnScope.PlainDoseCard(info: DoseClassInfo) {
    PlainCard {
        Text(
            info.heading, style = MaterialTheme.typography.titleMedium,
            fontWeight = FontWeight.Bold, color = MaterialTheme.colorScheme.onSurface,
        )
        // Keeps an 8dp gap so the heading and body do not touch.
        Spacer(Modifier.height(8.dp))
        BodyText(info.body)
    }
}
