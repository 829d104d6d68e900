/*
 * Lists the substances' tolerance cards, a divider, then the timeline entries, all in one lazy
 * column drawn from StatsBreaksViewModel's state flow. The screen starts the load itself with the
 * substances it was given, and the rows render whatever the state holds at the time.
 * StatBreakCardRow draws one card and EatingItem draws one entry.
 */
package com.cybenex.kjournal.ui.stats

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Card
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

/** Tolerance cards of [substances], then every past ingestion of them, newest first, with its age. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun StatsBreaksScreen(
    substances: List<String>,
    viewModel: StatsBreaksViewModel = statsViewModel { StatsBreaksViewModel(it.database.journalDao(), it) },
    onBack: () -> Unit,
) {
    // Keyed on the list, so load runs on first composition and again only when a list unequal to
    // the last one arrives, not on every recomposition.
    LaunchedEffect(substances) { viewModel.load(substances) }
    val state by viewModel.state.collectAsStateWithLifecycle()
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text("경험 사이 간격") },
                navigationIcon = {
                    IconButton(onClick = onBack) {
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
                    }
                },
            )
        },
    ) { padding ->
        LazyColumn(
            Modifier.fillMaxSize().padding(padding),
            contentPadding = PaddingValues(16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // Lazy keys must be unique, so card names within state.cards and entry ids within
            // state.entries must not repeat.
            items(state.cards, key = { card -> card.name }) { card -> StatBreakCardRow(card) }
            // The divider is emitted even when there are no cards or no entries.
            item { HorizontalDivider() }
            items(state.entries, key = { entry -> entry.id }) { entry -> EatingItem(entry) }
        }
    }
}

@Composable
fun StatBreakCardRow(card: BreaksToleranceCard) {
    Card(Modifier.fillMaxWidth()) {
        Column(Modifier.padding(16.dp)) {
            Text(card.name, style = MaterialTheme.typography.titleMedium)
            for ((label, text) in listOf(
                "완전 내성" to card.full,
                "절반 내성까지" to card.half,
                "내성 없음까지" to card.zero,
                "교차 내성" to card.crossTolerances.joinToString(", "),
            )) {
                // Blank values are skipped. A card with an empty cross-tolerance list joins to an
                // empty string, so it shows no 교차 내성 line.
                if (text.isNotBlank()) Text("$label: $text", style = MaterialTheme.typography.bodyMedium)
            }
        }
    }
}

@Composable
fun EatingItem(entry: BreaksTimelineEntry) {
    Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        // The weight lets the text column take the leftover width, leaving the time column on the
        // right at its natural size.
        Column(Modifier.weight(1f)) {
            Text(entry.dateHeader, style = MaterialTheme.typography.labelMedium, color = MaterialTheme.colorScheme.onSurfaceVariant)
            Text(entry.title, style = MaterialTheme.typography.bodyLarge)
        }
        Column(horizontalAlignment = Alignment.End) {
            Text(entry.relative, style = MaterialTheme.typography.bodyMedium)
            Text(entry.time, style = MaterialTheme.typography.bodySmall)
        }
    }
}
