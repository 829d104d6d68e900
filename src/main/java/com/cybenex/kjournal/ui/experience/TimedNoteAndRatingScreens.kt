/*
 * Add and edit screens for an experience's timed notes and Shulgin ratings. Each public screen
 * gets its view model from the application container and starts loading in a LaunchedEffect. It
 * then collects the result as lifecycle-aware state and draws nothing until that state is
 * non-null. The loaded values seed a private form, which keeps its own editable copies in
 * remembered state and returns them through onDone. The edit screens also pass a delete callback,
 * and that callback is what puts a delete icon in the top bar. Saving and deleting are left to the
 * view model, which is handed onBack with each call.
 */
package com.cybenex.kjournal.ui.experience

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Done
import androidx.compose.material.icons.outlined.CalendarMonth
import androidx.compose.material.icons.outlined.Event
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExtendedFloatingActionButton
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.cybenex.kjournal.KJournalApplication
import com.cybenex.kjournal.data.room.converter.AdaptiveColor
import com.cybenex.kjournal.data.room.converter.ShulginRatingOption
import com.cybenex.kjournal.ui.addingestion.TimelineColorSlot
import com.cybenex.kjournal.ui.substancecolors.composeColor
import java.time.Instant

@Composable
private fun timedNoteViewModel(experienceId: Int): TimedNoteViewModel {
    val container = (LocalContext.current.applicationContext as KJournalApplication).container
    // viewModel() returns the instance already held by the current ViewModelStoreOwner. The
    // factory, and the experienceId it captures, is therefore used only when that instance is
    // first created.
    return viewModel(factory = viewModelFactory { initializer { TimedNoteViewModel(container.database.journalDao(), experienceId) } })
}

@Composable
private fun ratingViewModel(experienceId: Int): RatingViewModel {
    val container = (LocalContext.current.applicationContext as KJournalApplication).container
    // Same scoping as the note view model; construction is delegated to
    // RatingViewModel.provideFactory.
    return viewModel(factory = RatingViewModel.provideFactory(container, experienceId))
}

/** A new timed note with the experience's unused colour and its timeline default; an empty note is not saved. */
@Composable
fun AddTimedNoteScreen(experienceId: Int, onBack: () -> Unit) {
    val viewModel = timedNoteViewModel(experienceId)
    // Keyed on experienceId, so a different id reruns loadDefaults.
    LaunchedEffect(experienceId) { viewModel.loadDefaults(experienceId) }
    val defaults by viewModel.defaults.collectAsStateWithLifecycle()
    val usedColors by viewModel.usedColors.collectAsStateWithLifecycle()
    // Until defaults arrive, the screen composes nothing, so the form's remembered state is
    // created only from loaded values.
    val loaded = defaults ?: return
    // Instant.now() is evaluated on every recomposition, but the form's remember keeps only the
    // first value. The lambda reorders the form's (note, time, inTimeline, color) into add's
    // (note, time, color, inTimeline).
    TimedNoteForm("시간 메모 추가", "", Instant.now(), loaded.color, loaded.isPartOfTimeline, usedColors, onBack, null) { note, time, inTimeline, color ->
        viewModel.add(note, time, color, inTimeline, onBack)
    }
}

@Composable
fun EditTimedNoteScreen(timedNoteId: Int, onBack: () -> Unit) {
    // -1 is passed as the experience id; loading is started with timedNoteId instead.
    val viewModel = timedNoteViewModel(-1)
    LaunchedEffect(timedNoteId) { startTimedNoteLoad(viewModel, timedNoteId) }
    val timedNote by viewModel.timedNote.collectAsStateWithLifecycle()
    val usedColors by viewModel.usedColors.collectAsStateWithLifecycle()
    // Returns early while the note is null, so the form is seeded only with loaded values.
    val existing = timedNote ?: return
    TimedNoteForm("시간 메모 편집", existing.note, existing.time, existing.color, existing.isPartOfTimeline, usedColors, onBack, { viewModel.delete(existing, onBack) }, TimedNoteUpdateAction(viewModel, existing, onBack))
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun TimedNoteForm(
    title: String,
    initialNote: String,
    initialTime: Instant,
    initialColor: AdaptiveColor,
    initialInTimeline: Boolean,
    usedColors: List<AdaptiveColor>,
    onBack: () -> Unit,
    onDelete: (() -> Unit)?,
    onDone: (String, Instant, Boolean, AdaptiveColor) -> Unit,
) {
    // None of these remember calls has a key, so the initial arguments are read once. A later
    // change to them does not reset what the user has typed or picked.
    var note by remember { mutableStateOf(initialNote) }
    var time by remember { mutableStateOf(initialTime) }
    // Colour, timeline flag and picker flag are kept as MutableState holders, not only delegates,
    // because TimelineColorSlot is given the holders themselves. The delegates here read the same
    // state.
    val colorState = remember { mutableStateOf(initialColor) }
    var color by colorState
    val inTimelineState = remember { mutableStateOf(initialInTimeline) }
    val inTimeline by inTimelineState
    val pickingColorState = remember { mutableStateOf(false) }
    var pickingColor by pickingColorState
    val isDark = isSystemInDarkTheme()
    // The done button reports the current note, time, timeline flag and colour; the form itself
    // checks none of them.
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(title) },
                navigationIcon = { BackButton(onBack) },
                actions = { onDelete?.let { IconButton(onClick = it) { Icon(Icons.Filled.Delete, contentDescription = "메모 삭제") } } },
            )
        },
        floatingActionButton = {
            FloatingActionButton(onClick = { onDone(note, time, inTimeline, color) }) { Icon(Icons.Filled.Check, contentDescription = "완료 아이콘") }
        },
    ) { padding ->
        Column(Modifier.padding(padding).padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
            OutlinedTextField(note, { note = it }, Modifier.fillMaxWidth(), label = { Text("메모") })
            // Both icon descriptions are null here, unlike in the rating form.
            TimePills(time, Icons.Outlined.CalendarMonth, null, null) { time = it }
            // with(...) { invoke() } calls the slot's invoke with the slot as its receiver.
            with(TimelineColorSlot(inTimelineState, isDark, colorState, pickingColorState)) { invoke() }
        }
    }
    // The colour dialog sits outside the Scaffold and shows while pickingColor is true. Dismissing
    // clears the flag; picking also stores the colour. usedColors is passed in as a set.
    if (pickingColor) {
        NoteColorPickerDialog(usedColors.toSet(), isDark, { pickingColor = false }) { color = it; pickingColor = false }
    }
}

