/*
 * Shows a settings screen with one on/off switch per substance in a fixed list, backed by a set of
 * enabled names from a SettingsRepository. The screen collects the repository's
 * substanceInteractions flow as state. Each toggle launches a coroutine that rebuilds the whole
 * set from that state and writes it back. The switch changes only when the flow emits the stored
 * set. PreferenceCardList places the rows in one outlined card, and InteractionSubstanceRow draws
 * each label and switch.
 */
package com.cybenex.kjournal.ui.interactions

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedCard
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import kotlinx.coroutines.launch

import com.cybenex.kjournal.KJournalApplication
import com.cybenex.kjournal.settings.SettingsRepository

/**
 * Gives the row order. Each entry is both the shown label and the value stored in the enabled set,
 * so a renamed entry no longer matches a name saved earlier.
 */
val INTERACTION_SUBSTANCES = listOf(
    "알코올",
    "카페인",
    "THC",
    "자몽",
    "호르몬 피임약",
    "니코틴",
    "리튬",
    "MAOI",
    "SSRIs",
    "SNRIs",
    "5-하이드록시트립토판",
    "삼환계 항우울제",
    "항생제",
    "항히스타민제",
)

/**
 * SIDE_PADDING is used twice: as the card's gap from the screen edges and, through CARD_PADDING,
 * as the rows' inset inside the card, so both are 10.dp.
 */
val SIDE_PADDING = 10.dp
val TOP_PADDING = 9.dp
val CARD_PADDING = SIDE_PADDING
val CARD_CORNER = 12.dp
val ROW_HEIGHT = 48.dp

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun InteractionSettingsScreen(
    onBack: () -> Unit,
    modifier: Modifier = Modifier,
    repository: SettingsRepository = (LocalContext.current.applicationContext as KJournalApplication)
        .container
        .settings,
) {
    // This scope is tied to the composition, so a write still running when the screen leaves
    // composition is cancelled.
    val scope = rememberCoroutineScope()
    // Until the flow first emits, every switch shows off because the initial value is an empty
    // set.
    val enabled = repository.substanceInteractions.collectAsStateWithLifecycle(initialValue = emptySet())
    // With zero window insets, the scaffold's content padding covers the top bar but no system bar
    // insets.
    val contentInsets = WindowInsets(0, 0, 0, 0)
    Scaffold(
        modifier = modifier,
        topBar = {
            TopAppBar(
                title = { Text("약물 상호작용 체크") },
                navigationIcon = {
                    IconButton(onClick = onBack) {
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
                    }
                },
            )
        },
        contentWindowInsets = contentInsets,
    ) { contentPadding ->
        PreferenceCardList(
            horizontalPadding = SIDE_PADDING,
            contentPadding = contentPadding,
        ) {
            // The name is the lazy-list key, so each entry must be unique. A repeated key makes
            // LazyColumn throw.
            items(INTERACTION_SUBSTANCES, key = { it }) { name ->
                InteractionSubstanceRow(
                    label = name,
                    checked = name in enabled.value,
                    onCheckedChange = { checked ->
                        scope.launch {
                            // Persist the full set with this substance added or removed.
                            val names = enabled.value.toMutableSet()
                            // For example, if {A} is enabled, turning B on writes {A, B} and then
                            // turning A off writes {B}. Adding a name already present, or removing
                            // one that is absent, leaves the set unchanged.
                            if (checked) {
                                names.add(name)
                            } else {
                                names.remove(name)
                            }
                            // The switch does not flip locally. checked is read from the collected
                            // flow, so the UI updates only after the repository emits the new set.
                            repository.setSubstanceInteractions(names)
                        }
                    },
                )
            }
        }
    }
}

@Composable
fun InteractionSubstanceRow(
    label: String,
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(ROW_HEIGHT),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The weight makes the label fill the leftover width, which pushes the switch to the row's
        // end.
        Text(
            text = label,
            modifier = Modifier.weight(1f),
            style = MaterialTheme.typography.bodyLarge,
        )
        // The label doubles as the switch's description, so accessibility services announce which
        // substance it controls.
        Switch(
            checked = checked,
            onCheckedChange = onCheckedChange,
            modifier = Modifier.semantics { contentDescription = label },
        )
    }
}

/** The screen's rows in one outlined card, below the top bar. */
@Composable
fun PreferenceCardList(
    horizontalPadding: Dp,
    contentPadding: PaddingValues,
    content: LazyListScope.() -> Unit,
) {
    // The scaffold padding is applied first to clear the top bar, then a 10.dp gap on each side
    // and a 9.dp gap on top.
    OutlinedCard(
        modifier = Modifier
            .padding(contentPadding)
            .padding(start = horizontalPadding, top = TOP_PADDING, end = horizontalPadding),
        shape = RoundedCornerShape(CARD_CORNER),
    ) {
        // The caller's content lambda adds the rows, and they scroll inside the card.
        LazyColumn(modifier = Modifier.padding(horizontal = CARD_PADDING), content = content)
    }
}
