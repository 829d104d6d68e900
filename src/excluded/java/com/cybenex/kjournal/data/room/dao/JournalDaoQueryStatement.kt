/*
 * Supplies the fixed SQL for one of several table-wide deletes, keyed deletes and updates that
 * rewrite specific stored values, with the statement chosen once per instance by [classId]. Room's
 * SharedSQLiteStatement compiles the string returned by createQuery and reuses it, so each
 * instance always runs the same statement.
 */
package com.cybenex.kjournal.data.room.dao

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement

/**
 * Shared statement whose SQL is chosen by [classId].
 */
class JournalDaoQueryStatement(
    database: RoomDatabase,
    private val classId: Int
) : SharedSQLiteStatement(database) {

    /**
     * Values 0 to 15 each pick one statement, and any other value, including a negative one, gets
     * the final dosecomponent update. Only the strings for 4, 6 and 14 contain a ? placeholder,
     * which the caller must bind before executing.
     */
    override fun createQuery(): String {
        return when (classId) {
            0 -> "UPDATE ingestion SET administrationRoute = 'INHALED' WHERE administrationRoute = 'SMOKED'"
            1 -> "DELETE FROM substancecompanion"
            // Deletes only companions whose substanceName appears in neither ingestion nor
            // dosecomponent. The IS NOT NULL filters matter because NOT IN against a subquery that
            // returns a NULL never evaluates to true, so without them no row would be deleted.
            2 -> "DELETE FROM substancecompanion WHERE substanceName NOT IN (SELECT substanceName FROM ingestion WHERE substanceName IS NOT NULL) AND substanceName NOT IN (SELECT substanceName FROM dosecomponent WHERE substanceName IS NOT NULL)"
            3 -> "DELETE FROM customsubstance"
            4 -> "DELETE FROM `CustomSubstance` WHERE `id` = ?"
            5 -> "DELETE FROM shulginrating"
            6 -> "DELETE FROM shulginrating WHERE experienceId = ?"
            7 -> "DELETE FROM timedNote"
            8 -> "DELETE FROM customunit"
            9 -> "UPDATE customunit SET originalUnit = 'mg THC' WHERE substanceName = 'Cannabis' AND originalUnit = 'mg'"
            10 -> "UPDATE customunit SET originalUnit = 'mg Psilocybin' WHERE substanceName = 'Psilocybin mushrooms' AND originalUnit = 'mg'"
            11 -> "DELETE FROM customroainfo"
            12 -> "UPDATE customroainfo SET administrationRoute = 'INHALED' WHERE administrationRoute = 'SMOKED'"
            13 -> "DELETE FROM dosecomponent"
            14 -> "DELETE FROM dosecomponent WHERE childCustomUnitId = ?"
            15 -> "UPDATE dosecomponent SET substanceUnit = 'mg', substanceName = 'THC' WHERE substanceName = 'Cannabis' AND substanceUnit = 'mg THC'"
            else -> "UPDATE dosecomponent SET substanceUnit = 'mg', substanceName = 'Psilocybin' WHERE substanceName = 'Psilocybin mushrooms' AND substanceUnit = 'mg Psilocybin'"
        }
    }
}
