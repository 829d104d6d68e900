/*
 * Adapts a search row's click into a no-argument callback. The id picks which SearchListEntry
 * subtype the entry is cast to, and which of its values reaches onClick.
 */
package com.cybenex.kjournal.ui.search

class SearchEntryRowLambda0 private constructor(private val classId: Int, private val entry: SearchListEntry, private val onClick: (Any?) -> Unit) : () -> Unit {
    constructor(entry: SearchListEntry, onClick: (Any?) -> Unit) : this(0, entry, onClick)

    constructor(onClick: (Any?) -> Unit, entry: SearchListEntry, classId: Int) : this(classId, entry, onClick)

    override fun invoke() {
        when (classId) {
            // A null substance name skips the callback.
            0 -> (entry as SearchListEntry.Substance).item.substanceName?.let { onClick.invoke(it) }
            1 -> onClick.invoke((entry as SearchListEntry.CustomUnit).entry.id)
            else -> onClick.invoke((entry as SearchListEntry.Experience).row.experience.id)
        }
    }
}
