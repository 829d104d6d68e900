/*
 * Packs several unrelated callbacks into one no-argument function. classId picks the action, and
 * the generic first to fourth fields and the two MutableState fields are cast to the types that
 * action needs. Branch 0 turns a date picker selection into an ordered StatsDateRange, and branch
 * 1 refreshes a status and starts a sync. Branch 2 launches the name dictionary coroutine, and the
 * default branch saves an experience edit. The secondary constructors fix the slot order and
 * classId for the last two cases.
 */
package com.cybenex.kjournal.ui.stats

import android.content.Context
import android.content.SharedPreferences
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.material3.DatePickerStateImpl
import androidx.compose.runtime.MutableState
import androidx.lifecycle.ViewModelKt
import com.cybenex.kjournal.domain.stats.StatsDateRange
import com.cybenex.kjournal.feature.menhera.MenheraWikiScreenKt
import com.cybenex.kjournal.feature.tool.KJournalNameDictionary
import com.cybenex.kjournal.feature.tool.`KJournalToolScreenKt$KJournalToolScreen$3$1$7$5$1$1`
import com.cybenex.kjournal.ui.addingestion.`IngestionFormKt$$ExternalSyntheticLambda5`
import com.cybenex.kjournal.ui.experience.EditExperienceViewModel
import com.cybenex.kjournal.ui.experience.EditExperienceViewModelSave
import java.time.Instant
import java.time.ZoneId
import kotlinx.coroutines.JobKt
import kotlinx.coroutines.internal.ContextScope

// Shared callback class: classId selects the action and how the captured values are read.
class StatsDetailScreen12Lambda0(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val fourth: Any?,
    @JvmField val firstState: MutableState<Any?>,
    @JvmField val secondState: MutableState<Any?>,
    @JvmField val classId: Int,
) : Function0<Any?> {

    /**
     * Puts locationNameState and flagState in the third and fourth slots, and the title and notes
     * states in firstState and secondState. classId 3 routes calls to the default branch.
     */
    constructor(
        viewModel: EditExperienceViewModel,
        onSaved: Function0<Unit>,
        titleState: MutableState<Any?>,
        notesState: MutableState<Any?>,
        locationNameState: MutableState<Any?>,
        flagState: MutableState<Any?>,
    ) : this(viewModel, onSaved, locationNameState, flagState, titleState, notesState, 3)

    /**
     * Places the launcher in the fourth slot after the context, matching the casts made in branch
     * 2.
     */
    constructor(
        scope: ContextScope,
        dictionary: KJournalNameDictionary,
        context: Context,
        firstState: MutableState<Any?>,
        secondState: MutableState<Any?>,
        launcher: ManagedActivityResultLauncher<*, *>,
    ) : this(scope, dictionary, context, launcher, firstState, secondState, 2)

    override fun invoke(): Any? {
        when (this.classId) {
            0 -> {
                val selectedMillis = (first as DatePickerStateImpl).selectedDateMillis
                val range = (firstState.value as StatsDetailState).dateRange
                // Nothing is updated when the picker has no selection or the state has no range,
                // but secondState is still cleared below.
                if (selectedMillis != null && range != null) {
                    // Converting the epoch millis in the captured zone gives the calendar day in
                    // that zone rather than in UTC.
                    val date = Instant.ofEpochMilli(selectedMillis).atZone(second as ZoneId).toLocalDate()
                    // Keep the range ordered: collapse to a single day when the picked date crosses the other end
                    val newRange = if ((third as PickerTarget?) == PickerTarget.START) {
                        val end = range.end
                        // Take a range from day 5 to day 10. As START, picking day 12 gives 12 to
                        // 12 and picking day 7 gives 7 to 10. As END, picking day 3 gives 3 to 3
                        // and picking day 8 gives 5 to 8.
                        if (date.isAfter(end)) StatsDateRange(date, date) else StatsDateRange(date, end)
                    } else {
                        val start = range.start
                        if (date.isBefore(start)) StatsDateRange(date, date) else StatsDateRange(start, date)
                    }
                    val mutableState = (fourth as StatsDetailViewModel).dateRange
                    mutableState.updateState(null, newRange)
                }
                secondState.value = null
            }
            1 -> {
                firstState.value = MenheraWikiScreenKt.computeStatus(first as SharedPreferences)
                val onDone = `IngestionFormKt$$ExternalSyntheticLambda5`(secondState, 1)
                MenheraWikiScreenKt.`_access$runSync`(
                    second as Context,
                    third as ContextScope,
                    fourth as Function1<*, *>,
                    onDone
                )
            }
            2 -> {
                val launcher = fourth as ManagedActivityResultLauncher<*, *>
                val dictionary = second as KJournalNameDictionary
                val context = third as Context
                val block = `KJournalToolScreenKt$KJournalToolScreen$3$1$7$5$1$1`(
                    dictionary, context, firstState, secondState, launcher, null
                )
                JobKt.`launch$default`(first as ContextScope, null, null, block, 3)
            }
            else -> {
                // The values are read when the callback runs, not when it is built, so the latest
                // text is saved. Each cast throws if its state holds another type.
                val title = firstState.value as String
                val notes = secondState.value as String
                val locationName = (third as MutableState<*>).value as String
                val flag = (fourth as MutableState<*>).value as Boolean
                val viewModel = first as EditExperienceViewModel
                val onSaved = second as Function0<*>
                // Launching in the view model scope ties the save to the view model's lifetime
                // rather than to the composition; onSaved is passed into the save block.
                JobKt.`launch$default`(
                    ViewModelKt.getViewModelScope(viewModel), null, null,
                    EditExperienceViewModelSave(viewModel, title, notes, flag, locationName, onSaved, null), 3
                )
            }
        }
        return Unit
    }
}
