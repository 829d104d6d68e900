/*
 * Wraps any character sequence as complication text by delegating to WearTextFactory.plain.
 */
package com.cybenex.kjournal.wear.watch

import androidx.wear.watchface.complications.data.ComplicationText

internal object WearText {
    fun of(value: CharSequence): ComplicationText = WearTextFactory.plain(value)
}
