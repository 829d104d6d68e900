/*
 * Declares the journal's Room queries, grouped by table: reads, inserts that replace on a key
 * conflict, updates, single-row deletes and a delete-all per table. Reads that return Flow emit
 * again whenever Room sees their tables change, while suspend reads return one snapshot. Relation
 * reads run under @Transaction because Room fills the child lists with extra queries, which must
 * see the same data as the parent rows. Instant parameters go through Converters as epoch
 * milliseconds.
 */
package com.cybenex.kjournal.data.room.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.cybenex.kjournal.data.room.alias.CustomUnitWithDoseComponents
import com.cybenex.kjournal.data.room.alias.ExperienceWithIngestions
import com.cybenex.kjournal.data.room.alias.ExperienceWithIngestionsTimedNotesAndRatings
import com.cybenex.kjournal.data.room.alias.IngestionWithCompanionAndCustomUnit
import com.cybenex.kjournal.data.room.alias.MostUsedSubstance
import com.cybenex.kjournal.data.room.entity.CustomRoaInfo
import com.cybenex.kjournal.data.room.entity.CustomSubstance
import com.cybenex.kjournal.data.room.entity.CustomUnit
import com.cybenex.kjournal.data.room.entity.DoseComponent
import com.cybenex.kjournal.data.room.entity.Experience
import com.cybenex.kjournal.data.room.entity.Ingestion
import com.cybenex.kjournal.data.room.entity.ShulginRating
import com.cybenex.kjournal.data.room.entity.SubstanceCompanion
import com.cybenex.kjournal.data.room.entity.TimedNote
import java.time.Instant
import kotlinx.coroutines.flow.Flow

/**
 * Single DAO for the entire journal.
 */
@Dao
interface JournalDao {
    /** Runs block in one transaction, so a failure in it rolls back all of its writes. */
    @Transaction
    suspend fun inTransaction(block: suspend () -> Unit) = block()

    // Experiences
    @Query("SELECT * FROM experience WHERE id=:experienceId")
    suspend fun getExperience(experienceId: Int): Experience?

    @Transaction
    @Query("SELECT * FROM experience ORDER BY sortDate DESC")
    fun getExperiences(): Flow<List<ExperienceWithIngestions>>

    /**
     * Half-open range: an experience at exactly start is included and one at end is not, so
     * consecutive ranges such as two adjacent days never count the same row twice.
     */
    @Query("SELECT * FROM experience WHERE sortDate >= :start AND sortDate < :end ORDER BY sortDate")
    fun getExperiencesInRange(start: Instant, end: Instant): Flow<List<Experience>>

    /**
     * Oldest first, the reverse of getExperiences.
     */
    @Query("SELECT * FROM experience ORDER BY sortDate")
    fun getExperiencesSortedBySortDate(): Flow<List<Experience>>

    @Transaction
    @Query("SELECT * FROM experience ORDER BY sortDate DESC")
    fun getExperiencesWithIngestionsTimedNotesAndRatings(): Flow<List<ExperienceWithIngestionsTimedNotesAndRatings>>

    @Query("SELECT COUNT(*) FROM experience")
    suspend fun countExperiences(): Int

    /**
     * REPLACE removes an existing row with the same id before inserting. An id of 0 gets a
     * generated id, and the new row id comes back as a Long.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertExperience(experience: Experience): Long

    /**
     * Matches by primary key; when no row has that id, nothing changes and no error is raised.
     */
    @Update(onConflict = OnConflictStrategy.REPLACE)
    suspend fun updateExperience(experience: Experience)

    /**
     * Deletes by primary key only. No foreign keys are declared, so the experience's ingestions
     * and ratings stay unless the ForExperience deletes below also run.
     */
    @Delete
    suspend fun deleteExperience(experience: Experience)

    @Query("DELETE FROM experience")
    suspend fun deleteAllExperiences()

    // Ingestions
    @Query("SELECT * FROM ingestion WHERE id =:id")
    suspend fun getIngestion(id: Int): Ingestion?

    @Query("SELECT * FROM ingestion")
    suspend fun getIngestions(): List<Ingestion>

    /**
     * Both bounds are inclusive, unlike getExperiencesInRange. An ingestion at exactly upper is
     * returned.
     */
    @Query("SELECT * FROM ingestion WHERE time >= :lower AND time <= :upper")
    fun getIngestionsBetween(lower: Instant, upper: Instant): Flow<List<Ingestion>>

