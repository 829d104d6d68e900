/*
 * Adapts a four-argument save callback into a coroutine call to the view model's update, which
 * also receives the note being edited and onSaved.
 */
package com.cybenex.kjournal.ui.experience

import androidx.lifecycle.viewModelScope
import com.cybenex.kjournal.data.room.converter.AdaptiveColor
import com.cybenex.kjournal.data.room.entity.TimedNote
import java.time.Instant
import kotlinx.coroutines.launch

class TimedNoteUpdateAction(private val model: TimedNoteViewModel, private val note: TimedNote, private val onSaved: () -> Unit) : Function4<String, Instant, Boolean, AdaptiveColor, Unit> {
    /**
     * Returns at once; the update runs later on the view model's scope, so onSaved is handed to
     * update rather than called here.
     */
    override fun invoke(
        text: String,
        time: Instant,
        isPartOfTimeline: Boolean,
        color: AdaptiveColor
    ) {
        // Arguments are reordered for update: time comes before text, and colour before
        // the flag.
        model.viewModelScope.launch { model.update(note, time, text, color, isPartOfTimeline, onSaved) }
    }

}
