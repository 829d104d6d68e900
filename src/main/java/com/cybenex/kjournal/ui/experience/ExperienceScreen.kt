/*
 * Shows one experience as a lazy list of cards fed by ExperienceViewModel's state and settings
 * flows. The view model builds the experience state; the screen groups its ingestions, timed notes
 * and timed ratings by local day and derives the experience's start and whether now lies inside
 * the timeline window. Menu, notice and dialog flags are remembered locally and passed to the top
 * bar and card content builders, which report back through callbacks and small action classes. A
 * pending delete confirmation set by the top bar is shown as a dialog drawn after the scaffold.
 */
package com.cybenex.kjournal.ui.experience

import android.content.Context
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.AssistChip
import androidx.compose.material3.Card
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.compose.material3.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.cybenex.kjournal.KJournalApplication
import com.cybenex.kjournal.ui.ExperienceActionLambda
import com.cybenex.kjournal.data.room.entity.ShulginRating
import com.cybenex.kjournal.data.room.entity.TimedNote
import com.cybenex.kjournal.domain.routes.RouteLabels
import com.cybenex.kjournal.settings.SavedTimeDisplayOption
import com.cybenex.kjournal.ui.journal.TimelineReadout
import com.cybenex.kjournal.ui.journal.TimelineReadoutState
import com.cybenex.kjournal.ui.substancecolors.composeColor
import java.time.Instant
import java.time.ZoneId

/**
 * Horizontal padding around the cards and the vertical space between neighboring cards.
 */
val CardMargin = 12.dp
val CardGap = 8.dp

/**
 * One experience: the timeline card, a card per day with its ingestions, notes and ratings, the
 * cumulative doses, the interaction warnings and the tolerance card, under the top bar's time,
 * edit and add menus.
 */