    /**
     * Same inclusive filter as getIngestionsBetween, but it takes raw epoch milliseconds, matching
     * how Converters stores time.
     */
    @Query("SELECT * FROM ingestion WHERE time >= :fromMillis AND time <= :toMillis")
    suspend fun getIngestionsInRange(fromMillis: Long, toMillis: Long): List<Ingestion>

    /**
     * Newest first. A limit of 0 gives an empty list, and SQLite treats a negative limit as no
     * limit.
     */
    @Query("SELECT * FROM ingestion ORDER BY time DESC LIMIT :limit")
    fun getIngestionFlow(limit: Int): Flow<List<Ingestion>>

    @Query("SELECT * FROM ingestion WHERE customUnitId = :customUnitId")
    fun getIngestionsForCustomUnit(customUnitId: Int): Flow<List<Ingestion>>

    /**
     * Oldest first within one experience. Each row also brings its substance colour, custom unit
     * and that unit's dose components.
     */
    @Transaction
    @Query("SELECT * FROM ingestion WHERE experienceId = :experienceId ORDER BY time ASC")
    fun getIngestionsWithCompanionAndCustomUnit(experienceId: Int): Flow<List<IngestionWithCompanionAndCustomUnit>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertIngestion(ingestion: Ingestion): Long

    @Update(onConflict = OnConflictStrategy.REPLACE)
    suspend fun updateIngestion(ingestion: Ingestion)

    @Delete
    suspend fun deleteIngestion(ingestion: Ingestion)

    /**
     * Removes every ingestion of one experience in a single statement. Run inside inTransaction
     * with deleteExperience, a failure rolls back both.
     */
    @Query("DELETE FROM ingestion WHERE experienceId = :experienceId")
    suspend fun deleteIngestionsForExperience(experienceId: Int)

    @Query("DELETE FROM ingestion WHERE customUnitId = :customUnitId")
    suspend fun deleteIngestionsForCustomUnit(customUnitId: Int)

    @Query("DELETE FROM ingestion")
    suspend fun deleteAllIngestions()

    // Substance companions
    @Query("SELECT * FROM substancecompanion WHERE substanceName = :name")
    suspend fun getSubstanceCompanion(name: String): SubstanceCompanion?

    @Query("SELECT * FROM substancecompanion")
    suspend fun getSubstanceCompanions(): List<SubstanceCompanion>

    @Query("SELECT substanceName FROM substancecompanion")
    suspend fun getSubstanceCompanionNames(): List<String>

    /**
     * The substance name is the primary key, so saving a colour for a name that already has one
     * replaces the old colour.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertSubstanceCompanion(companion: SubstanceCompanion)

    /**
     * Rows with a null substance name are left out. Rows with equal counts come in no fixed order.
     * Example: three ingestions of A and two of B with limit 1 give only (A, 3).
     */
    @Query(
        "SELECT substanceName, COUNT(*) AS count FROM ingestion WHERE substanceName IS NOT NULL " +
            "GROUP BY substanceName ORDER BY count DESC LIMIT :limit"
    )
    fun getMostUsedSubstances(limit: Int): Flow<List<MostUsedSubstance>>

    @Query("DELETE FROM substancecompanion")
    suspend fun deleteAllSubstanceCompanions()

    // Shulgin ratings
    @Query("SELECT * FROM shulginrating WHERE id = :id")
    suspend fun getShulginRating(id: Int): ShulginRating?

    @Query("SELECT * FROM shulginrating WHERE experienceId = :experienceId")
    fun getShulginRatings(experienceId: Int): Flow<List<ShulginRating>>

    /**
     * Overload without an experience id: a one-off snapshot of every rating, where the version
     * above is an observed list for one experience.
     */
    @Query("SELECT * FROM shulginrating")
    suspend fun getShulginRatings(): List<ShulginRating>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertShulginRating(rating: ShulginRating): Long

    @Update(onConflict = OnConflictStrategy.REPLACE)
    suspend fun updateShulginRating(rating: ShulginRating)

    @Delete
    suspend fun deleteShulginRating(rating: ShulginRating)

    @Query("DELETE FROM shulginrating WHERE experienceId = :experienceId")
    suspend fun deleteRatingsForExperience(experienceId: Int)

    @Query("DELETE FROM shulginrating")
    suspend fun deleteAllShulginRatings()

