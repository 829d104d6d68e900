/*
 * Lays out the scrolling body of the ingestion form as one column whose cards switch on isFinish.
 * Before finishing, it shows substance and route, dose, a note card, time, consumer, a second note
 * card and a clone row. In finish mode, it shows time, experience, an optional live-notification
 * card, consumer and a closing note card. Draft edits go up through onDraftChange, and pickers and
 * toggles live in MutableState holders owned by the caller, so the only state created here is the
 * scroll position.
 */
package com.cybenex.kjournal.ui.addingestion

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Composable
internal fun IngestionFormPaddingContent(
    padding: PaddingValues,
    isFinish: Boolean,
    showLiveNotification: Boolean,
    scope: CoroutineScope,
    viewModel: AddIngestionViewModel,
    draft: IngestionDraft,
    onAddAtSameTime: (IngestionDraft) -> Unit,
    showRoutePicker: MutableState<Boolean>,
    onDraftChange: (IngestionDraft) -> Unit,
    doseInvalid: Boolean,
    doseConfirmed: MutableState<Boolean>,
    calendarMode: MutableState<Boolean>,
    context: Context,
    timeRange: MutableState<Boolean>,
    liveNotificationEnabled: Boolean,
    onLiveNotificationChange: (Boolean) -> Unit,
    notificationsAllowed: MutableState<Boolean>,
    onRequestNotificationPermission: () -> Unit,
    showConsumerPicker: MutableState<Boolean>,
    newConsumerInput: MutableState<String>
) {
    // The scaffold padding is applied before verticalScroll, so it stays fixed while content
    // scrolls under it; the 10dp/8dp padding comes after, so it is part of the scrolled content.
    Column(
        modifier =
            Modifier
                .fillMaxSize()
                .padding(padding)
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 10.dp, vertical = 8.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // Substance, route and dose are only editable before finishing; finish mode skips both
        // cards.
        if (!isFinish) {
            FormCard(
                title = "물질 및 투여 경로"
            ) {
                SubstanceRouteSection(
                    draft = draft,
                    showRoutePicker = showRoutePicker
                )
            }

            FormCard(
                title = "복용량"
            ) {
                DoseSection(
                    draft = draft,
                    onDraftChange = onDraftChange,
                    doseInvalid = doseInvalid,
                    doseConfirmed = doseConfirmed
                )
            }
        }

        if (!isFinish) {
            // This card passes forceFinishMode = true, while the later NoteSection in an
            // IngestionCard passes false, so in this mode NoteSection is composed twice with
            // different flags on the same draft.
            FormCard(title = "섭취 메모") {
                NoteSection(
                    draft = draft,
                    onDraftChange = onDraftChange,
                    isFinish = false,
                    forceFinishMode = true
                )
            }
        }

        // The bare 0.dp fills FormCard's third parameter. The selector writes straight into
        // calendarMode, which TimeSection reads too, so a switch here re-renders the time inputs.
        FormCard(
            title = "시간",
            titleSuffix = { TimeModeSelector(calendarMode.value, { calendarMode.value = it }) },
            0.dp
        ) {
            TimeSection(
                draft = draft,
                onDraftChange = onDraftChange,
                context = context,
                isFinish = isFinish,
                timeRange = timeRange,
                calendarMode = calendarMode
            )
        }

        if (isFinish) {
            FormCard(title = "경험") {
                ExperienceSection(draft = draft, context = context, onDraftChange = onDraftChange)
            }
        }

        // Both the caller's flag and finish mode must hold; showLiveNotification alone never shows
        // this card.
        if (showLiveNotification && isFinish) {
            FormCard(
                title = "타임라인 알림 표시"
            ) {
                LiveNotificationSection(
                    enabled = liveNotificationEnabled,
                    onEnabledChange = onLiveNotificationChange,
                    notificationsAllowed = notificationsAllowed,
                    onRequestPermission = onRequestNotificationPermission
                )
            }
        }

        // The consumer section is the only input card shown in both modes, apart from time.
        IngestionCard {
            ConsumerSection(
                draft = draft,
                onDraftChange = onDraftChange,
                showConsumerPicker = showConsumerPicker,
                newConsumerInput = newConsumerInput
            )
        }

        if (!isFinish) {
            IngestionCard {
                NoteSection(
                    draft = draft,
                    onDraftChange = onDraftChange,
                    isFinish = false,
                    forceFinishMode = false
                )
            }
        }

        if (!isFinish) {
            // The click first hands the draft to onAddAtSameTime synchronously, then starts
            // reportPartyModeFromDraft on the caller's scope, so the suspend call does not block
            // the click; both receive the same draft instance.
            CloneIngestionRow(
                onAdd = {
                    onAddAtSameTime(draft)
                    scope.launch {
                        viewModel.reportPartyModeFromDraft(draft)
                    }
                }
            )
        }

        if (isFinish) {
            FormCard(title = "섭취 메모") {
                NoteSection(
                    draft = draft,
                    onDraftChange = onDraftChange,
                    isFinish = true
                )
            }
        }

        // Adds 24dp below the last card inside the scroll area, on top of the 10dp spacing between
        // items.
        Spacer(Modifier.height(24.dp))
    }
}
