/*
 * Asks the given FocusRequester for focus when called from a suspending effect.
 */
package com.cybenex.kjournal.ui.customunits

import androidx.compose.ui.focus.FocusRequester

internal class FocusRequestEffect(private val nameFocus: FocusRequester) {
    suspend operator fun invoke() {
        nameFocus.requestFocus()
    }
}
