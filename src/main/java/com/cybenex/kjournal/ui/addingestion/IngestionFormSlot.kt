/*
 * Groups of input-form controls, each kept in a small holder class whose operator invoke is a
 * member extension of ColumnScope, so it can only be called where the holder and a ColumnScope are
 * both in scope, and what it emits becomes items of that column. Holders take either plain values
 * with change callbacks, where the caller must feed the new value back in, or MutableState objects
 * that the composables read and sometimes write directly. The ingestion slot never mutates its
 * draft; every edit builds a copy and hands it to onDraftChange. The notification, timeline and
 * dosage slots only display state and call their callbacks or set flags.
 */
package com.cybenex.kjournal.ui.addingestion

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.cybenex.kjournal.data.room.converter.AdaptiveColor
import com.cybenex.kjournal.data.substances.SubstanceDto
import com.cybenex.kjournal.ui.substancecolors.composeColor
import com.cybenex.kjournal.ui.substances.InfoRow
import com.cybenex.kjournal.ui.substances.RouteBlock
import com.cybenex.kjournal.ui.substances.SectionTitle
import com.cybenex.kjournal.ui.theme.kjournalDividerColor

/**
 * Renders the unit, dose and estimate inputs; doseConfirmed is the one value it writes itself, and
 * doseInvalid is only read to pick the error styling.
 */
internal class IngestionFormSlot(
    val draft: IngestionDraft,
    val onDraftChange: (IngestionDraft) -> Unit,
    val doseConfirmed: MutableState<Boolean>,
    val doseInvalid: Boolean,
) {
    @Composable
    operator fun ColumnScope.invoke() {
        val currentDraft = draft
        val currentOnDraftChange = onDraftChange
        val currentDoseConfirmed = doseConfirmed
        val currentDoseInvalid = doseInvalid
        // Each handler is keyed on the draft so it copies the latest draft; a handler kept from an
        // older draft would overwrite newer edits with stale fields. For example, with units "mg"
        // and dose "10", typing "g" in units sends copy(units = "g") and dose stays "10".
        val doseConfirmedChecked = remember(currentOnDraftChange, currentDraft) {
            { value: Boolean ->
                currentDoseConfirmed.value = value
                // Unchecking clears the dose through the callback, while checking only flips the
                // state and leaves the draft untouched.
                if (!value) currentOnDraftChange(currentDraft.copy(dose = ""))
            }
        }
        val unitsText = remember(currentOnDraftChange, currentDraft) {
            { value: String ->
                currentOnDraftChange(currentDraft.copy(units = value))
            }
        }
        val doseText = remember(currentOnDraftChange, currentDraft) {
            { value: String ->
                currentOnDraftChange(currentDraft.copy(dose = value))
            }
        }
        val estimateChecked = remember(currentOnDraftChange, currentDraft) {
            { value: Boolean ->
                currentOnDraftChange(currentDraft.copy(isEstimate = value))
            }
        }
        val estimatedDoseDeviationText = remember(currentOnDraftChange, currentDraft) {
            { value: String ->
                currentOnDraftChange(currentDraft.copy(estimatedDoseStandardDeviation = value))
            }
        }

        CheckRow(checked = currentDoseConfirmed.value, onCheckedChange = doseConfirmedChecked)
        OutlinedTextField(
            value = currentDraft.units,
            onValueChange = unitsText,
            modifier = Modifier.fillMaxWidth(),
            label = {
                Text("단위")
            },
            isError = false,
            singleLine = true,
        )
        // The dose can only be edited once it has been confirmed
        OutlinedTextField(
            value = currentDraft.dose,
            onValueChange = doseText,
            modifier = Modifier.fillMaxWidth(),
            enabled = currentDoseConfirmed.value,
            label = {
                Text("용량")
            },
            trailingIcon = {
                Text(currentDraft.units)
            },
            supportingText = if (currentDoseInvalid) {{
                Text("올바른 값을 입력하세요")
            }} else {
                null
            },
            isError = currentDoseInvalid,
            singleLine = true,
        )
        SwitchRow(
            text = "\ucd94\uc815",
            checked = currentDraft.isEstimate,
            onCheckedChange = estimateChecked,
        )
        // Switching the estimate off only hides this field; estimatedDoseStandardDeviation keeps
        // its text and shows again when the switch is turned back on.
        if (currentDraft.isEstimate) {
            OutlinedTextField(
                value = currentDraft.estimatedDoseStandardDeviation,
                onValueChange = estimatedDoseDeviationText,
                modifier = Modifier.fillMaxWidth(),
                label = {
                    Text("표준편차")
                },
                isError = false,
                singleLine = true,
            )
        }
    }
}

