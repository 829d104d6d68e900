/*
 * Runs the view model's load for a timed note id on its own coroutine scope.
 */
package com.cybenex.kjournal.ui.experience

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

fun startTimedNoteLoad(viewModel: TimedNoteViewModel, noteId: Int) {
    viewModel.viewModelScope.launch { viewModel.load(noteId) }
}
