/*
 * Serves as a callback that takes a LongSparseArray and hands it to one of the dao's relationship
 * fetch methods, chosen by the classId fixed at construction.
 */
package com.cybenex.kjournal.data.room.dao

import androidx.collection.LongSparseArray

// Dispatches to the relationship fetch selected by classId.
class JournalDaoRelationFetcher(
    private val dao: JournalDao_Impl,
    private val classId: Int,
) : (LongSparseArray<Any>) -> Unit {
    override fun invoke(rel: LongSparseArray<Any>) {
        // Any classId other than 0–3 takes the CustomUnit fetch.
        when (classId) {
            0 -> dao.__fetchRelationshipShulginRatingAscomJiwxn3KjournalDataRoomEntityShulginRating(rel)
            1 -> dao.__fetchRelationshipDoseComponentAscomJiwxn3KjournalDataRoomEntityDoseComponent(rel)
            2 -> dao.__fetchRelationshipTimedNoteAscomJiwxn3KjournalDataRoomEntityTimedNote(rel)
            3 -> dao.__fetchRelationshipIngestionAscomJiwxn3KjournalDataRoomEntityIngestion(rel)
            else -> dao.__fetchRelationshipCustomUnitAscomJiwxn3KjournalDataRoomEntityCustomUnit(rel)
        }
    }
}