/**
 * Reads notificationsAllowed but never writes it, so the caller has to update it, for example
 * after returning from settings, for this slot to change.
 */
private class NotificationFormSlot(
    val keepNotification: Boolean,
    val onKeepNotificationChange: (Boolean) -> Unit,
    val notificationsAllowed: MutableState<Boolean>,
    val onOpenSettings: () -> Unit,
) {
    @Composable
    operator fun ColumnScope.invoke() {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // Weight 1f lets the caption take the remaining width and pushes the switch to the
            // row's end. The text color is one of two fixed values chosen by the system dark
            // setting.
            Text(
                text = "\uc800\uc7a5 \ud6c4\uc5d0\ub3c4 \uc54c\ub9bc\uc5d0\uc11c \ud604\uc7ac \ud6a8\uacfc \ud0c0\uc784\ub77c\uc778\uc744 \ubcfc \uc218 \uc788\uac8c \uc720\uc9c0\ud569\ub2c8\ub2e4.",
                modifier = Modifier.weight(1f),
                color = Color(if (isSystemInDarkTheme()) 0xFFC5C6D0 else 0xFF454650),
                style = MaterialTheme.typography.bodySmall,
            )
            // The switch is only offered while notifications are permitted
            if (notificationsAllowed.value) {
                Switch(checked = keepNotification, onCheckedChange = onKeepNotificationChange)
            }
        }
        // When notifications are not allowed, an error-colored hint replaces the switch, followed
        // by a right-aligned button that only calls onOpenSettings.
        if (!notificationsAllowed.value) {
            Text(
                text = "\uc774 \uae30\ub2a5\uc744 \uc0ac\uc6a9\ud558\ub824\uba74 \ud734\ub300\uc804\ud654\uc758 \uc2dc\uc2a4\ud15c \uc124\uc815\uc5d0\uc11c \uc54c\ub9bc\uc744 \ud5c8\uc6a9\ud558\uc138\uc694.",
                modifier = Modifier.padding(top = 8.dp),
                color = MaterialTheme.colorScheme.error,
                style = MaterialTheme.typography.bodySmall,
            )
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.End,
            ) {
                TextButton(onClick = onOpenSettings) {
                    Text("설정 열기")
                }
            }
        }
    }
}

/**
 * Writes showOnTimeline and showColorPicker straight into the given states; nothing here resets
 * showColorPicker or draws the picker, so whatever reads that flag must do both.
 */
