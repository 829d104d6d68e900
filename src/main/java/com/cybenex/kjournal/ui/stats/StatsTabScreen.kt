/*
 * Holds the stats tab and the helper that builds its view models. statsViewModel takes the
 * container from the KJournalApplication and passes it to a factory. The lifecycle viewModel
 * function calls that factory only when no instance of that type exists yet for the current owner.
 * StatsTabScreen gets a StatsOverviewViewModel through overviewViewModel, collects its tolerance
 * and most-used flows, and draws one card for each; tapping a card navigates to stats/tolerance or
 * stats/detail.
 */
package com.cybenex.kjournal.ui.stats

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import com.cybenex.kjournal.KJournalApplication
import com.cybenex.kjournal.di.AppContainer

/** A view model of the current navigation entry, built from the app's container on first use. */
@Composable
inline fun <reified VM : ViewModel> statsViewModel(crossinline create: (AppContainer) -> VM): VM {
    // The application context must be a KJournalApplication, or the cast throws.
    val container = (LocalContext.current.applicationContext as KJournalApplication).container
    // The factory runs only on the first request. Later compositions get the stored instance, so
    // create and the captured container are not used again for it.
    return viewModel { create(container) }
}

/**
 * Its parameter list matches statsViewModel's factory, so it is passed below as a function
 * reference.
 */
fun overviewViewModel(container: AppContainer) =
    StatsOverviewViewModel(container.database.journalDao(), container.substanceRepository, container.settings)

/** The stats tab: the current-tolerance card opens the tolerance chart, the most-used card the detail. */
@Composable
fun StatsTabScreen(navigate: (String) -> Unit) {
    val model = statsViewModel(::overviewViewModel)
    // Collected with the lifecycle, so the flows are not collected while the screen is stopped;
    // tolerance may be null, which ToleranceCard handles.
    val tolerance by model.toleranceState.collectAsStateWithLifecycle()
    val mostUsed by model.mostUsedChart.collectAsStateWithLifecycle()
    Column(
        Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(10.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp),
    ) {
        ToleranceCard(tolerance) { navigate("stats/tolerance") }
        MostUsedCard(mostUsed) { navigate("stats/detail") }
    }
}

@Composable
fun ColumnScope.MostUsedCard(state: MostUsedChartState, onClick: () -> Unit) {
    // The whole card is one click target, also in the empty case.
    Card(onClick = onClick) {
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text("최근 반년간 가장 많이 사용한 물질", style = MaterialTheme.typography.titleSmall)
            // With no buckets, the card shows a placeholder line in place of the names and chart.
            if (state.buckets.isEmpty()) {
                Text(
                    text = "기록된 물질이 없습니다",
                    modifier = Modifier.padding(top = 8.dp),
                    style = MaterialTheme.typography.titleMedium
                )
            } else {
                // Shown only when there are buckets: the names line, then the chart drawn from the
                // same buckets and maxTotal.
                Text(
                    text = state.names,
                    modifier = Modifier.padding(bottom = 8.dp),
                    style = MaterialTheme.typography.titleMedium
                )
                WeeklyStackedBarChart(
                    buckets = state.buckets,
                    maxTotal = state.maxTotal,
                )
            }
        }
    }
}

@Composable
fun ColumnScope.ToleranceCard(state: ToleranceCardState?, onClick: () -> Unit) {
    // The card can be clicked even when state is null and only the header shows.
    Card(onClick = onClick) {
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.Top
            ) {
                Text("현재 내성", style = MaterialTheme.typography.titleSmall)
                Spacer(Modifier.weight(1f))
                // A null state keeps only the header; the range label and everything below it are
                // skipped.
                if (state != null) {
                    Text(
                        text = state.rangeLabel,
                        style = MaterialTheme.typography.labelMedium,
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                    )
                }
            }
            if (state != null) {
                // An empty name list reads 내성 없음; otherwise joinNames formats the names, and the
                // style breaks lines with kjournalWordBreak.
                Text(
                    text = if (state.currentToleranceNames.isEmpty()) "내성 없음" else state.currentToleranceNames.joinNames(),
                    style = MaterialTheme.typography.titleMedium.copy(lineBreak = kjournalWordBreak)
                )
                // The chart receives the whole state and is drawn below the names.
                ToleranceChart(state = state)
                // The missing-tolerance line appears only when at least one name lacks tolerance
                // data.
                if (state.missingToleranceNames.isNotEmpty()) {
                    Text(
                        text = "내성 정보 누락: " + state.missingToleranceNames.joinToString(", "),
                        modifier = Modifier.padding(top = 12.dp),
                        style = MaterialTheme.typography.bodySmall.copy(lineBreak = kjournalWordBreak),
                    )
                }
            }
        }
    }
}
