/*
 * Renders the body of the experience timeline card. A header row holds the title, the
 * live-notification toggle and the explain and expand buttons. Below it come the timeline canvas,
 * the readout panel and two dismissible notices. The canvas and the panel share the caller-owned
 * readoutState: the canvas writes the readout into it, and this function reads it back on each
 * recomposition to draw the panel.
 */
package com.cybenex.kjournal.ui.experience

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material.icons.filled.Stop
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.cybenex.kjournal.data.room.converter.AdministrationRoute
import com.cybenex.kjournal.settings.SavedTimeDisplayOption
import com.cybenex.kjournal.ui.journal.TimelineCanvas
import com.cybenex.kjournal.ui.journal.TimelineReadoutState
import java.time.Instant

/**
 * Every visibility flag and dismiss callback comes from the caller, so hiding a notice means the
 * caller has to flip the matching flag.
 */
@Composable
internal fun TimelineCardContent(
    state: ExperienceUiState,
    readoutHidden: Boolean,
    experienceStart: Instant,
    timeOption: SavedTimeDisplayOption,
    now: Instant,
    onDismissReadout: () -> Unit,
    oralNoticeVisible: Boolean,
    onDismissOral: () -> Unit,
    incompleteVisible: Boolean,
    onDismissIncomplete: () -> Unit,
    onAddCustomUnit: () -> Unit,
    nowInWindow: Boolean,
    onToggleLiveNotification: () -> Unit,
    onExplainTimeline: () -> Unit,
    onExpand: () -> Unit,
    liveNotification: Boolean,
    readoutState: MutableState<TimelineReadoutState?>,
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 10.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text("효과 타임라인", style = MaterialTheme.typography.titleMedium)
            // The weighted spacer pushes the buttons to the trailing edge and keeps the title at
            // the start.
            Spacer(Modifier.weight(1f))
            // The toggle is offered only while nowInWindow is true. liveNotification picks the
            // icon: Stop when the notification is on, PlayArrow when it is off.
            if (nowInWindow) {
                TextButton(onClick = onToggleLiveNotification) {
                    if (liveNotification) {
                        Icon(
                            imageVector = Icons.Filled.Stop,
                            contentDescription = null,
                            modifier = Modifier.size(18.dp),
                        )
                    } else {
                        Icon(
                            imageVector = Icons.Filled.PlayArrow,
                            contentDescription = null,
                            modifier = Modifier.size(18.dp),
                        )
                    }
                    Spacer(Modifier.width(4.dp))
                    Text("알림")
                }
            }
            TextButton(onClick = onExplainTimeline) { Text("설명") }
            IconButton(onClick = onExpand) { Text("⤢") }
        }
        val timeline = state.timeline
        // With no content the canvas is skipped, but a readout already stored in readoutState
        // still shows below, because the panel reads that state on its own.
        if (timeline.hasContent) {
            // remember with no keys keeps one lambda across recompositions, so the canvas always
            // gets the same callback. That lambda captures the first readoutState passed in, so
            // the caller must keep passing the same instance.
            val onReadout = remember { { readout: TimelineReadoutState? -> readoutState.value = readout } }
            TimelineCanvas(
                timeline = timeline,
                onReadoutChange = onReadout,
            )
        }
        // readoutHidden only hides the panel and leaves the stored readout alone, so showing the
        // panel again brings back the last readout.
        readoutState.value?.let { readoutState ->
            if (!readoutHidden) {
                val readout = readoutState.readout
                // A readout marked as now gets a fixed label. Any other readout is labelled by
                // timeDisplayLabel from its instant, the experience start, the chosen option and
                // now.
                val currentLabel = if (readoutState.isNow) "현재" else timeDisplayLabel(readout.instant, experienceStart, timeOption, now)
                TimelineReadoutPanel(readout, currentLabel, onDismissReadout)
            }
        }
        // any returns false on an empty list, so with no ingestions the oral notice never shows,
        // whatever the flag says.
        val containsOral = state.ingestions.any { it.ingestion.administrationRoute == AdministrationRoute.ORAL }
        if (oralNoticeVisible && containsOral) {
            NoticeRow(onDismissOral)
        }
        // This notice needs both the caller flag and incomplete timeline data from the state.
        if (incompleteVisible && state.hasIncompleteTimeline) {
            IncompleteTimelineNotice(onDismissIncomplete, onAddCustomUnit)
        }
        Spacer(Modifier.height(10.dp))
    }
}
