/*
 * A suspending block, shaped for a coroutine-launching effect, that moves focus to the name field
 * and ignores its CoroutineScope receiver.
 */
package com.cybenex.kjournal.ui.customunits

import androidx.compose.ui.focus.FocusRequester

import kotlinx.coroutines.CoroutineScope

class CustomUnitEditorFocusEffect(
    private val nameFocus: FocusRequester,
) : suspend (CoroutineScope) -> Unit {
    public override suspend fun invoke(receiver: CoroutineScope) {
        nameFocus.requestFocus()
    }
}