@Composable
fun ExperienceScreen(experienceId: Int, onNavigate: (String) -> Unit, onBack: () -> Unit) {
    val context = LocalContext.current
    val container = remember(context) { (context.applicationContext as KJournalApplication).container }
    // The factory wires in the journal DAO, substance repository, settings and this experience id.
    val viewModel: ExperienceViewModel = viewModel(
        factory = viewModelFactory {
            initializer { ExperienceViewModel(container.database.journalDao(), container.substanceRepository, container.settings, experienceId) }
        },
    )
    val state by viewModel.state.collectAsStateWithLifecycle()
    val timeDisplayOption = viewModel.timeDisplayOption.collectAsStateWithLifecycle()
    val readoutHidden by viewModel.hideTimelineQuantityInfo.collectAsStateWithLifecycle()
    val liveNotification = viewModel.isLiveNotificationEnabled.collectAsStateWithLifecycle()
    val tolerance = viewModel.toleranceState.collectAsStateWithLifecycle()
    val toleranceRange = viewModel.toleranceRange.collectAsStateWithLifecycle()
    val toleranceHidden by viewModel.toleranceChartHidden.collectAsStateWithLifecycle()
    // Starts at the current instant; tickNow runs in the producer coroutine for as long as the
    // screen stays composed, and the window check and time labels read the resulting value.
    val now by produceState(Instant.now()) { tickNow() }
    // These flags use remember, not saved state, so dismissed notices and open menus reset
    // whenever the composition is rebuilt.
    val timeMenuExpanded = remember { mutableStateOf(false) }
    val editMenuExpanded = remember { mutableStateOf(false) }
    val addMenuExpanded = remember { mutableStateOf(false) }
    // Non-null while a delete confirmation is pending; the dialog at the end of this function
    // shows it.
    val confirm = remember { mutableStateOf<DeleteConfirmation?>(null) }
    val oralNoticeVisible = remember { mutableStateOf(true) }
    val incompleteVisible = remember { mutableStateOf(true) }
    val readoutState = remember { mutableStateOf<TimelineReadoutState?>(null) }
    val snackbarHostState = remember { SnackbarHostState() }
    val scope = rememberCoroutineScope()
    // The permission result is ignored here; the launcher is only handed to
    // ToggleLiveNotificationAction so it can request the permission.
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) {}
    // Nothing is drawn until the experience is loaded, nor once it is deleted.
    val current = state ?: return
    // The start is the earliest ingestion time, e.g. ingestions at 21:00 and 19:30 give 19:30;
    // with no ingestions the experience's sort date is used.
    val experienceStart = current.ingestions.minOfOrNull { it.ingestion.time } ?: current.experience.sortDate
    // Decides whether the add-ingestion button is shown and is also passed to the timeline card.
    val nowInWindow = current.timeline.containsInstant(now)
    val base = "journal/experience/$experienceId"
    val onAddIngestion = { onNavigate("addIngestion/$experienceId") }
    Scaffold(
        topBar = ExperienceTopBarContent(
            current, onBack, timeMenuExpanded, editMenuExpanded, addMenuExpanded, viewModel, timeDisplayOption,
            { onNavigate("$base/edit") }, experienceId, context, confirm,
            onAddIngestion, { onNavigate("$base/addTimedNote") }, { onNavigate("$base/addRating") },
        ),
        floatingActionButton = AddIngestionFab(nowInWindow, onAddIngestion),
        snackbarHost = { SnackbarHost(snackbarHostState) },
    ) { padding ->
        val zone = ZoneId.systemDefault()
        // Days use the device's time zone, so an ingestion at 23:30 and one at 00:15 the next
        // morning land in two separate day cards.
        val ingestionsByDay = current.ingestions.groupBy { it.ingestion.time.atZone(zone).toLocalDate() }
        val notesByDay = current.timedNotes.groupBy { it.time.atZone(zone).toLocalDate() }
        // Ratings without a time are left out of every day card; the filter is what makes the
        // non-null assertion hold.
        val ratingsByDay = current.ratings.filter { it.time != null }.groupBy { it.time!!.atZone(zone).toLocalDate() }
        // The lambda reads the display option and now each time it is called, so labels follow the
        // current setting and clock.
        val timeLabelOf = { time: Instant -> timeDisplayLabel(time, experienceStart, timeDisplayOption.value, now) }
        LazyColumn(
            modifier = Modifier.fillMaxSize().padding(padding),
            contentPadding = PaddingValues(start = CardMargin, top = 4.dp, end = CardMargin, bottom = 16.dp),
            verticalArrangement = Arrangement.spacedBy(CardGap),
        ) {
            // The timeline card is always the first item, above the day cards.
            item {
                Card(Modifier.fillMaxWidth()) {
                    TimelineCardContent(
                        current, readoutHidden, experienceStart, timeDisplayOption.value, now,
                        SetTimelineQuantityInfoHiddenAction(viewModel),
                        oralNoticeVisible.value, { oralNoticeVisible.value = false },
                        incompleteVisible.value, { incompleteVisible.value = false },
                        { onNavigate("customUnits/add") }, nowInWindow,
                        ToggleLiveNotificationAction(viewModel, liveNotification, context, experienceId, current.experience.title, launcher, scope, snackbarHostState),
                        { onNavigate("journal/experience/explainTimeline") }, { onNavigate("$base/timeline") },
                        liveNotification.value, readoutState,
                    )
                }
            }
            (ingestionsByDay.keys + notesByDay.keys + ratingsByDay.keys).sorted().forEach { day ->
                item {
                    // Days are the sorted union of the three key sets, so a day with only notes or
                    // ratings still gets a card; missing groups become empty lists.
                    Card(Modifier.fillMaxWidth()) {
                        // Invokes the content lambda returned by ExperienceDayCardContent within
                        // the card's content scope.
                        with(
                            ExperienceDayCardContent(
                                day, ingestionsByDay[day].orEmpty(), notesByDay[day].orEmpty(), ratingsByDay[day].orEmpty(),
                                { onNavigate("addIngestion/edit/${it.ingestion.id}") }, timeLabelOf,
                                { onNavigate("journal/timedNote/${it.id}/edit") }, { onNavigate("journal/rating/${it.id}/edit") },
                            ),
                        ) { invoke() }
                    }
                }
            }
            // The cumulative dose card is added only when there is at least one row.
            if (current.cumulativeDoses.isNotEmpty()) {
                item { Card(Modifier.fillMaxWidth()) { with(CumulativeDoseCardContent(current.cumulativeDoses)) { invoke() } } }
            }
            if (current.interactions.isNotEmpty()) {
                item {
                    Card(Modifier.fillMaxWidth()) {
                        // Each interaction becomes a pair of its two substance names and its
                        // level.
                        with(SectionCardContent(current.interactions.map { listOf(it.substanceName, it.otherName) to it.level })) { invoke() }
                        // Explanation chips are added under the warnings only when any explanation
                        // exists.
                        if (current.interactionExplanations.isNotEmpty()) ExplanationsSection(current.interactionExplanations)
                    }
                }
            }
            // The tolerance card needs both the chart not hidden and a loaded tolerance state.
            if (!toleranceHidden && tolerance.value != null) {
                item { ExperienceToleranceItem(viewModel, tolerance, toleranceRange) }
            }
        }
    }
    // The dialog clears the pending confirmation before running onConfirm, so it is closed even
    // when the confirm action navigates away.
    confirm.value?.let { confirmation ->
        AlertDialog(
            onDismissRequest = { confirm.value = null },
            text = { NoticeRowContent(confirmation)() },
            confirmButton = { TextButton(onClick = { confirm.value = null; confirmation.onConfirm() }) { Text("경험 삭제") } },
            dismissButton = { TextButton(onClick = { confirm.value = null }) { Text("취소") } },
        )
    }
}