internal class TimelineColorSlot(
    val showOnTimeline: MutableState<Boolean>,
    val isDarkTheme: Boolean,
    val color: MutableState<AdaptiveColor>,
    val showColorPicker: MutableState<Boolean>,
) {
    @Composable
    operator fun ColumnScope.invoke() {
        Column(modifier = Modifier.fillMaxWidth()) {
            Text(
                text = "\ud0c0\uc784\ub77c\uc778\uc5d0 \ud45c\uc2dc",
                modifier = Modifier.padding(horizontal = 10.dp, vertical = 8.dp),
                style = MaterialTheme.typography.bodyLarge,
            )
            HorizontalDivider(color = kjournalDividerColor())
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 10.dp, vertical = 8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The switch and the swatch are independent: turning the switch off does not
                // disable color editing.
                Switch(
                    checked = showOnTimeline.value,
                    onCheckedChange = remember {
                        { value: Boolean ->
                            showOnTimeline.value = value
                        }
                    },
                )
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Center,
                ) {
                    // Clipping comes before background and clickable in the chain, so both the
                    // fill and the touch feedback follow the rounded corners. The fill uses the
                    // adaptive color resolved for isDarkTheme.
                    Box {
                        // Color swatch that opens the color picker
                        Box(
                            modifier = Modifier
                                .size(50.dp)
                                .clip(RoundedCornerShape(6.dp))
                                .background(color.value.composeColor(isDarkTheme))
                                .clickable(onClick = remember { { showColorPicker.value = true } }),
                            contentAlignment = Alignment.Center,
                        ) {
                            Icon(
                                imageVector = Icons.Filled.Edit,
                                contentDescription = "\uc0c9\uc0c1 \ud3b8\uc9d1",
                                modifier = Modifier.size(20.dp),
                            )
                        }
                    }
                }
            }
        }
    }
}

/**
 * Shows substance dosage information and two info rows, and owns no state of its own.
 */
internal class DosageSectionSlot(
    val hideVolumetricDosing: Boolean,
    val onVolumetricDosingClick: () -> Unit,
    val onDosageClassificationClick: () -> Unit,
    val substance: SubstanceDto,
) {
    @Composable
    operator fun ColumnScope.invoke() {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(10.dp),
        ) {
            SectionTitle("\ubcf5\uc6a9\ub7c9")
            // The remark line is omitted when the text is empty, so no top gap is left for it.
            if (substance.dosageRemark.isNotEmpty()) {
                Text(
                    text = substance.dosageRemark,
                    modifier = Modifier.padding(top = 3.dp),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodyLarge,
                )
            }
            // The first route gets a 13dp spacer and every later one a divider plus a 4dp spacer.
            // Three routes give spacer, block, divider, spacer, block, divider, spacer, block.
            // With no routes the loop emits nothing and the closing divider follows the title or
            // remark.
            substance.roas.forEachIndexed { index, roa ->
                if (index > 0) {
                    HorizontalDivider(modifier = Modifier.padding(top = 9.dp))
                    Spacer(modifier = Modifier.height(4.dp))
                } else {
                    Spacer(modifier = Modifier.height(13.dp))
                }
                RouteBlock(roa)
            }
            HorizontalDivider(modifier = Modifier.padding(top = 9.dp, bottom = 5.dp))
            Text(
                text = "\uac1c\uc778\ubcc4 \uccb4\uc911, \ub0b4\uc131, \uc2e0\uc9c4\ub300\uc0ac \ubc0f \ubbfc\uac10\ub3c4\uc758 \ucc28\uc774\ub85c \uc778\ud574 \ud56d\uc0c1 \ub354 \ub0ae\uc740 \uc6a9\ub7c9\ubd80\ud130 \uc2dc\uc791\ud558\uc138\uc694.",
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.bodyLarge,
            )
        }
        // These rows sit outside the padded inner column and are added straight to the caller's
        // column; their dividers carry their own 10dp side insets to line up with the content
        // above. The volumetric row and its divider are both skipped when hideVolumetricDosing is
        // true.
        if (!hideVolumetricDosing) {
            HorizontalDivider(modifier = Modifier.padding(start = 10.dp, top = 5.dp, end = 10.dp))
            InfoRow("\uccb4\uc801 \ud22c\uc5ec", onVolumetricDosingClick)
        }
        HorizontalDivider(modifier = Modifier.padding(start = 10.dp, top = 5.dp, end = 10.dp))
        InfoRow("\ubcf5\uc6a9\ub7c9 \ubd84\ub958", onDosageClassificationClick)
    }
}