/** A Shulgin rating at the experience's time, or for the whole experience while it has none. */
@Composable
fun AddRatingScreen(experienceId: Int, onBack: () -> Unit) {
    val viewModel = ratingViewModel(experienceId)
    // Keyed on experienceId, like the note screen.
    LaunchedEffect(experienceId) { viewModel.loadInitial(experienceId) }
    val initial by viewModel.initial.collectAsStateWithLifecycle()
    val loaded = initial ?: return
    // A new rating starts at NONE. If loaded.time is null, no time pills appear. canAddOverall
    // decides whether the overall switch is offered.
    RatingForm("Shulgin 평점 추가", ShulginRatingOption.NONE, loaded.time, loaded.canAddOverall, onBack, null) { option, time ->
        viewModel.add(time, option, onBack)
    }
}

@Composable
fun EditRatingScreen(ratingId: Int, onBack: () -> Unit) {
    // -1 is passed as the experience id, as on the note edit screen; loading uses ratingId.
    val viewModel = ratingViewModel(-1)
    LaunchedEffect(ratingId) { startRatingLoad(viewModel, ratingId) }
    val rating by viewModel.rating.collectAsStateWithLifecycle()
    val existing = rating ?: return
    // Editing always passes false for canAddOverall, so the overall switch never shows. The
    // existing time, null or not, is kept unless it is changed through the pills.
    RatingForm("Shulgin 평점 편집", existing.option, existing.time, false, onBack, { viewModel.delete(existing, onBack) }) { option, time ->
        viewModel.update(existing, time, option, onBack)
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun RatingForm(
    title: String,
    initialOption: ShulginRatingOption,
    initialTime: Instant?,
    canAddOverall: Boolean,
    onBack: () -> Unit,
    onDelete: (() -> Unit)?,
    onDone: (ShulginRatingOption, Instant?) -> Unit,
) {
    var option by remember { mutableStateOf(initialOption) }
    // Starts off on every open; only the switch, shown when canAddOverall is true, can turn it on.
    var overall by remember { mutableStateOf(false) }
    // An overall rating has no time, so it saves none and shows no time pills.
    var time by remember { mutableStateOf(initialTime) }
    // Done sends null as the time while overall is on, and otherwise the current time, which may
    // itself be null. Turning overall off again brings back the pills with the earlier time,
    // because time is not cleared.
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(title) },
                navigationIcon = { BackButton(onBack) },
                actions = { onDelete?.let { IconButton(onClick = it) { Icon(Icons.Filled.Delete, contentDescription = "평점 삭제") } } },
            )
        },
        floatingActionButton = {
            ExtendedFloatingActionButton(
                text = { Text("완료") },
                icon = { Icon(Icons.Filled.Done, contentDescription = "완료") },
                onClick = { onDone(option, if (overall) null else time) },
            )
        },
    ) { padding ->
        Column(Modifier.padding(padding)) {
            if (canAddOverall) {
                Row(Modifier.padding(horizontal = 10.dp, vertical = 3.dp), verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(10.dp)) {
                    Switch(overall, { overall = it })
                    Text("전체 평점", style = MaterialTheme.typography.titleMedium)
                }
            }
            // takeUnless yields null while overall is on, so the pills show only for a non-null
            // time with overall off. A pick writes back into time.
            time?.takeUnless { overall }?.let { shown ->
                Box(Modifier.padding(horizontal = 16.dp)) { TimePills(shown, Icons.Outlined.Event, "달력 열기", "시간 선택기 열기") { time = it } }
            }
            // selectableGroup together with rows marked Role.RadioButton gives radio-group
            // semantics. The whole 56dp row is the touch target, which is why RadioButton gets a
            // null onClick.
            Column(Modifier.selectableGroup()) {
                // One row per ShulginRatingOption entry, in declaration order; clicking a row
                // makes that entry the option.
                ShulginRatingOption.entries.forEach { entry ->
                    Row(
                        Modifier.fillMaxWidth().height(56.dp).selectable(entry == option, role = Role.RadioButton) { option = entry }.padding(horizontal = 16.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        RadioButton(entry == option, null)
                        Text(shulginSymbol(entry), Modifier.padding(start = 16.dp), style = MaterialTheme.typography.titleMedium)
                        Text(shulginDescription(entry), Modifier.padding(start = 16.dp), style = MaterialTheme.typography.bodyMedium)
                    }
                }
            }
        }
    }
}
