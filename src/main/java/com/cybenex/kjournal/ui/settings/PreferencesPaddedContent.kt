/*
 * Lays out the scrollable body of a settings page: one outlined card of interaction-warning
 * options, with a checkbox row for each entry of INTERACTION_SUBSTANCES. The checked state of each
 * row comes from the caller's selectedSubstances set. A toggle builds a new set and saves it
 * through SettingsRepository on the caller's coroutine scope. It never writes selectedSubstances
 * itself, so a row only changes when the caller updates that state.
 */
package com.cybenex.kjournal.ui.settings

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedCard
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.cybenex.kjournal.settings.SettingsRepository
import com.cybenex.kjournal.ui.interactions.CARD_CORNER
import com.cybenex.kjournal.ui.interactions.CARD_PADDING
import com.cybenex.kjournal.ui.interactions.INTERACTION_SUBSTANCES
import com.cybenex.kjournal.ui.interactions.InteractionSubstanceRow
import com.cybenex.kjournal.ui.interactions.SIDE_PADDING
import com.cybenex.kjournal.ui.interactions.TOP_PADDING

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Composable
internal fun PreferencesPaddedContent(
    padding: PaddingValues,
    selectedSubstances: MutableState<Set<String>>,
    scope: CoroutineScope,
    settingsRepository: SettingsRepository,
) {
    // The incoming padding is applied before verticalScroll, so it insets the scroll viewport. The
    // SIDE_PADDING/TOP_PADDING padding after it belongs to the scrolled content and moves with it.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(padding)
            .verticalScroll(rememberScrollState())
            .padding(
                start = SIDE_PADDING,
                top = TOP_PADDING,
                end = SIDE_PADDING,
                bottom = SIDE_PADDING
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        OutlinedCard(
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(CARD_CORNER),
            colors = CardDefaults.outlinedCardColors(containerColor = MaterialTheme.colorScheme.surface),
            border = BorderStroke(
                1.dp,
                MaterialTheme.colorScheme.outlineVariant
            )
        ) {
            Column(
                modifier = Modifier.padding(CARD_PADDING),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // A bold title and a note saying that interactions with the listed substances are
                // warned about even when they were not logged.
                Text(
                    text = "상호작용 경고",
                    style = MaterialTheme.typography.titleMedium.copy(fontWeight = FontWeight.Bold)
                )
                Text(
                    text = "아래 물질과의 상호작용에 대해, 기록하지 않았더라도 경고를 받습니다.",
                    style = MaterialTheme.typography.bodySmall
                )
                // Rows follow the order of INTERACTION_SUBSTANCES, and membership in
                // selectedSubstances decides each check mark. Entries of the set that are not in
                // the list get no row.
                INTERACTION_SUBSTANCES.forEach { substance ->
                    val checked: Boolean = selectedSubstances.value.contains(substance)
                    // The new set is built from the value at toggle time. With {"A"} stored,
                    // checking "B" saves {"A","B"}, and unchecking "A" saves an empty set. Set
                    // plus and minus make a repeated add or remove a no-op, so duplicates are
                    // never saved.
                    InteractionSubstanceRow(
                        label = substance,
                        checked = checked,
                        onCheckedChange = { enabled ->
                            val current = selectedSubstances.value
                            val updated = if (enabled) current + substance else current - substance
                            scope.launch { settingsRepository.saveInteractionSubstances(updated) }
                        }
                    )
                }
            }
        }
    }
}
