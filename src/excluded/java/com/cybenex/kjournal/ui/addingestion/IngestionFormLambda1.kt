/*
 * Implements a one-argument callback that turns a received value into an updated IngestionDraft
 * and hands it to onDraftChange. The draft is captured at construction, so every call copies from
 * that same snapshot, and a newer draft needs a new instance. classId decides both the field that
 * is replaced and the type the value is cast to.
 */
package com.cybenex.kjournal.ui.addingestion

import java.time.Instant

// Passes a copy of the draft with one field replaced by the received value; classId selects the field.
class IngestionFormLambda1(
    private val classId: Int,
    private val draft: IngestionDraft,
    private val onDraftChange: (IngestionDraft) -> Unit,
) : (Any?) -> Unit {
    /**
     * The received value is cast unchecked with as, so a value of another type, or null, throws
     * before onDraftChange is ever called.
     */
    override fun invoke(p: Any?) {
        // Ids 0 through 12 are matched explicitly, and any other id, negatives included, falls to
        // else and sets isHiddenInTimeline. Several ids share a field: 1 and 5 set notes, and 6,
        // 8, 9, 10 and 11 all set time.
        when (classId) {
            0 -> {
                onDraftChange(
                    draft.copy(place = p as String)
                )
            }
            1 -> {
                onDraftChange(
                    draft.copy(notes = p as String)
                )
            }
            2 -> {
                onDraftChange(
                    draft.copy(title = p as String)
                )
            }
            3 -> {
                onDraftChange(
                    draft.copy(isPinned = p as Boolean)
                )
            }
            4 -> {
                onDraftChange(
                    draft.copy(category = p as String)
                )
            }
            5 -> {
                onDraftChange(
                    draft.copy(notes = p as String)
                )
            }
            // For example, classId 6 with an Instant argument passes draft.copy(time = that
            // instant), and every other field keeps the captured draft's value.
            6 -> {
                onDraftChange(
                    draft.copy(time = p as Instant)
                )
            }
            7 -> {
                onDraftChange(
                    draft.copy(endTime = p as Instant)
                )
            }
            8 -> {
                onDraftChange(
                    draft.copy(time = p as Instant)
                )
            }
            9 -> {
                onDraftChange(
                    draft.copy(time = p as Instant)
                )
            }
            10 -> {
                onDraftChange(
                    draft.copy(time = p as Instant)
                )
            }
            11 -> {
                onDraftChange(
                    draft.copy(time = p as Instant)
                )
            }
            12 -> {
                onDraftChange(
                    draft.copy(weather = p as String)
                )
            }
            else -> {
                onDraftChange(
                    draft.copy(isHiddenInTimeline = p as Boolean)
                )
            }
        }
    }
}
