/*
 * Builds and reads the routes that a stats row drills into, and shows the two lists they lead to.
 * DrillTarget.route writes the substance and both range ends into the query, and statsListRange
 * parses the ends back with LocalDate.parse, so the two must stay in step. Each list screen starts
 * its view model's load in a LaunchedEffect, draws StatsDrillDownViewModel's state inside
 * StatsListScaffold, and titles itself with statsListTitle, which formats the range with
 * formatRange.
 */
package com.cybenex.kjournal.ui.stats

import android.net.Uri
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ListItem
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavBackStackEntry
import com.cybenex.kjournal.domain.stats.StatsDateRange
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale

/** Route of the list a stat row drills into: the experiences or the ingestions of the substance in [range]. */
fun DrillTarget.route(range: StatsDateRange): String =
    (if (experienceRows) "stats/experiences" else "stats/ingestions") +
        "?substance=${Uri.encode(substance)}&start=${range.start}&end=${range.end}"

@Composable
fun EmptyListRow() {
    // Shows no text: an empty full-width row whose height is only its 16dp padding on each side,
    // standing in for an empty list.
    Row(modifier = Modifier.fillMaxWidth().padding(16.dp)) {}
}

@Composable
fun StatsExperienceListScreen(
    substance: String,
    range: StatsDateRange,
    viewModel: StatsDrillDownViewModel,
    onBack: () -> Unit,
    onOpenExperience: (Int) -> Unit,
) {
    // The system back gesture calls onBack, the same as the toolbar arrow.
    BackHandler(onBack = onBack)
    val uiState = viewModel.state.collectAsStateWithLifecycle()
    // Keyed on substance and range, so the load block restarts when either changes and not on
    // recomposition.
    LaunchedEffect(substance, range, block = StatsExperienceListLoad(viewModel, substance, range))
    StatsListScaffold(title = statsListTitle(range, substance), onBack = onBack) {
        // state.value is read inside the scaffold content, so a new state recomposes this content.
        val experiences = uiState.value.experiences
        if (experiences.isEmpty()) {
            EmptyListRow()
        } else {
            LazyColumn {
                items(experiences) { experience ->
                    ListItem(
                        headlineContent = { Text(experience.title) },
                        modifier = Modifier.clickable { onOpenExperience(experience.id) },
                    )
                }
            }
        }
    }
}

@Composable
fun StatsIngestionListScreen(
    substance: String,
    range: StatsDateRange,
    viewModel: StatsDrillDownViewModel,
    onBack: () -> Unit,
    onOpenIngestion: (Int) -> Unit,
) {
    BackHandler(onBack = onBack)
    val uiState = viewModel.state.collectAsStateWithLifecycle()
    // Loading and keying are the same as in the experience list, with the ingestion loader.
    LaunchedEffect(substance, range, block = StatsIngestionListLoad(viewModel, substance, range))
    StatsListScaffold(title = statsListTitle(range, substance), onBack = onBack) {
        val ingestions = uiState.value.ingestions
        if (ingestions.isEmpty()) {
            EmptyListRow()
        } else {
            LazyColumn {
                items(ingestions) { ingestion ->
                    ListItem(
                        headlineContent = { Text(ingestion.substanceName.orEmpty()) },
                        modifier = Modifier.clickable { onOpenIngestion(ingestion.id) },
                    )
                }
            }
        }
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun StatsListScaffold(title: String, onBack: () -> Unit, content: @Composable () -> Unit) {
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(title) },
                navigationIcon = {
                    IconButton(onClick = onBack) {
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
                    }
                },
            )
        },
    ) { padding ->
        Box(modifier = Modifier.padding(padding)) { content() }
    }
}

fun formatRange(range: StatsDateRange, locale: Locale): String {
    // A single-day range shows one full date.
    val text = if (range.start == range.end) {
        range.start.format(DateTimeFormatter.ofPattern("d MMM yyyy", locale))
    } else {
        // The start leaves out what it shares with the end. Same month and year gives d – d MMM
        // yyyy, same year only gives d MMM – d MMM yyyy, and different years print both dates in
        // full.
        val startPattern = buildString {
            append("d")
            if (range.start.year != range.end.year || range.start.month != range.end.month) append(" MMM")
            if (range.start.year != range.end.year) append(" yyyy")
        }
        "${range.start.format(DateTimeFormatter.ofPattern(startPattern, locale))} – ${
            range.end.format(DateTimeFormatter.ofPattern("d MMM yyyy", locale))
        }"
    }
    return text
}

fun statsListTitle(range: StatsDateRange?, substance: String?): String {
    val locale = Locale.getDefault()
    // Null parts are dropped and the rest are joined with ·; with both null, the title is empty.
    return listOfNotNull(range?.let { formatRange(it, locale) }, substance).joinToString(" · ")
}

/** The range of a drill-down route built by [route]. */
fun statsListRange(entry: NavBackStackEntry): StatsDateRange =
    StatsDateRange(LocalDate.parse(entry.arguments?.getString("start")), LocalDate.parse(entry.arguments?.getString("end")))