/**
 * A blank title, including one of only whitespace, falls back to the experience's date text; a
 * long title is cut to one line with an ellipsis.
 */
fun ExperienceTitleLambda(state: ExperienceUiState): @Composable () -> Unit = {
    if (state.experience.title.isBlank()) ExperienceDateText(state)
    else Text(state.experience.title, maxLines = 1, overflow = TextOverflow.Ellipsis)
}

@Composable
fun BackButton(onClick: () -> Unit) {
    // The icon comes from NoticeRowContent, as for the notice close buttons.
    IconButton(onClick = onClick) { NoticeRowContent.BACK_ICON() }
}

/**
 * Shows the option's own label as the menu item text.
 */
@Composable
fun TimeOptionLabel(option: SavedTimeDisplayOption) = Text(option.label)

@Composable
fun TimeOptionLeadingIcon(option: SavedTimeDisplayOption, selected: State<SavedTimeDisplayOption>) {
    // Only the option equal to the current selection gets a check mark; the others leave the icon
    // slot empty.
    if (option == selected.value) Icon(Icons.Filled.Check, contentDescription = null)
}

/**
 * Menu item action that stores the chosen time display option and then closes the time menu.
 */
class TimeOptionAction(
    private val viewModel: ExperienceViewModel,
    private val option: SavedTimeDisplayOption,
    private val timeMenuExpanded: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        viewModel.setTimeDisplayOption(option)
        timeMenuExpanded.value = false
    }
}

/**
 * Closes the edit menu, then sets the favorite flag to the negation of the flag in the state this
 * action was built with.
 */
class ExperienceOptionAction(
    private val viewModel: ExperienceViewModel,
    private val current: ExperienceUiState,
    private val editMenuExpanded: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        editMenuExpanded.value = false
        viewModel.setFavorite(!current.experience.isFavorite)
    }
}

