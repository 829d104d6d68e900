/*
 * Draws the dose-entry part of the add-ingestion form inside a column: an optional class header
 * with range text and dots, an expandable class description, a numeric field and an estimate
 * switch. DoseInputContent is the entry point; it builds a DoseCardContent and invokes it with the
 * receiving ColumnScope. State lives in the caller's MutableState objects: the header toggles
 * classExpanded, the field writes doseText, and the switch writes isEstimate, which also hides the
 * dots.
 */
package com.cybenex.kjournal.ui.addingestion

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Info
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp

import com.cybenex.kjournal.data.substances.DoseClass
import com.cybenex.kjournal.data.substances.DoseDto
import com.cybenex.kjournal.ui.substances.DOSE_CLASSES
import com.cybenex.kjournal.ui.substances.formatDoseNumber

/**
 * Holds every input for one composition pass; the three MutableState fields belong to the caller,
 * and this class only reads and writes their values.
 */
private class DoseCardContent(
    private val showClassInfo: Boolean,
    private val doseClass: DoseClass?,
    private val dose: DoseDto?,
    private val doseError: Boolean,
    private val dotCount: Int?,
    private val classExpanded: MutableState<Boolean>,
    private val classColor: Color,
    private val isEstimate: MutableState<Boolean>,
    private val doseText: MutableState<String>,
    private val units: String
) : @Composable (ColumnScope) -> Unit {
    @Composable
    override fun invoke(instance: ColumnScope) {
        if (showClassInfo) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The clickable range header needs both a class and a dose; without them the row
                // can still show the dots on their own.
                if (doseClass != null && dose != null) {
                    Row(
                        modifier = Modifier
                            .weight(1f)
                            .clickable { classExpanded.value = !classExpanded.value },
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Icon(
                            imageVector = Icons.Outlined.Info,
                            contentDescription = "정보",
                            modifier = Modifier.size(24.dp),
                            tint = classColor
                        )
                        Spacer(modifier = Modifier.width(8.dp))

                        val lightMin = dose.lightMin
                        val commonMin = dose.commonMin
                        val strongMin = dose.strongMin
                        val heavyMin = dose.heavyMin
                        val doseUnits = dose.units

                        // The when lists every DoseClass case with no else branch, so adding a
                        // class requires a new label here. Each class shows the span up to the
                        // next class's minimum: with lightMin 10, commonMin 20 and units mg, LIGHT
                        // shows its label followed by 10-20 mg, with each number run through
                        // formatDoseNumber.
                        val displayText = when (doseClass) {
                            DoseClass.THRESHOLD -> "역치 ${lightMin.formatDoseNumber()} $doseUnits"
                            DoseClass.LIGHT -> "낮음 ${lightMin.formatDoseNumber()}-${commonMin.formatDoseNumber()} $doseUnits"
                            DoseClass.COMMON -> "보통 ${commonMin.formatDoseNumber()}-${strongMin.formatDoseNumber()} $doseUnits"
                            DoseClass.STRONG -> "강함 ${strongMin.formatDoseNumber()}-${heavyMin.formatDoseNumber()} $doseUnits"
                            // HEAVY has no upper bound, so it shows only heavyMin followed by an
                            // or-more suffix.
                            DoseClass.HEAVY -> "매우 강함 ${heavyMin.formatDoseNumber()} $doseUnits 이상"
                        }
                        Text(
                            text = displayText,
                            color = classColor,
                            maxLines = 1,
                            style = MaterialTheme.typography.bodyMedium
                        )
                    }
                }
                val displayDots = dotCount
                // Dots are hidden while the dose is marked as an estimate, and also when no count
                // is given.
                if (displayDots != null && isEstimate.value.not()) {
                    val isDark = isSystemInDarkTheme()
                    val colorr = Color(if (isDark) 0xFFE3E2E9 else 0xFF1A1B21)
                    DoseDots(displayDots, colorr)
                }
            }
            // Visibility needs a non-null class as well as the expanded flag, so a stored true
            // stays collapsed while no class is known.
            instance.AnimatedVisibility(visible = doseClass != null && classExpanded.value) {
                DoseClassBody(doseClass)
            }
            Spacer(modifier = Modifier.height(8.dp))
        }

        // Stores the raw text on every keystroke without parsing it; doseError comes from the
        // caller and also turns the trailing units label to the error color.
        OutlinedTextField(
            value = doseText.value,
            onValueChange = { doseText.value = it },
            label = { },
            modifier = Modifier.fillMaxWidth(),
            isError = doseError,
            trailingIcon = { Text(text = units, color = if (doseError) MaterialTheme.colorScheme.error else MaterialTheme.colorScheme.onSurfaceVariant) },
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Number
            ),
            singleLine = true
        )

        Row(verticalAlignment = Alignment.CenterVertically) {
            // Flipping this also hides or shows the dose dots above on the next recomposition.
            Switch(
                checked = isEstimate.value,
                onCheckedChange = { isEstimate.value = it }
            )

            Spacer(modifier = Modifier.width(12.dp))

            Text(
                text = "추정",
                style = MaterialTheme.typography.bodyLarge
            )
        }
    }
}

/**
 * Builds a new DoseCardContent on every call. Arguments are passed by position, and
 * classExpandedDelegate and isEstimateDelegate are both MutableState<Boolean>, so swapping them
 * would still compile but would swap their behavior.
 */
@Composable
fun ColumnScope.DoseInputContent(
    showClassInfo: Boolean,
    doseClass: DoseClass?,
    dose: DoseDto?,
    doseError: Boolean,
    dotCount: Int?,
    classExpandedDelegate: MutableState<Boolean>,
    classColor: Color,
    isEstimateDelegate: MutableState<Boolean>,
    doseTextDelegate: MutableState<String>,
    units: String,
) = DoseCardContent(
    showClassInfo, doseClass, dose, doseError, dotCount, classExpandedDelegate, classColor, isEstimateDelegate,
    doseTextDelegate, units,
)(this)

@Composable
fun AnimatedVisibilityScope.DoseClassBody(currentClass: DoseClass?) {
    if (currentClass == null) return
    // Looks up the description by enum position, so DOSE_CLASSES must follow DoseClass's
    // declaration order; an ordinal past the end of the list falls back to the first entry.
    val info = DOSE_CLASSES.getOrElse(currentClass.ordinal) { DOSE_CLASSES.first() }
    Text(
        text = info.body,
        style = MaterialTheme.typography.bodyMedium,
        color = Color(if (isSystemInDarkTheme()) 0xFFC5C6D0 else 0xFF454650),
        modifier = Modifier.padding(top = 8.dp)
    )
}
