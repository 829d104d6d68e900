/*
 * Holds a section title, its modifier and both flag words, and draws SectionTitle with them on
 * each call.
 */
package com.cybenex.kjournal.ui.substances

import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

class SectionTitleLambda(
    val title: String,
    val modifier: Modifier,
    val changed: Int,
    val defaults: Int,
) : kotlin.jvm.functions.Function2<ComposerImpl, Int, Unit> {
    override fun invoke(composer: ComposerImpl, changedArg: Int) {
        // defaults is passed on unchanged; only changed gets bit 1 set.
        val flags = updateChangedFlags(changed or 0b1)
        SectionTitle(title, modifier, composer, flags, defaults)
    }
}