/** The oral-route notice under the timeline. */
@Composable
fun NoticeRow(onDismiss: () -> Unit) {
    // The text takes all remaining width through weight, keeping the close button at the end of
    // the row.
    Row(Modifier.fillMaxWidth().padding(start = 10.dp), verticalAlignment = Alignment.CenterVertically) {
        Text("식사 직후에는 경구 섭취의 발현이 약 3시간 지연될 수 있습니다.", Modifier.weight(1f), style = MaterialTheme.typography.bodySmall)
        IconButton(onClick = onDismiss) { NoticeRowContent.CLOSE_NOTICE_ICON() }
    }
}

@Composable
fun IncompleteTimelineNotice(onDismiss: () -> Unit, onAddCustomUnit: () -> Unit) {
    // Besides closing, this notice offers a shortcut to add a custom unit.
    Row(Modifier.fillMaxWidth().padding(start = 10.dp), verticalAlignment = Alignment.CenterVertically) {
        Text("지속 시간 정보가 없는 섭취는 타임라인에 일부만 그려집니다.", Modifier.weight(1f), style = MaterialTheme.typography.bodySmall)
        TextButton(onClick = onAddCustomUnit) { Text("사용자 정의 단위 추가") }
        IconButton(onClick = onDismiss) { NoticeRowContent.CLOSE_NOTICE_ICON() }
    }
}

/** What the timeline shows at the readout's instant; [onClick] hides the quantity info. */
@Composable
fun TimelineReadoutPanel(readout: TimelineReadout, label: String, onClick: () -> Unit) {
    // Read once here and used for every dot color in the panel.
    val isDark = isSystemInDarkTheme()
    Column(Modifier.fillMaxWidth().padding(start = 10.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(label, Modifier.weight(1f), style = MaterialTheme.typography.titleSmall)
            IconButton(onClick = onClick) { NoticeRowContent.CLOSE_NOTICE_ICON() }
        }
        // One row per readout item, each with a small dot in the item's theme-adapted color.
        readout.items.forEach { item ->
            Row(verticalAlignment = Alignment.CenterVertically) {
                Box(Modifier.size(10.dp).background(item.adaptiveColor.composeColor(isDark), CircleShape))
                Text(item.text, Modifier.padding(start = 6.dp), style = MaterialTheme.typography.bodyMedium)
            }
        }
    }
}

@Composable
internal fun IngestionRow(row: ExperienceIngestionRow, onClick: () -> Unit, timeLabel: String) {
    val isDark = isSystemInDarkTheme()
    // Null when the ingestion has no dose; trim drops the trailing space when there are no display
    // units, so a formatted "20" with null units shows as "20".
    val dose = row.ingestion.dose?.let { "${formatShortNumber(it)} ${row.displayUnits.orEmpty()}".trim() }
    Row(Modifier.fillMaxWidth().clickable(onClick = onClick).padding(horizontal = 10.dp, vertical = 5.dp), verticalAlignment = Alignment.CenterVertically) {
        Box(Modifier.width(6.dp).height(40.dp).background(row.adaptiveColor.composeColor(isDark)))
        Column(Modifier.weight(1f).padding(start = 10.dp)) {
            // With no substance names the custom unit's name is shown instead.
            Text(row.substanceNames.joinToString(", ").ifEmpty { row.customUnitName.orEmpty() }, style = MaterialTheme.typography.titleMedium)
            // A null dose is dropped by listOfNotNull, leaving only the route label on this line.
            Text(listOfNotNull(dose, RouteLabels.label(row.ingestion.administrationRoute)).joinToString(" · "), style = MaterialTheme.typography.bodyMedium)
            row.ingestion.notes?.let { Text(it, style = MaterialTheme.typography.bodySmall) }
            // Component lines appear only for custom-unit or menhera rows; each line skips a
            // missing amount, unit or name.
            if (row.isCustomUnit || row.menhera) row.components.forEach { component ->
                Text(listOfNotNull(component.amount?.let(::formatShortNumber), component.units, component.name).joinToString(" "), style = MaterialTheme.typography.bodySmall)
            }
        }
        // The right column holds the time label above the dose dots.
        Column(horizontalAlignment = Alignment.End) {
            Text(timeLabel, style = MaterialTheme.typography.labelMedium)
            DoseDots(row.dotCount)
        }
    }
}

