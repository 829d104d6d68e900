/*
 * Builds the body of the experience screen as a scrolling column. A timeline card comes first,
 * then one card per calendar day that has any ingestions, timed notes or symptom ratings, then the
 * cumulative dose card and the interaction card. The object itself is the padding-taking content
 * lambda, so the caller's inner padding is applied to the column. It only forwards the state
 * holders and callbacks it receives to the item classes, which read and write them while
 * composing.
 */
package com.cybenex.kjournal.ui.experience

import android.content.Context
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.cybenex.kjournal.settings.SavedTimeDisplayOption
import java.time.Instant
import kotlinx.coroutines.CoroutineScope

class ExperienceScreenContent(
    private val current: ExperienceUiState,
    private val oralNoticeVisible: MutableState<Boolean>,
    private val incompleteVisible: MutableState<Boolean>,
    private val onExplainTimeline: () -> Unit,
    private val onExpandTimeline: () -> Unit,
    private val onAddCustomUnit: () -> Unit,
    private val now: MutableState<Instant>,
    private val experienceStart: Instant?,
    private val resolvedOption: SavedTimeDisplayOption,
    private val readoutHidden: MutableState<Boolean>,
    private val viewModel: ExperienceViewModel,
    private val nowInWindow: Boolean,
    private val liveNotification: MutableState<Boolean>,
    private val context: Context,
    private val experienceId: Int,
    private val notificationConsumerName: String,
    private val notificationPermissionLauncher: ManagedActivityResultLauncher<String, Boolean>,
    private val coroutineScope: CoroutineScope,
    private val onEditIngestion: (IngestionUiState) -> Unit,
    private val onEditTimedNote: (TimedNote) -> Unit,
    private val onEditRating: (SymptomRating) -> Unit,
    private val toleranceHidden: MutableState<Boolean>,
    private val tolerance: MutableState<Any>,
    private val toleranceRange: MutableState<Any>,
    private val snackbarHostState: SnackbarHostState,
) : @Composable (PaddingValues) -> Unit {
    @Composable
    override fun invoke(innerPadding: PaddingValues) {
        // The inner padding given by the caller keeps the list out of the space it reserves, and
        // fillMaxSize lets the column take the rest.
        val modifier = Modifier.fillMaxSize().padding(innerPadding)
        // The bottom padding is larger than the top, which leaves extra room below the last card.
        val contentPadding =
            PaddingValues(start = CardMargin, top = 4.dp, end = CardMargin, bottom = 16.dp)
        val verticalArrangement = Arrangement.spacedBy(CardGap)
        // The item builder is remembered against the inputs it captures, so the list content is
        // rebuilt only when one of them changes. The MutableState keys are the holders themselves,
        // so a change to their values does not rebuild the builder. The items read .value while
        // they compose, so they still see the new values.
        val boundContent =
            remember<LazyListScope.() -> Unit>(
                current,
                oralNoticeVisible,
                incompleteVisible,
                onExplainTimeline,
                onExpandTimeline,
                onAddCustomUnit,
                now,
                experienceStart,
                resolvedOption,
                readoutHidden,
                viewModel,
                nowInWindow,
                liveNotification,
                context,
                experienceId,
                notificationConsumerName,
                notificationPermissionLauncher,
                coroutineScope,
                onEditIngestion,
                onEditTimedNote,
                onEditRating,
                toleranceHidden,
                tolerance,
                toleranceRange,
            ) {
                {
                    // Emitted first, so the timeline card always sits at the top, ahead of every
                    // day card.
                    item(
                        content =
                            TimelineCardItem(
                                current,
                                oralNoticeVisible,
                                incompleteVisible,
                                onExplainTimeline,
                                onExpandTimeline,
                                onAddCustomUnit,
                                experienceStart,
                                resolvedOption,
                                viewModel,
                                nowInWindow,
                                liveNotification,
                                context,
                                experienceId,
                                notificationConsumerName,
                                notificationPermissionLauncher,
                                coroutineScope,
                                now,
                                readoutHidden,
                                snackbarHostState,
                            )
                    )
                    // One card per day with ingestions, notes or ratings, earliest first.
                    (current.ingestionsByDay.keys + current.timedNotesByDay.keys + current.symptomRatingsByDay.keys).sorted().forEach { day ->
                        item(
                            content =
                                DayCardItem(
                                    day,
                                    current.ingestionsByDay,
                                    current.timedNotesByDay,
                                    current.symptomRatingsByDay,
                                    onEditIngestion,
                                    onEditTimedNote,
                                    onEditRating,
                                    experienceStart,
                                    resolvedOption,
                                    now,
                                )
                        )
                    }
                    // Day keys are joined as sets before sorting, so a day that has both
                    // ingestions and a note gets a single card. The summary cards follow the last
                    // day card: dose totals (selector 0), then interactions (selector 1).
                    item(content = ExperienceItemLambda(0, current))
                    item(content = ExperienceItemLambda(1, current))
                }
            }

        // LazyColumn composes only the items near the viewport, so the DayCardItem lambdas run as
        // their cards scroll into view.
        LazyColumn(
            modifier = modifier,
            contentPadding = contentPadding,
            verticalArrangement = verticalArrangement,
            content = boundContent,
        )
    }
}
