/*
 * Builds the experience screen's lazy list as a function over LazyListScope, adding items in a
 * fixed order: the timeline first, then one item per calendar day, then optional cumulative-dose,
 * interaction and tolerance items. Expansion and visibility flags are MutableStates owned by the
 * caller; the items read them and write changes back through callbacks. Data comes from the
 * ExperienceUiState given at construction, so new data needs a new instance. Stable string keys
 * let the list keep each item's identity across rebuilds.
 */
package com.cybenex.kjournal.ui.experience

import android.content.Context
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.lifecycle.viewModelScope
import com.cybenex.kjournal.data.room.entity.ShulginRating
import com.cybenex.kjournal.data.room.entity.TimedNote
import com.cybenex.kjournal.settings.SavedTimeDisplayOption
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.time.Instant

internal class ExperienceListContent(
    private val uiState: ExperienceUiState,
    private val timelineExpanded: MutableState<Boolean>,
    private val interactionsExpanded: MutableState<Boolean>,
    private val toleranceState: MutableState<ExperienceToleranceState?>,
    private val toleranceVisible: MutableState<Boolean>,
    private val dayExpanded: MutableState<Boolean>,
    private val hintExpanded: MutableState<Boolean>,
    private val doseSheetVisible: MutableState<Boolean>,
    private val quantityInfoHidden: MutableState<Boolean>,
    private val onEditIngestion: (IngestionEvent) -> Unit,
    private val onEditRating: (ShulginRating) -> Unit,
    private val onEditNote: (TimedNote) -> Unit,
    private val timeDisplay: SavedTimeDisplayOption,
    private val onAddIngestion: () -> Unit,
    private val onAddNote: () -> Unit,
    private val onAddRating: () -> Unit,
    private val instant: Instant,
    private val viewModel: ExperienceViewModel,
    private val notificationsEnabled: Boolean,
    private val context: Context,
    private val notificationId: Int,
    private val sectionTitle: String,
    private val launcher: ManagedActivityResultLauncher<String, Boolean>,
    private val scope: CoroutineScope,
    private val snackbarHostState: SnackbarHostState,
) : (LazyListScope) -> Unit {
    /**
     * Conditions outside the item lambdas are read once, when invoke runs; values read inside an
     * item's lambda are read when that item composes.
     */
    override fun invoke(listScope: LazyListScope) {
                listScope.item(key = "timeline") {
                    // The timeline receives its flags as plain booleans read from their states,
                    // and only timelineExpanded gets a setter here, through
                    // onTimelineExpandedChange.
                    TimelineSection(
                        ingestions = uiState.ingestions,
                        notes = uiState.timedNotes,
                        ratings = uiState.ratings,
                        timelineExpanded = timelineExpanded.value,
                        interactionsExpanded = interactionsExpanded.value,
                        hintExpanded = hintExpanded.value,
                        onTimelineExpandedChange = { timelineExpanded.value = it },
                        onAddIngestion = onAddIngestion,
                        onAddNote = onAddNote,
                        onAddRating = onAddRating,
                        now = instant,
                        timeDisplay = timeDisplay,
                        viewModel = viewModel,
                        notificationsEnabled = notificationsEnabled,
                        toggleLiveNotification = ToggleLiveNotificationAction(
                            viewModel,
                            hintExpanded,
                            context,
                            notificationId,
                            sectionTitle,
                            launcher,
                            scope,
                            snackbarHostState,
                        ),
                        onHideQuantityInfo = SetTimelineQuantityInfoHiddenAction(viewModel),
                        onDosePress = {
                            doseSheetVisible.value = true
                        },
                        onAddNoteFromSheet = { normalizedText ->
                            viewModel.viewModelScope.launch {
                                // This runs in the ViewModel's own scope rather than the passed
                                // scope, so the call is tied to the ViewModel's lifetime instead
                                // of this screen's.
                                viewModel.addTimedNote(normalizedText)
                            }
                        },
                    )
                }

                // Days are taken in the device's default time zone, so an instant at 23:30 UTC
                // lands on the next local day in a UTC+9 zone; changing the zone regroups every
                // entry.
                val ingestionsByDay = uiState.ingestions.groupBy { ingestion ->
                    ingestion.ingestion.time.atZone(java.time.ZoneId.systemDefault()).toLocalDate()
                }
                val notesByDay = uiState.timedNotes.groupBy { note ->
                    note.time.atZone(java.time.ZoneId.systemDefault()).toLocalDate()
                }
                // Ratings with no time are dropped before grouping, so they get no day item, and
                // the filter makes the non-null assertion in groupBy hold.
                val ratingsByDay = uiState.ratings
                    .filter { it.time != null }
                    .groupBy { rating -> rating.time!!.atZone(java.time.ZoneId.systemDefault()).toLocalDate() }
                // One item per calendar day that has an ingestion, a note or a timed rating.
                (ingestionsByDay.keys + notesByDay.keys + ratingsByDay.keys).sorted().forEach { day ->
                    listScope.item(key = "day-$day") {
                        // The map keys are Sets, so their union holds each day once: a day with
                        // two ingestions and a note yields a single item keyed "day-" plus that
                        // date, and sorted() puts days oldest first. Distinct keys matter because
                        // a lazy list rejects duplicate keys.
                        DaySection(
                            day = day,
                            ingestionsByDay = ingestionsByDay,
                            notesByDay = notesByDay,
                            ratingsByDay = ratingsByDay,
                            onEditIngestion = onEditIngestion,
                            onEditRating = onEditRating,
                            onEditNote = onEditNote,
                            now = instant,
                            timeDisplay = timeDisplay,
                            dayExpanded = dayExpanded,
                        )
                    }
                }

                // The cumulative and interaction items are added only when their lists have
                // entries, so an empty list adds no heading.
                if (uiState.cumulativeDoses.isNotEmpty()) {
                    listScope.item(key = "cumulative") {
                        SummarySection("누적 용량", uiState.cumulativeDoses)
                    }
                }

                if (uiState.interactions.isNotEmpty()) {
                    listScope.item(key = "interactions") {
                        SummarySection("상호작용", uiState.interactions)
                    }
                }

                // The tolerance item needs quantity info not hidden and a tolerance state present;
                // both are read when invoke runs, so a change shows only when invoke runs again.
                if (!quantityInfoHidden.value && toleranceState.value != null) {
                    listScope.item(key = "tolerance") {
                        // Re-read inside the item so the card shows the tolerance state current at
                        // composition.
                        val ts = toleranceState.value!!
                        ExperienceCollapsibleCard(
                            title = "내성 (추정)",
                            summary = {
                                Text("${ts.categoryLabel}")
                            },
                            subtitle = "${ts.doseValue.formatCompact()} ${ts.unitLabel} 기준 추정 잔류 비율",
                            expanded = toleranceVisible.value,
                            onExpandedChange = { toleranceVisible.value = it },
                        ) {
                            // Peak times are cached per substance, route and overdose flag; a
                            // change to only doseValue or the labels reuses the cached result
                            // instead of calling estimateTimesToPeak again.
                            val timesToPeak = remember(ts.substanceId, ts.routeKey, ts.isOverdose) {
                                viewModel.estimateTimesToPeak(
                                    ts.substanceId, ts.routeKey, ts.isOverdose,
                                )
                            }
                            ToleranceCurveCard(
                                toleranceState = ts,
                                inline = true,
                                timesToPeak = timesToPeak,
                            )
                        }
                    }
                }
            }
}
