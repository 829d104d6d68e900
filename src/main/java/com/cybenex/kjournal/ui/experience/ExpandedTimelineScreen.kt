/*
 * Shows one experience's timeline full screen. The screen gets the application's container from
 * the context, builds an ExperienceViewModel for the given id, and passes that model's state to
 * KJournalAppScreen. KJournalAppScreen draws the timeline canvas. It keeps each readout the canvas
 * reports in local state and shows it as a panel with a time label, unless the view model's hide
 * flag is on. A scrubber bar and a slider sit below, sized and coloured by the top-level
 * constants. With no timeline or no content, only empty space is shown.
 */
package com.cybenex.kjournal.ui.experience

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.neverEqualPolicy
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.cybenex.kjournal.KJournalApplication
import com.cybenex.kjournal.ui.journal.TimelineCanvas
import com.cybenex.kjournal.ui.journal.TimelineReadoutState
import java.text.DateFormat
import java.util.Date
import java.util.Locale

/**
 * The same height is given both to the canvas's box and to TimelineCanvas itself, so the two stay
 * in step.
 */
val ExpandedTimelineHeight = 340.dp
/**
 * Scrubber geometry: the track is centred vertically inside the area height and inset from both
 * sides.
 */
val ScrubberAreaHeight = 45.dp
val ScrubberTrackHeight = 12.dp
val ScrubberHorizontalInset = 10.dp
val ScrubberTrackColor = Color(0xFFBCC1D5)
val SliderActiveColor = Color(0xFF2A4174)
val SliderInactiveColor = Color(0xFF6E7488)

/**
 * Displays the timeline of an experience in full-screen mode.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ExpandedTimelineScreen(
    experienceId: Int,
    onBack: () -> Unit,
) {
    val context = LocalContext.current
    // Keyed on the context, so the container lookup runs again only when the context object
    // changes.
    val container = remember(context) {
        (context.applicationContext as KJournalApplication).container
    }
    // The view model is built from the application's AppContainer.
    val expandedViewModel: ExperienceViewModel = viewModel(
        factory = viewModelFactory {
            initializer { ExperienceViewModel(container.database.journalDao(), container.substanceRepository, container.settings, experienceId) }
        },
    )
    // Collection runs only while the lifecycle is at least STARTED.
    val uiState by expandedViewModel.state.collectAsStateWithLifecycle()

    // Zero content insets mean innerPadding carries only the top bar's space, not system-bar
    // insets.
    Scaffold(
        topBar = {
            TopAppBar(
                title = {},
                navigationIcon = {
                    IconButton(onClick = onBack) {
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
                    }
                },
            )
        },
        contentWindowInsets = WindowInsets(0, 0, 0, 0),
    ) { innerPadding ->
        KJournalAppScreen(
            viewModel = expandedViewModel,
            padding = innerPadding,
            uiState = uiState,
        )
    }
}

/** The expanded timeline: a tall canvas, its readout (unless quantity info is hidden) and the scrubber. */
@Composable
fun KJournalAppScreen(viewModel: ExperienceViewModel, padding: PaddingValues, uiState: ExperienceUiState?) {
    // A null uiState is treated the same as a timeline with no content.
    val timeline = uiState?.timeline
    // Every readout write recomposes, even when the same readout arrives twice.
    val readoutState = remember { mutableStateOf<TimelineReadoutState?>(null, neverEqualPolicy()) }
    val hideQuantityInfo by viewModel.hideTimelineQuantityInfo.collectAsStateWithLifecycle()
    // This early return happens before any canvas or readout is composed, so no readout state is
    // ever set for an empty timeline.
    if (timeline == null || !timeline.hasContent) {
        Spacer(Modifier.fillMaxSize().padding(padding))
        return
    }
    // The 32dp bottom gap is added on top of the Scaffold padding.
    Column(Modifier.fillMaxSize().padding(padding).padding(bottom = 32.dp)) {
        Box(Modifier.fillMaxWidth().height(ExpandedTimelineHeight)) {
            // The canvas pushes readouts through this callback; writing readoutState makes the
            // reading below recompose.
            TimelineCanvas(timeline, Modifier.fillMaxSize(), ExpandedTimelineHeight, onReadoutChange = { readoutState.value = it })
        }
        val readout = readoutState.value
        if (readout != null && !hideQuantityInfo) {
            // A readout flagged isNow gets a fixed label. Any other readout shows its instant as a
            // short time in the device's default locale.
            val timeLabel = if (readout.isNow) "현재" else DateFormat.getTimeInstance(DateFormat.SHORT, Locale.getDefault()).format(Date.from(readout.readout.instant))
            // The action is built from the same view model whose hideTimelineQuantityInfo flow
            // decides whether this panel appears.
            TimelineReadoutPanel(readout.readout, timeLabel, SetTimelineQuantityInfoHiddenAction(viewModel))
        }
        Box(Modifier.fillMaxWidth().height(ScrubberAreaHeight).padding(horizontal = ScrubberHorizontalInset), contentAlignment = Alignment.Center) {
            // A corner radius of half the track height, 6dp for 12dp, gives the bar fully round
            // ends.
            Box(Modifier.fillMaxWidth().height(ScrubberTrackHeight).clip(RoundedCornerShape(ScrubberTrackHeight / 2)).background(ScrubberTrackColor))
        }
        // A weight of 1 inside the full-size Column takes all leftover height, which pushes the
        // slider to the bottom.
        Spacer(Modifier.weight(1f))
        Slider(
            value = 0f,
            onValueChange = {},
            modifier = Modifier.fillMaxWidth().padding(horizontal = 20.dp),
            enabled = false,
            colors = SliderDefaults.colors(thumbColor = SliderActiveColor, activeTrackColor = SliderActiveColor, inactiveTrackColor = SliderInactiveColor),
        )
    }
}