@Composable
internal fun TimedNoteRow(note: TimedNote, onClick: () -> Unit) {
    Row(Modifier.fillMaxWidth().clickable(onClick = onClick).padding(horizontal = 10.dp, vertical = 5.dp), verticalAlignment = Alignment.CenterVertically) {
        // The bar uses the note's own color, adapted to the current theme.
        Box(Modifier.width(6.dp).height(24.dp).background(note.color.composeColor(isSystemInDarkTheme())))
        Text(note.note, Modifier.padding(start = 10.dp), style = MaterialTheme.typography.bodyLarge)
    }
}

@Composable
internal fun RatingRow(rating: ShulginRating, onClick: () -> Unit) {
    Row(Modifier.fillMaxWidth().clickable(onClick = onClick).padding(horizontal = 10.dp, vertical = 5.dp), verticalAlignment = Alignment.CenterVertically) {
        // The rating's symbol is shown in a large style, followed by its description.
        Text(shulginSymbol(rating.option), style = MaterialTheme.typography.titleLarge)
        Text(shulginDescription(rating.option), Modifier.padding(start = 10.dp), style = MaterialTheme.typography.bodyMedium)
    }
}

@Composable
internal fun CumulativeDoseRowView(row: CumulativeDoseRow, isDark: Boolean) {
    // The caller passes isDark so one theme check serves every row.
    Row(Modifier.fillMaxWidth().padding(horizontal = 10.dp, vertical = 5.dp), verticalAlignment = Alignment.CenterVertically) {
        Box(Modifier.width(6.dp).height(36.dp).background(row.adaptiveColor.composeColor(isDark)))
        Column(Modifier.weight(1f).padding(start = 10.dp)) {
            Text(row.name, style = MaterialTheme.typography.titleMedium)
            Text(RouteLabels.label(row.administrationRoute), style = MaterialTheme.typography.bodySmall)
        }
        Column(horizontalAlignment = Alignment.End) {
            // Without a total dose the amount text is omitted, but the dots are still drawn.
            row.totalDose?.let { Text("${formatShortNumber(it)} ${row.displayUnits.orEmpty()}".trim(), style = MaterialTheme.typography.bodyLarge) }
            DoseDots(row.dotCount)
        }
    }
}

/** One dot per dose level reached; nothing without a count. */
@Composable
fun DoseDots(dots: Int?) {
    // A null count draws nothing; zero or a negative count draws an empty row, because repeat runs
    // no times.
    if (dots == null) return
    val color = MaterialTheme.colorScheme.onSurface
    Row(horizontalArrangement = Arrangement.spacedBy(2.dp)) {
        repeat(dots) { Box(Modifier.size(6.dp).background(color, CircleShape)) }
    }
}

/** A chip per substance of the warnings that opens its interaction explanation. */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun ExplanationsSection(explanations: List<InteractionExplanation>) {
    // Tapping a chip opens its explanation URL through the platform URI handler.
    val uriHandler = LocalUriHandler.current
    FlowRow(Modifier.padding(horizontal = 10.dp), horizontalArrangement = Arrangement.spacedBy(6.dp)) {
        explanations.forEach { explanation ->
            AssistChip(onClick = { uriHandler.openUri(explanation.url) }, label = { Text(explanation.name) })
        }
    }
}

/** The delete variant of [ExperienceActionLambda]. */
fun deleteExperience(context: Context, experienceId: Int, viewModel: ExperienceViewModel, onBack: () -> Unit) =
    ExperienceActionLambda(experienceId, context, viewModel, onBack)()