    // Timed notes
    @Query("SELECT * FROM timednote WHERE id = :id")
    suspend fun getTimedNote(id: Int): TimedNote?

    @Query("SELECT * FROM timednote")
    suspend fun getTimedNotes(): List<TimedNote>

    /**
     * One-off snapshot. Unlike the rating reads, nothing re-emits when notes change.
     */
    @Query("SELECT * FROM timednote WHERE experienceId =:experienceId")
    suspend fun getTimedNotesForExperience(experienceId: Int): List<TimedNote>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertTimedNote(timedNote: TimedNote): Long

    @Update(onConflict = OnConflictStrategy.REPLACE)
    suspend fun updateTimedNote(timedNote: TimedNote)

    @Delete
    suspend fun deleteTimedNoteEntity(timedNote: TimedNote)

    /**
     * SQLite table names aren't case-sensitive, so timedNote names the same table as timednote
     * above.
     */
    @Query("DELETE FROM timedNote")
    suspend fun deleteAllTimedNotes()

    // Custom substances
    @Query("SELECT * FROM customsubstance")
    suspend fun getCustomSubstances(): List<CustomSubstance>

    @Query("DELETE FROM customsubstance")
    suspend fun deleteAllCustomSubstances()

    // Custom units
    @Query("SELECT * FROM customunit WHERE id =:id")
    suspend fun getCustomUnit(id: Int): CustomUnit?

    @Query("SELECT * FROM customunit ORDER BY creationDate")
    suspend fun getCustomUnitsSortedByCreationDate(): List<CustomUnit>

    /**
     * Newest first, the reverse of getCustomUnitsSortedByCreationDate. Each unit carries the
     * components whose parentCustomUnitId is its id.
     */
    @Transaction
    @Query("SELECT * FROM customunit ORDER BY creationDate DESC")
    fun getCustomUnitsWithDoseComponents(): Flow<List<CustomUnitWithDoseComponents>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertCustomUnit(customUnit: CustomUnit): Long

    @Update(onConflict = OnConflictStrategy.REPLACE)
    suspend fun updateCustomUnit(customUnit: CustomUnit)

    /**
     * Deletes only the unit row. Ingestions and dose components that refer to its id stay until
     * deleteIngestionsForCustomUnit or the component deletes remove them.
     */
    @Delete
    suspend fun deleteCustomUnit(customUnit: CustomUnit)

    @Query("DELETE FROM customunit")
    suspend fun deleteAllCustomUnits()

    // Custom route infos
    @Query("SELECT * FROM customroainfo")
    suspend fun getCustomRoaInfos(): List<CustomRoaInfo>

    @Query("SELECT * FROM customroainfo WHERE customUnitId = :customUnitId")
    suspend fun getCustomRoaInfosForCustomUnit(customUnitId: Int): List<CustomRoaInfo>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertCustomRoaInfo(info: CustomRoaInfo): Long

    @Update(onConflict = OnConflictStrategy.REPLACE)
    suspend fun updateCustomRoaInfo(info: CustomRoaInfo)

    @Delete
    suspend fun deleteCustomRoaInfo(info: CustomRoaInfo)

    @Query("DELETE FROM customroainfo")
    suspend fun deleteAllCustomRoaInfos()

    // Dose components
    @Query("SELECT * FROM dosecomponent")
    suspend fun getAllDoseComponents(): List<DoseComponent>

    /**
     * A component links a parent unit to a child unit. This query lists what a unit is made of,
     * while the next one lists the units that contain it.
     */
    @Query("SELECT * FROM dosecomponent WHERE parentCustomUnitId = :parentCustomUnitId")
    suspend fun getDoseComponentsForParentCustomUnit(parentCustomUnitId: Int): List<DoseComponent>

    @Query("SELECT * FROM dosecomponent WHERE childCustomUnitId = :childCustomUnitId")
    suspend fun getDoseComponentsForChildCustomUnit(childCustomUnitId: Int): List<DoseComponent>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertDoseComponent(component: DoseComponent): Long

    @Update(onConflict = OnConflictStrategy.REPLACE)
    suspend fun updateDoseComponent(component: DoseComponent)

    @Delete
    suspend fun deleteDoseComponentEntity(component: DoseComponent)

    @Query("DELETE FROM dosecomponent")
    suspend fun deleteAllDoseComponents()
}
