/*
 * One no-argument callback class serves four actions, and the kind fixed by each public
 * constructor selects which one runs. The actions are saving a custom unit draft through the
 * editor view model, completing an ingestion draft, opening a timed note with the pending values,
 * and starting a watch face install. The private constructor keeps every argument in untyped
 * slots. invoke casts the slots back by kind, so each branch relies on the exact slot order its
 * constructor uses. All four constructors put MutableState objects in the first and second state
 * slots.
 */
package com.cybenex.kjournal.ui.customunits

import android.content.Context

import androidx.compose.runtime.MutableState

import com.cybenex.kjournal.data.room.converter.AdaptiveColor
import com.cybenex.kjournal.ui.addingestion.IngestionDraft
import com.cybenex.kjournal.ui.settings.installWatchFace

import java.time.Instant

import kotlinx.coroutines.launch
import kotlinx.coroutines.CoroutineScope

class AddCustomUnitScreenLambda4 private constructor(
    private val kind: Int,
    private val primary: Any?,
    private val secondary: Any?,
    private val firstState: MutableState<*>?,
    private val secondState: MutableState<*>?,
    private val extra: Any?,
) : () -> Unit {

    /**
     * Kind 0 stores the states themselves, not their values, so invoke reads the draft and lists
     * as they are at tap time.
     */
    constructor(
        vm: CustomUnitEditorViewModel,
        onSaved: () -> Unit,
        draft: MutableState<*>,
        pending: MutableState<*>,
        pendingRoaInfos: MutableState<*>,
    ) : this(0, vm, onSaved, draft, pending, pendingRoaInfos)

    /**
     * Kind 1 keeps limitMsg in extra, and it becomes the customUnitSubstance of the completed
     * draft.
     */
    constructor(
        onComplete: (IngestionDraft) -> Unit,
        draft: IngestionDraft,
        limitMsg: String?,
        registerMissing: MutableState<*>,
        cancelConfirm: MutableState<*>,
    ) : this(1, onComplete, draft, registerMissing, cancelConfirm, limitMsg)

    /**
     * Kind 2 puts color in secondary, text in the first slot, time in the second slot and the
     * content-warning flag in extra.
     */
    constructor(
        onNavigateToTimedNote: (String, Instant, Boolean, AdaptiveColor?) -> Unit,
        text: MutableState<String>,
        time: MutableState<Instant>,
        contentWarning: MutableState<Boolean>,
        color: MutableState<AdaptiveColor?>,
    ) : this(2, onNavigateToTimedNote, color, text, time, contentWarning)

    /**
     * Kind 3 uses the installing flag as the first state and the status text as the second, with
     * the callback and context in secondary and extra.
     */
    constructor(
        scopeFiller: CoroutineScope,
        installing: MutableState<Boolean>,
        status: MutableState<String>,
        onWearUnblocked: (Boolean) -> Unit,
        appContext: Context,
    ) : this(3, scopeFiller, onWearUnblocked, installing, status, appContext)

    override fun invoke() {
        @Suppress("UNCHECKED_CAST")
        val first = firstState as MutableState<Any?>
        @Suppress("UNCHECKED_CAST")
        val second = secondState as MutableState<Any?>

        when (kind) {
            0 -> {
                val vm = primary as CustomUnitEditorViewModel
                @Suppress("UNCHECKED_CAST")
                val onSaved = secondary as () -> Unit
                val draft = first.value as CustomUnitDraft
                @Suppress("UNCHECKED_CAST")
                val pending = second.value as List<Nothing>
                @Suppress("UNCHECKED_CAST")
                val pendingRoaInfos = (extra as MutableState<*>).value as List<Nothing>
                vm.create(draft, pending, pendingRoaInfos, onSaved)
            }
            1 -> {
                @Suppress("UNCHECKED_CAST")
                val onComplete = primary as (IngestionDraft) -> Unit
                val draft = secondary as IngestionDraft
                // registerMissing is reset before the draft is handed on, and cancelConfirm only
                // after onComplete returns.
                first.value = false
                onComplete.invoke(draft.copy(customUnitSubstance = extra as String?))
                second.value = false
            }
            2 -> {
                @Suppress("UNCHECKED_CAST")
                val onNavigateToTimedNote =
                    primary as (String, Instant, Boolean, AdaptiveColor?) -> Unit
                val pendingText = first.value as String
                val pendingTime = second.value as Instant
                // All four values are read when invoked, so edits made after this callback was
                // built are included.
                val pendingColor = (secondary as MutableState<*>).value as AdaptiveColor?
                val pendingContentWarning = (extra as MutableState<*>).value as Boolean
                onNavigateToTimedNote(
                    pendingText,
                    pendingTime,
                    pendingContentWarning,
                    pendingColor
                )
            }
            else -> {
                // Ignore repeated taps while an install is already running.
                if (!(first.value as Boolean)) {
                    first.value = true
                    // A progress message is shown before the install starts.
                    second.value = "워치페이스 준비 중…"
                    val scopeFiller = primary as CoroutineScope
                    @Suppress("UNCHECKED_CAST")
                    val onWearUnblocked = secondary as (Boolean) -> Unit
                    val appContext = extra as Context
                    // The install runs in the given scope and receives the status and installing
                    // states, so it can update both itself.
                    scopeFiller.launch {
                        installWatchFace(onWearUnblocked, appContext, second, first)
                    }
                }
            }
        }
    }
}
