/*
 * Small click actions for the ingestion and settings screens. Each one reads its MutableState
 * values at the moment it is invoked, then either passes them to a callback or view model, or
 * updates the draft through a copy. Menus and dialogs close right after the action, in the order
 * each invoke shows.
 */
package com.cybenex.kjournal.ui.addingestion

import android.content.Context
import android.content.SharedPreferences
import androidx.compose.runtime.MutableState
import com.cybenex.kjournal.data.room.converter.AdministrationRoute
import com.cybenex.kjournal.data.room.converter.ShulginRatingOption
import com.cybenex.kjournal.data.room.entity.CustomUnit
import com.cybenex.kjournal.feature.menhera.MenheraOAuth
import com.cybenex.kjournal.feature.menhera.computeStatus
import com.cybenex.kjournal.feature.tool.KJournalNameDictionary
import com.cybenex.kjournal.settings.SettingsRepository
import com.cybenex.kjournal.settings.WearSyncIntervalOption
import com.cybenex.kjournal.ui.customunits.CustomUnitDraft
import com.cybenex.kjournal.ui.customunits.CustomUnitEditorViewModel
import com.cybenex.kjournal.ui.settings.applyWearSyncInterval
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.security.MessageDigest
import java.security.SecureRandom
import java.time.Instant

/**
 * Picks one route from a dropdown. The draft is copied, never mutated, so onDraftChange receives a
 * new IngestionDraft.
 */
class SelectRouteAction(
    private val onDraftChange: (IngestionDraft) -> Unit,
    private val draft: IngestionDraft,
    private val route: AdministrationRoute,
    private val expandedState: MutableState<Boolean>,
) : () -> Unit {

    override fun invoke() {
        // The draft copy is taken at construction time, so it reflects the draft from when this
        // action was created, not any later edits.
        onDraftChange(draft.copy(administrationRoute = route))
        expandedState.value = false
    }
}

class ClearIngestionUnitsAction(
    private val onDraftChange: (IngestionDraft) -> Unit,
    private val draft: IngestionDraft,
    private val dialogState: MutableState<Boolean>,
    private val menuState: MutableState<Boolean>,
) : () -> Unit {

    /**
     * The dialog closes first and the menu last. Units become an empty string, not null.
     */
    override fun invoke() {
        dialogState.value = false
        onDraftChange(draft.copy(units = ""))
        menuState.value = false
    }
}

/**
 * Submits the trimmed name, the parsed amount and the note, or null for a blank note.
 */
class SubmitNameAmountAction(
    private val onSubmit: (String, Double?, String?) -> Unit,
    private val nameState: MutableState<String>,
    private val amountState: MutableState<String>,
    private val noteState: MutableState<String>,
) : () -> Unit {

    override fun invoke() {
        val name = nameState.value.trim()
        // A blank or non-numeric amount such as "1,5" becomes null, while the name is still
        // submitted. For example, " 2.5 " gives 2.5.
        val amount = amountState.value.trim().toDoubleOrNull()
        val note = noteState.value.trim()
        // The name is not checked for being blank here. A note made only of spaces is sent as
        // null.
        onSubmit(name, amount, if (!note.isBlank()) note else null)
    }
}

class UpdateCustomUnitAction(
    private val viewModel: CustomUnitEditorViewModel,
    private val unit: CustomUnit,
    private val onSaved: () -> Unit,
    private val draftState: MutableState<CustomUnitDraft>,
) : () -> Unit {

    override fun invoke() {
        // The draft is read when the click arrives, so the latest edits are saved. onSaved is
        // passed to the view model to call.
        viewModel.update(draftState.value, unit, onSaved)
    }
}

/**
 * Submits the chosen rating; the time is null when the current time is to be used.
 */
class SubmitRatingAction(
    private val onSubmit: (ShulginRatingOption, Instant?) -> Unit,
    private val optionState: MutableState<ShulginRatingOption>,
    private val useNowState: MutableState<Boolean>,
    private val timeState: MutableState<Instant>,
) : () -> Unit {

    override fun invoke() {
        // Example: with useNow set to true, the stored time is ignored and null is sent, even if
        // the user had picked a time.
        onSubmit(optionState.value, if (!useNowState.value) timeState.value else null)
    }
}

class SaveWearSyncIntervalAction(
    private val scope: CoroutineScope,
    private val expandedState: MutableState<Boolean>,
    private val repository: SettingsRepository,
    private val option: WearSyncIntervalOption,
) : () -> Unit {

    override fun invoke() {
        scope.launch {
            applyWearSyncInterval(repository, option)
        }
        // The menu closes right away, without waiting for applyWearSyncInterval in the coroutine
        // to finish.
        expandedState.value = false
    }
}
