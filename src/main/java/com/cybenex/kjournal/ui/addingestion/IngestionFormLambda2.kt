/*
 * A no-argument callback stamps the captured draft with the current instant: classId 0 sets time,
 * and any other id sets endTime.
 */
package com.cybenex.kjournal.ui.addingestion

import java.time.Instant

class IngestionFormLambda2(
    private val classId: Int,
    private val draft: IngestionDraft,
    private val onDraftChange: (IngestionDraft) -> Unit,
) : () -> Unit {
    /**
     * Instant.now() is read at each invocation, so repeated calls pass later instants.
     */
    override operator fun invoke() {
        when (classId) {
            0 -> {
                onDraftChange(
                    draft.copy(time = Instant.now())
                )
            }
            else -> {
                onDraftChange(
                    draft.copy(endTime = Instant.now())
                )
            }
        }
    }
}
