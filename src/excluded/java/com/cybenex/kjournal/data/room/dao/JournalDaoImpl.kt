/*
 * Implements JournalDao on a Room database for experiences, ingestions, ratings, timed notes,
 * substance companions, custom units and their dose components and route info. Each write builds a
 * callable from this DAO and the entity. It runs that callable inline when the current thread
 * already holds a transaction, and otherwise on Room's transaction dispatcher. One-shot reads
 * acquire a RoomSQLiteQuery, bind its arguments and hand a callable to Room.execute, while
 * observable reads wrap a callable in a SafeFlow that reruns when any listed table changes. The
 * __fetchRelationship helpers fill caller-supplied maps with child rows through IN (...) queries
 * of at most 999 keys, splitting larger maps.
 */
package com.cybenex.kjournal.data.room.dao

import android.database.Cursor
import android.os.CancellationSignal

import androidx.collection.ArrayMap
import androidx.collection.LongSparseArray
import androidx.glance.recursiveFetchLongSparseArray
import androidx.room.`CoroutinesRoom$Companion$createFlow$1`
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.TransactionElement
import androidx.room.util.DBUtil
import androidx.tracing.Trace
import androidx.work.`NetworkType$EnumUnboxingLocalUtility`
import androidx.work.WorkManager
import androidx.work.impl.model.`WorkSpecDao_Impl$2`
import androidx.work.impl.model.`WorkSpecDao_Impl$25`
import androidx.work.impl.model.`WorkTagDao_Impl$2`

import com.cybenex.kjournal.data.room.AppDatabase_Impl
import com.cybenex.kjournal.data.room.converter.AdaptiveColor
import com.cybenex.kjournal.data.room.converter.AdministrationRoute
import com.cybenex.kjournal.data.room.converter.ShulginRatingOption
import com.cybenex.kjournal.data.room.converter.StomachFullness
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

import kotlin.coroutines.coroutineContext

import kotlinx.coroutines.flow.SafeFlow
import kotlinx.coroutines.withContext

import okio.`Path$Companion`

/**
 * Built around one generated database instance; every adapter, prepared statement, query and flow
 * below runs against it.
 */
public class JournalDao_Impl(
    __db: AppDatabase_Impl
) : JournalDao {
    /**
     * Built once in init and, like every field in this class, a val that is never reassigned.
     */
    @JvmField
    val __converters: `Path$Companion`

    /**
     * The database all work in this DAO is bound to; init hands the constructor parameter of the
     * same name straight to the adapters.
     */
    @JvmField
    val __db: AppDatabase_Impl

    /**
     * Insertion adapters, one per entity type, each built in init from the database, this DAO and
     * an integer from 0 to 7 in the order the fields are declared.
     */
    @JvmField
    val __insertionAdapterOfExperience: JournalDaoImplInsertionAdapter

    @JvmField
    val __insertionAdapterOfIngestion: JournalDaoImplInsertionAdapter

    @JvmField
    val __insertionAdapterOfSubstanceCompanion: JournalDaoImplInsertionAdapter

    @JvmField
    val __insertionAdapterOfShulginRating: JournalDaoImplInsertionAdapter

    @JvmField
    val __insertionAdapterOfTimedNote: JournalDaoImplInsertionAdapter

    @JvmField
    val __insertionAdapterOfCustomUnit: JournalDaoImplInsertionAdapter

    @JvmField
    val __insertionAdapterOfCustomRoaInfo: JournalDaoImplInsertionAdapter

    @JvmField
    val __insertionAdapterOfDoseComponent: JournalDaoImplInsertionAdapter

    /**
     * Deletion adapters are built from the database and an integer alone; unlike the insertion and
     * update adapters they are not handed this DAO.
     */
    @JvmField
    val __deletionAdapterOfExperience: `WorkSpecDao_Impl$2`

    @JvmField
    val __deletionAdapterOfIngestion: `WorkSpecDao_Impl$2`

    @JvmField
    val __deletionAdapterOfShulginRating: `WorkSpecDao_Impl$2`

    @JvmField
    val __deletionAdapterOfTimedNote: `WorkSpecDao_Impl$2`

    @JvmField
    val __deletionAdapterOfCustomUnit: `WorkSpecDao_Impl$2`

    @JvmField
    val __deletionAdapterOfCustomRoaInfo: `WorkSpecDao_Impl$2`

    @JvmField
    val __deletionAdapterOfDoseComponent: `WorkSpecDao_Impl$2`

    /**
     * Update adapters, built like the insertion adapters from the database, this DAO and an
     * integer, with Experience and Ingestion taking 0 and 1 and the remaining fields 3 to 7.
     */
    @JvmField
    val __updateAdapterOfExperience: JournalDaoImplUpdateAdapter

    @JvmField
    val __updateAdapterOfIngestion: JournalDaoImplUpdateAdapter

    @JvmField
    val __updateAdapterOfShulginRating: JournalDaoImplUpdateAdapter

    @JvmField
    val __updateAdapterOfTimedNote: JournalDaoImplUpdateAdapter

    @JvmField
    val __updateAdapterOfCustomUnit: JournalDaoImplUpdateAdapter

    @JvmField
    val __updateAdapterOfCustomRoaInfo: JournalDaoImplUpdateAdapter

    @JvmField
    val __updateAdapterOfDoseComponent: JournalDaoImplUpdateAdapter

    /**
     * Prepared statements of type `WorkTagDao_Impl$2`, each built from the database and an integer
     * between 20 and 29.
     */
    @JvmField
    val __preparedStmtOfDeleteAllExperiences: `WorkTagDao_Impl$2`

    @JvmField
    val __preparedStmtOfDeleteAllIngestions: `WorkTagDao_Impl$2`

    @JvmField
    val __preparedStmtOfDeleteIngestionsForCustomUnit: `WorkTagDao_Impl$2`

    @JvmField
    val __preparedStmtOfDeleteIngestionsForExperience: `WorkTagDao_Impl$2`

    /**
     * Prepared statements of type JournalDaoImplDeleteAllStatement, each built from the database
     * and an integer between 0 and 16.
     */
    @JvmField
    val __preparedStmtOfDeleteAllSubstanceCompanions: JournalDaoImplDeleteAllStatement

    @JvmField
    val __preparedStmtOfDeleteAllCustomSubstances: JournalDaoImplDeleteAllStatement

    @JvmField
    val __preparedStmtOfDeleteAllShulginRatings: JournalDaoImplDeleteAllStatement

    @JvmField
    val __preparedStmtOfDeleteShulginRatingsForExperience: JournalDaoImplDeleteAllStatement

    @JvmField
    val __preparedStmtOfDeleteAllTimedNotes: JournalDaoImplDeleteAllStatement

    @JvmField
    val __preparedStmtOfDeleteAllCustomUnits: JournalDaoImplDeleteAllStatement

    @JvmField
    val __preparedStmtOfDeleteAllCustomRoaInfos: JournalDaoImplDeleteAllStatement

    @JvmField
    val __preparedStmtOfDeleteAllDoseComponents: JournalDaoImplDeleteAllStatement

    /**
     * Fills every field in one pass. The adapters receive this DAO before the later fields are
     * assigned, so their constructors must not read fields of this DAO.
     */
    init {
        this.__converters = `Path$Companion`(7)
        // Stored before any adapter is created, although the adapters take the constructor
        // parameter rather than this field.
        this.__db = __db
        // The trailing integer is the only argument that differs between adapters of the same
        // class at construction.
        this.__insertionAdapterOfExperience = JournalDaoImplInsertionAdapter(__db, this, 0)
        this.__insertionAdapterOfIngestion = JournalDaoImplInsertionAdapter(__db, this, 1)
        this.__insertionAdapterOfSubstanceCompanion = JournalDaoImplInsertionAdapter(__db, this, 2)
        this.__insertionAdapterOfShulginRating = JournalDaoImplInsertionAdapter(__db, this, 3)
        this.__insertionAdapterOfTimedNote = JournalDaoImplInsertionAdapter(__db, this, 4)
        this.__insertionAdapterOfCustomUnit = JournalDaoImplInsertionAdapter(__db, this, 5)
        this.__insertionAdapterOfCustomRoaInfo = JournalDaoImplInsertionAdapter(__db, this, 6)
        this.__insertionAdapterOfDoseComponent = JournalDaoImplInsertionAdapter(__db, this, 7)
        this.__deletionAdapterOfExperience = `WorkSpecDao_Impl$2`(__db, 0)
        this.__deletionAdapterOfIngestion = `WorkSpecDao_Impl$2`(__db, 1)
        `WorkSpecDao_Impl$2`(__db, 2)
        `WorkSpecDao_Impl$2`(__db, 3)
        this.__deletionAdapterOfShulginRating = `WorkSpecDao_Impl$2`(__db, 4)
        this.__deletionAdapterOfTimedNote = `WorkSpecDao_Impl$2`(__db, 5)
        this.__deletionAdapterOfCustomUnit = `WorkSpecDao_Impl$2`(__db, 6)
        this.__deletionAdapterOfCustomRoaInfo = `WorkSpecDao_Impl$2`(__db, 7)
        this.__deletionAdapterOfDoseComponent = `WorkSpecDao_Impl$2`(__db, 8)
        this.__updateAdapterOfExperience = JournalDaoImplUpdateAdapter(__db, this, 0)
        this.__updateAdapterOfIngestion = JournalDaoImplUpdateAdapter(__db, this, 1)
        JournalDaoImplUpdateAdapter(__db, this, 2)
        this.__updateAdapterOfShulginRating = JournalDaoImplUpdateAdapter(__db, this, 3)
        this.__updateAdapterOfTimedNote = JournalDaoImplUpdateAdapter(__db, this, 4)
        this.__updateAdapterOfCustomUnit = JournalDaoImplUpdateAdapter(__db, this, 5)
        this.__updateAdapterOfCustomRoaInfo = JournalDaoImplUpdateAdapter(__db, this, 6)
        this.__updateAdapterOfDoseComponent = JournalDaoImplUpdateAdapter(__db, this, 7)
        // Statements built with 20 to 29 share one class; the fields keep the ones created with
        // 20, 22, 23 and 24.
        this.__preparedStmtOfDeleteAllExperiences = `WorkTagDao_Impl$2`(__db, 20)
        `WorkTagDao_Impl$2`(__db, 21)
        this.__preparedStmtOfDeleteAllIngestions = `WorkTagDao_Impl$2`(__db, 22)
        this.__preparedStmtOfDeleteIngestionsForCustomUnit =
            `WorkTagDao_Impl$2`(__db, 23)
        this.__preparedStmtOfDeleteIngestionsForExperience =
            `WorkTagDao_Impl$2`(__db, 24)
        `WorkTagDao_Impl$2`(__db, 25)
        `WorkTagDao_Impl$2`(__db, 26)
        `WorkTagDao_Impl$2`(__db, 27)
        `WorkTagDao_Impl$2`(__db, 28)
        `WorkTagDao_Impl$2`(__db, 29)
        JournalDaoImplDeleteAllStatement(__db, 0)
        this.__preparedStmtOfDeleteAllSubstanceCompanions =
            JournalDaoImplDeleteAllStatement(__db, 1)
        JournalDaoImplDeleteAllStatement(__db, 2)
        this.__preparedStmtOfDeleteAllCustomSubstances =
            JournalDaoImplDeleteAllStatement(__db, 3)
        JournalDaoImplDeleteAllStatement(__db, 4)
        this.__preparedStmtOfDeleteAllShulginRatings =
            JournalDaoImplDeleteAllStatement(__db, 5)
        this.__preparedStmtOfDeleteShulginRatingsForExperience =
            JournalDaoImplDeleteAllStatement(__db, 6)
        this.__preparedStmtOfDeleteAllTimedNotes = JournalDaoImplDeleteAllStatement(__db, 7)
        this.__preparedStmtOfDeleteAllCustomUnits = JournalDaoImplDeleteAllStatement(__db, 8)
        JournalDaoImplDeleteAllStatement(__db, 9)
        JournalDaoImplDeleteAllStatement(__db, 10)
        this.__preparedStmtOfDeleteAllCustomRoaInfos =
            JournalDaoImplDeleteAllStatement(__db, 11)
        JournalDaoImplDeleteAllStatement(__db, 12)
        this.__preparedStmtOfDeleteAllDoseComponents = JournalDaoImplDeleteAllStatement(__db, 13)
        JournalDaoImplDeleteAllStatement(__db, 14)
        JournalDaoImplDeleteAllStatement(__db, 15)
        JournalDaoImplDeleteAllStatement(__db, 16)
    }

    /**
     * Runs the insert inline when this thread already holds an open transaction, so the write
     * lands inside that transaction. Otherwise it suspends on Room's transaction dispatcher and
     * returns the Long the callable produces.
     */
    public override suspend fun insertExperience(experience: Experience): Long {
        val _callable = `JournalDao_Impl$insertExperience$2`(this, experience, 0)
        val _database: RoomDatabase = __db
        // isOpenInternal is checked first, and && short-circuits, so inTransaction is only
        // consulted on an open database; both must hold to skip the dispatcher switch.
        if (_database.isOpenInternal() && _database.inTransaction()) {
            // Called synchronously on this thread. Moving to another thread here would run the
            // write outside the transaction this thread holds.
            return _callable.call()
        }
        `NetworkType$EnumUnboxingLocalUtility`.m(coroutineContext[TransactionElement.Key])
        // withContext suspends the caller until the callable finishes on the transaction
        // dispatcher, and its value becomes this method's result. An exception thrown by the
        // callable propagates to the caller.
        return withContext(Room.getTransactionDispatcher(_database)) { _callable.call() }
    }

    /**
     * Same inline-or-dispatcher path as insertExperience, with the callable built from the
     * ingestion; its Long is returned unchanged on either branch.
     */
    public override suspend fun insertIngestion(ingestion: Ingestion): Long {
        val _callable = `JournalDao_Impl$insertIngestion$2`(this, ingestion, 0)
        val _database: RoomDatabase = __db
        if (_database.isOpenInternal() && _database.inTransaction()) {
            return _callable.call()
        }
        `NetworkType$EnumUnboxingLocalUtility`.m(coroutineContext[TransactionElement.Key])
        return withContext(Room.getTransactionDispatcher(_database)) { _callable.call() }
    }

    /**
     * Reuses the callable class of insertExperience, built with 2 instead of 0. The same
     * inline-or-dispatcher choice applies, and nothing is returned on either branch.
     */
    public override suspend fun updateExperience(experience: Experience) {
        val _callable = `JournalDao_Impl$insertExperience$2`(this, experience, 2)
        val _database: RoomDatabase = __db
        if (_database.isOpenInternal() && _database.inTransaction()) {
            _callable.call()
        } else {
            `NetworkType$EnumUnboxingLocalUtility`.m(coroutineContext[TransactionElement.Key])
            withContext(Room.getTransactionDispatcher(_database)) { _callable.call() }
        }
    }

    /**
     * Deletion goes through the callable class used by insertTimedNote, built with 1 rather than
     * 0, and follows the same inline-or-dispatcher choice.
     */
    public override suspend fun deleteTimedNoteEntity(timedNote: TimedNote) {
        val _callable = `JournalDao_Impl$insertTimedNote$2`(this, timedNote, 1)
        val _database: RoomDatabase = __db
        if (_database.isOpenInternal() && _database.inTransaction()) {
            _callable.call()
        } else {
            `NetworkType$EnumUnboxingLocalUtility`.m(coroutineContext[TransactionElement.Key])
            withContext(Room.getTransactionDispatcher(_database)) { _callable.call() }
        }
    }

    /**
     * Uses the callable class of insertCustomUnit with 2; cu is passed on as is, with no checks on
     * its fields in this method.
     */
    public override suspend fun updateCustomUnit(cu: CustomUnit) {
        val _callable = `JournalDao_Impl$insertCustomUnit$2`(this, cu, 2)
        val _database: RoomDatabase = __db
        if (_database.isOpenInternal() && _database.inTransaction()) {
            _callable.call()
        } else {
            `NetworkType$EnumUnboxingLocalUtility`.m(coroutineContext[TransactionElement.Key])
            withContext(Room.getTransactionDispatcher(_database)) { _callable.call() }
        }
    }

    /**
     * Uses the callable class of insertDoseComponent with 1, the same pairing
     * deleteTimedNoteEntity uses for timed notes.
     */
    public override suspend fun deleteDoseComponentEntity(doseComponent: DoseComponent) {
        val _callable = `JournalDao_Impl$insertDoseComponent$2`(this, doseComponent, 1)
        val _database: RoomDatabase = __db
        if (_database.isOpenInternal() && _database.inTransaction()) {
            _callable.call()
        } else {
            `NetworkType$EnumUnboxingLocalUtility`.m(coroutineContext[TransactionElement.Key])
            withContext(Room.getTransactionDispatcher(_database)) { _callable.call() }
        }
    }

    /**
     * The only write here whose callable is `WorkSpecDao_Impl$25`, built from this DAO and the
     * companion with no extra integer; it returns nothing.
     */
    public override suspend fun insertSubstanceCompanion(substanceCompanion: SubstanceCompanion) {
        val _callable = `WorkSpecDao_Impl$25`(this, substanceCompanion)
        val _database: RoomDatabase = __db
        if (_database.isOpenInternal() && _database.inTransaction()) {
            _callable.call()
        } else {
            `NetworkType$EnumUnboxingLocalUtility`.m(coroutineContext[TransactionElement.Key])
            withContext(Room.getTransactionDispatcher(_database)) { _callable.call() }
        }
    }

    /**
     * Same structure as insertExperience; whichever branch runs, the Long returned is the one the
     * callable yields.
     */
    public override suspend fun insertShulginRating(shulginRating: ShulginRating): Long {
        val _callable = `JournalDao_Impl$insertShulginRating$2`(this, shulginRating, 0)
        val _database: RoomDatabase = __db
        if (_database.isOpenInternal() && _database.inTransaction()) {
            return _callable.call()
        }
        `NetworkType$EnumUnboxingLocalUtility`.m(coroutineContext[TransactionElement.Key])
        return withContext(Room.getTransactionDispatcher(_database)) { _callable.call() }
    }

    /**
     * Identical path to the other Long-returning inserts, differing only in the callable class and
     * the entity handed to it.
     */
    public override suspend fun insertTimedNote(timedNote: TimedNote): Long {
        val _callable = `JournalDao_Impl$insertTimedNote$2`(this, timedNote, 0)
        val _database: RoomDatabase = __db
        if (_database.isOpenInternal() && _database.inTransaction()) {
            return _callable.call()
        }
        `NetworkType$EnumUnboxingLocalUtility`.m(coroutineContext[TransactionElement.Key])
        return withContext(Room.getTransactionDispatcher(_database)) { _callable.call() }
    }

    /**
     * Built with 0, where updateCustomUnit builds the same callable class with 2.
     */
    public override suspend fun insertCustomUnit(customUnit: CustomUnit): Long {
        val _callable = `JournalDao_Impl$insertCustomUnit$2`(this, customUnit, 0)
        val _database: RoomDatabase = __db
        if (_database.isOpenInternal() && _database.inTransaction()) {
            return _callable.call()
        }
        `NetworkType$EnumUnboxingLocalUtility`.m(coroutineContext[TransactionElement.Key])
        return withContext(Room.getTransactionDispatcher(_database)) { _callable.call() }
    }

    /**
     * Like the other inserts, a caller already inside a transaction gets the write run inline on
     * its own thread.
     */
    public override suspend fun insertCustomRoaInfo(customRoaInfo: CustomRoaInfo): Long {
        val _callable = `JournalDao_Impl$insertCustomRoaInfo$2`(this, customRoaInfo, 0)
        val _database: RoomDatabase = __db
        if (_database.isOpenInternal() && _database.inTransaction()) {
            return _callable.call()
        }
        `NetworkType$EnumUnboxingLocalUtility`.m(coroutineContext[TransactionElement.Key])
        return withContext(Room.getTransactionDispatcher(_database)) { _callable.call() }
    }

    /**
     * Built with 0, where deleteDoseComponentEntity builds the same callable class with 1.
     */
    public override suspend fun insertDoseComponent(doseComponent: DoseComponent): Long {
        val _callable = `JournalDao_Impl$insertDoseComponent$2`(this, doseComponent, 0)
        val _database: RoomDatabase = __db
        if (_database.isOpenInternal() && _database.inTransaction()) {
            return _callable.call()
        }
        `NetworkType$EnumUnboxingLocalUtility`.m(coroutineContext[TransactionElement.Key])
        return withContext(Room.getTransactionDispatcher(_database)) { _callable.call() }
    }

    /**
     * Binds experienceId as the single argument and runs the query through Room.execute with a
     * fresh CancellationSignal. An Android CancellationSignal stays cancelled once cancel is
     * called, so one is never shared across calls.
     */
    public override suspend fun getExperience(experienceId: Int): Experience? {
        // The first argument to acquire is the number of ? placeholders in the SQL, and it must
        // match the binds that follow.
        val _statement: RoomSQLiteQuery = Room.acquire(
            1,
            "SELECT * FROM experience WHERE id=?"
        )
        // Here bindLong takes the value first and the 1-based index second; for id 42 the
        // statement is equivalent to WHERE id=42.
        _statement.bindLong(experienceId.toLong(), 1)
        val _cancellationSignal = CancellationSignal()
        // `JournalDao_Impl$getIngestion$2` is a shared callable class. Each read passes this DAO,
        // its statement and a different integer, 11 for this one.
        return Room.execute(
            __db,
            _cancellationSignal,
            `JournalDao_Impl$getIngestion$2`(this, _statement, 11)
        )
    }

    /**
     * Emits the experience list newest sortDate first, and again whenever Room registers a write
     * to any listed table.
     */
    public override fun getExperiencesWithIngestionsTimedNotesAndRatings(): SafeFlow<*> {
        val _statement: RoomSQLiteQuery = Room.acquire(0, "SELECT * FROM experience ORDER BY sortDate DESC")
        // Lists Ingestion, TimedNote and ShulginRating alongside experience, so a write to a child
        // table alone, such as a new timed note, also triggers a fresh emission.
        val _tableNames = arrayOf("Ingestion", "TimedNote", "ShulginRating", "experience")
        val _callable = `JournalDao_Impl$getIngestion$2`(this, _statement, 16)
        // The first argument of `CoroutinesRoom$Companion$createFlow$1` is true for the three
        // flows that list related tables and false for getIngestionsBetween; the trailing argument
        // is null in all four.
        return SafeFlow(
            `CoroutinesRoom$Companion$createFlow$1`(
                true,
                __db,
                _tableNames,
                _callable,
                null
            )
        )
    }

    /**
     * Binds the experience id and reads its ingestions earliest time first. The flow reruns on
     * writes to ingestion or to the SubstanceCompanion, CustomUnit and DoseComponent tables.
     */
    public override fun getIngestionsWithCompanionAndCustomUnit(experienceId: Int): SafeFlow<*> {
        val _statement: RoomSQLiteQuery = Room.acquire(1, "SELECT * FROM ingestion WHERE experienceId = ? ORDER BY time ASC")
        _statement.bindLong(experienceId.toLong(), 1)
        val _tableNames = arrayOf("SubstanceCompanion", "CustomUnit", "DoseComponent", "ingestion")
        val _callable = `JournalDao_Impl$getIngestion$2`(this, _statement, 21)
        return SafeFlow(
            `CoroutinesRoom$Companion$createFlow$1`(
                true,
                __db,
                _tableNames,
                _callable,
                null
            )
        )
    }

    /**
     * Both bounds are inclusive. With converted bounds 100 and 200, rows whose time is 100, 150 or
     * 200 match, and 201 does not.
     */
    public override fun getIngestionsBetween(
        lowerTimeBound: Instant,
        upperTimeBound: Instant
    ): SafeFlow<*> {
        val _statement: RoomSQLiteQuery = Room.acquire(2, "SELECT * FROM ingestion WHERE time >= ? AND time <= ?")
        // Bounds go through fromInstant, the counterpart of the toInstant used when reading rows,
        // so the comparison is made on stored values.
        val _tmp: Long? = `Path$Companion`.fromInstant(lowerTimeBound)
        // A null conversion binds SQL NULL. Because any comparison with NULL is not true, the
        // query then matches no rows.
        if (_tmp == null) {
            _statement.bindNull(1)
        } else {
            _statement.bindLong(_tmp, 1)
        }

        // The upper bound goes to the second placeholder under the same null rule.
        val _tmp_1: Long? = `Path$Companion`.fromInstant(upperTimeBound)
        if (_tmp_1 == null) {
            _statement.bindNull(2)
        } else {
            _statement.bindLong(_tmp_1, 2)
        }

        // Only the ingestion table is watched, matching the single table this query reads.
        val _tableNames = arrayOf("ingestion")
        val _callable = `JournalDao_Impl$getIngestion$2`(this, _statement, 18)
        return SafeFlow(
            `CoroutinesRoom$Companion$createFlow$1`(
                false,
                __db,
                _tableNames,
                _callable,
                null
            )
        )
    }

    /**
     * There is no ORDER BY, so the query does not guarantee the order of the notes. It uses its
     * own callable class, `JournalDao_Impl$getTimedNotes$2`, rather than the shared one.
     */
    public override suspend fun getTimedNotesForExperience(experienceId: Int): MutableList<TimedNote> {
        val _statement: RoomSQLiteQuery = Room.acquire(1, "SELECT * FROM timednote WHERE experienceId =?")
        _statement.bindLong(experienceId.toLong(), 1)
        val _cancellationSignal = CancellationSignal()
        return Room.execute(
            __db,
            _cancellationSignal,
            `JournalDao_Impl$getTimedNotes$2`(this, _statement, 1)
        )
    }

    /**
     * Reads the whole ingestion table with no arguments, so the acquired statement has zero
     * placeholders.
     */
    public override suspend fun getIngestions(): MutableList<Ingestion> {
        val _statement: RoomSQLiteQuery = Room.acquire(0, "SELECT * FROM ingestion")
        val _cancellationSignal = CancellationSignal()
        return Room.execute(
            __db,
            _cancellationSignal,
            `JournalDao_Impl$getIngestion$2`(this, _statement, 17)
        )
    }

    /**
     * The argument order is reversed here: bindString takes the index first, whereas bindLong in
     * this class takes the value first.
     */
    public override suspend fun getSubstanceCompanion(substanceName: String): SubstanceCompanion? {
        val _statement: RoomSQLiteQuery = Room.acquire(1, "SELECT * FROM substancecompanion WHERE substanceName = ?")
        _statement.bindString(1, substanceName)
        val _cancellationSignal = CancellationSignal()
        return Room.execute(
            __db,
            _cancellationSignal,
            `JournalDao_Impl$getIngestion$2`(this, _statement, 26)
        )
    }

    /**
     * Zero-argument read of every companion row, with no ordering clause.
     */
    public override suspend fun getSubstanceCompanions(): MutableList<SubstanceCompanion> {
        val _statement: RoomSQLiteQuery = Room.acquire(0, "SELECT * FROM substancecompanion")
        val _cancellationSignal = CancellationSignal()
        return Room.execute(
            __db,
            _cancellationSignal,
            `JournalDao_Impl$getIngestion$2`(this, _statement, 27)
        )
    }

    /**
     * No adapter field in this class targets CustomSubstance, though a delete-all statement field
     * does.
     */
    public override suspend fun getCustomSubstances(): MutableList<CustomSubstance> {
        val _statement: RoomSQLiteQuery = Room.acquire(0, "SELECT * FROM customsubstance")
        val _cancellationSignal = CancellationSignal()
        return Room.execute(
            __db,
            _cancellationSignal,
            `JournalDao_Impl$getIngestion$2`(this, _statement, 4)
        )
    }

    /**
     * ORDER BY creationDate without a direction sorts ascending, oldest first, the reverse of
     * getCustomUnitsWithDoseComponents.
     */
    public override suspend fun getCustomUnitsSortedByCreationDate(): MutableList<CustomUnit> {
        val _statement: RoomSQLiteQuery = Room.acquire(0, "SELECT * FROM customunit ORDER BY creationDate")
        val _cancellationSignal = CancellationSignal()
        return Room.execute(
            __db,
            _cancellationSignal,
            `JournalDao_Impl$getIngestion$2`(this, _statement, 6)
        )
    }

    /**
     * Newest custom unit first. The flow also reruns on DoseComponent writes because that table is
     * listed with customunit.
     */
    public override fun getCustomUnitsWithDoseComponents(): SafeFlow<*> {
        val _statement: RoomSQLiteQuery = Room.acquire(0, "SELECT * FROM customunit ORDER BY creationDate DESC")
        val _tableNames = arrayOf("DoseComponent", "customunit")
        val _callable = `JournalDao_Impl$getIngestion$2`(this, _statement, 7)
        return SafeFlow(
            `CoroutinesRoom$Companion$createFlow$1`(
                true,
                __db,
                _tableNames,
                _callable,
                null
            )
        )
    }

    /**
     * Looks up one unit by id, binding it as the single placeholder; the result type is nullable.
     */
    public override suspend fun getCustomUnit(customUnitId: Int): CustomUnit? {
        val _statement: RoomSQLiteQuery = Room.acquire(1, "SELECT * FROM customunit WHERE id =?")
        _statement.bindLong(customUnitId.toLong(), 1)
        val _cancellationSignal = CancellationSignal()
        return Room.execute(
            __db,
            _cancellationSignal,
            `JournalDao_Impl$getIngestion$2`(this, _statement, 5)
        )
    }

    /**
     * Reads all route info rows whose customUnitId matches, with no ordering clause.
     */
    public override suspend fun getCustomRoaInfosForCustomUnit(customUnitId: Int): MutableList<CustomRoaInfo> {
        val _statement: RoomSQLiteQuery = Room.acquire(
            1,
            "SELECT * FROM customroainfo WHERE customUnitId = ?"
        )
        _statement.bindLong(customUnitId.toLong(), 1)
        val _cancellationSignal = CancellationSignal()
        return Room.execute(
            __db,
            _cancellationSignal,
            `JournalDao_Impl$getIngestion$2`(this, _statement, 3)
        )
    }

    /**
     * Matches on childCustomUnitId, where the next method matches on parentCustomUnitId, so the
     * same unit id can return different rows from each.
     */
    public override suspend fun getDoseComponentsForChildCustomUnit(childCustomUnitId: Int): MutableList<DoseComponent> {
        val _statement: RoomSQLiteQuery = Room.acquire(1, "SELECT * FROM dosecomponent WHERE childCustomUnitId = ?")
        _statement.bindLong(childCustomUnitId.toLong(), 1)
        val _cancellationSignal = CancellationSignal()
        return Room.execute(
            __db,
            _cancellationSignal,
            `JournalDao_Impl$getIngestion$2`(this, _statement, 9)
        )
    }

    /**
     * Returns the components that name this unit as their parent; the DoseComponent relationship
     * helper groups rows by the same column.
     */
    public override suspend fun getDoseComponentsForParentCustomUnit(parentCustomUnitId: Int): MutableList<DoseComponent> {
        val _statement: RoomSQLiteQuery = Room.acquire(
            1,
            "SELECT * FROM dosecomponent WHERE parentCustomUnitId = ?"
        )
        _statement.bindLong(parentCustomUnitId.toLong(), 1)
        val _cancellationSignal = CancellationSignal()
        return Room.execute(
            __db,
            _cancellationSignal,
            `JournalDao_Impl$getIngestion$2`(this, _statement, 10)
        )
    }

    /**
     * Fills each list in _map with the Ingestion rows whose experienceId equals that entry's key.
     * The lists must already be present: rows whose key is absent or maps to null are skipped, and
     * found rows are appended after existing items.
     */
    fun __fetchRelationshipIngestionAscomJiwxn3KjournalDataRoomEntityIngestion(
        _map: LongSparseArray<MutableList<Ingestion>?>
    ) {
        // An empty map returns at once, with no statement acquired.
        if (_map.isEmpty()) {
            return
        } else {
            // Maps of more than 999 keys are not queried here. recursiveFetchLongSparseArray
            // receives the map and calls this method back through the lambda. The true argument is
            // passed by every list-valued helper, and false only by the CustomUnit one.
            if (_map.size() > 999) {
                recursiveFetchLongSparseArray(
                    _map,
                    true
                ) { it: LongSparseArray<MutableList<Ingestion>?> ->
                    __fetchRelationshipIngestionAscomJiwxn3KjournalDataRoomEntityIngestion(it)
                }
                return
            } else {
                // Builds the SELECT ending in WHERE experienceId IN ( followed by one placeholder
                // per key and a closing parenthesis; for keys 3, 7 and 9 the tail reads IN
                // (?,?,?).
                val _stringBuilder: StringBuilder = StringBuilder()
                _stringBuilder.append(
                    "SELECT `id`,`substanceName`,`time`,`endTime`,`creationDate`,`administrationRoute`,`dose`,`isDoseAnEstimate`,`estimatedDoseStandardDeviation`,`units`,`experienceId`,`notes`,`stomachFullness`,`consumerName`,`customUnitId`,`isHiddenInTimeline` FROM `Ingestion` WHERE `experienceId` IN ("
                )
                val _inputSize: Int = _map.size()
                WorkManager.appendPlaceholders(
                    _inputSize,
                    _stringBuilder
                )
                _stringBuilder.append(")")
                val _sql: String = _stringBuilder.toString()
                // No fixed arguments precede the key list, so the argument count equals the number
                // of keys.
                val _argCount: Int = 0 + _inputSize
                val _stmt: RoomSQLiteQuery = Room.acquire(_argCount, _sql)
                // Bind indices start at 1, as SQLite numbers placeholders from 1, so the key at
                // map index k goes to placeholder k+1.
                var _argIndex: Int = 1
                var _mapIndex: Int = 0
                val _limit: Int = _map.size()
                while (_mapIndex < _limit) {
                    // keyAt walks the keys by position, so every key in the map is bound exactly
                    // once.
                    val _item: Long = _map.keyAt(_mapIndex)
                    _stmt.bindLong(_item, _argIndex)
                    _argIndex++
                    _mapIndex++
                }

                // The query runs synchronously on the calling thread. The finally block below
                // closes its cursor on every path, including the early return and thrown
                // exceptions.
                val _cursor: Cursor = DBUtil.query(
                    __db,
                    _stmt,
                    false
                )
                try {
                    // -1 means the cursor has no experienceId column; the method then returns with
                    // every list unchanged, and finally still closes the cursor.
                    val _itemKeyIndex: Int = Trace.getColumnIndex(
                        _cursor,
                        "experienceId"
                    )
                    if (_itemKeyIndex == -1) {
                        return
                    } else {
                        while (_cursor.moveToNext()) {
                            // The row's own experienceId picks the list that receives it. With
                            // keys 3 and 7, a row with experienceId 7 goes into the list at key 7.
                            val _tmpKey: Long = _cursor.getLong(_itemKeyIndex)
                            val _tmpRelation: MutableList<Ingestion>? = _map.get(_tmpKey)
                            if (_tmpRelation != null) {
                                val _item_1: Ingestion
                                // Column positions are fixed by the SELECT list above, id at 0
                                // through isHiddenInTimeline at 15, so reordering that list means
                                // renumbering every read here.
                                val _tmpId: Int = _cursor.getInt(0)
                                val _tmpSubstanceName: String? = if (_cursor.isNull(1)) null else _cursor.getString(1)
                                // time is required. A NULL column, or a conversion that yields
                                // null, throws IllegalStateException and ends the whole fetch,
                                // leaving lists filled only up to the previous row.
                                val _tmpTime: Instant? = `Path$Companion`.toInstant(if (_cursor.isNull(2)) null else _cursor.getLong(2))
                                if (_tmpTime == null) {
                                    throw IllegalStateException("Expected NON-NULL 'java.time.Instant', but it was NULL.")
                                } else {
                                    val _tmpEndTime: Instant? = `Path$Companion`.toInstant(if (_cursor.isNull(3)) null else _cursor.getLong(3))
                                    val _tmpCreationDate: Instant? = `Path$Companion`.toInstant(if (_cursor.isNull(4)) null else _cursor.getLong(4))
                                    // The route is read as a string and converted; a NULL or
                                    // unconvertible value throws in the same way.
                                    val _tmpAdministrationRoute: AdministrationRoute? = `Path$Companion`.toAdministrationRoute(if (_cursor.isNull(5)) null else _cursor.getString(5))
                                    if (_tmpAdministrationRoute == null) {
                                        throw IllegalStateException("Expected NON-NULL 'com.cybenex.kjournal.`data`.room.converter.AdministrationRoute', but it was NULL.")
                                    } else {
                                        val _tmpDose: Double? = if (_cursor.isNull(6)) null else _cursor.getDouble(6)
                                        // Booleans are stored as integers: 0 reads as false, and
                                        // any other value, such as 1, reads as true.
                                        val _tmpIsDoseAnEstimate: Boolean = _cursor.getInt(7) != 0
                                        val _tmpEstimatedDoseStandardDeviation: Double? = if (_cursor.isNull(8)) null else _cursor.getDouble(8)
                                        val _tmpUnits: String? = if (_cursor.isNull(9)) null else _cursor.getString(9)
                                        val _tmpExperienceId: Int = _cursor.getInt(10)
                                        val _tmpNotes: String? = if (_cursor.isNull(11)) null else _cursor.getString(11)
                                        val _tmpStomachFullness: StomachFullness? = `Path$Companion`.toStomachFullness(if (_cursor.isNull(12)) null else _cursor.getString(12))
                                        val _tmpConsumerName: String? = if (_cursor.isNull(13)) null else _cursor.getString(13)
                                        // customUnitId stays nullable, so an ingestion without a
                                        // custom unit keeps null rather than 0.
                                        val _tmpCustomUnitId: Int? = if (_cursor.isNull(14)) null else _cursor.getInt(14)
                                        val _tmpIsHiddenInTimeline: Boolean = _cursor.getInt(15) != 0
                                        _item_1 = Ingestion(
                                            _tmpId,
                                            _tmpSubstanceName,
                                            _tmpTime,
                                            _tmpEndTime,
                                            _tmpCreationDate,
                                            _tmpAdministrationRoute,
                                            _tmpDose,
                                            _tmpIsDoseAnEstimate,
                                            _tmpEstimatedDoseStandardDeviation,
                                            _tmpUnits,
                                            _tmpExperienceId,
                                            _tmpNotes,
                                            _tmpStomachFullness,
                                            _tmpConsumerName,
                                            _tmpCustomUnitId,
                                            _tmpIsHiddenInTimeline
                                        )
                                        _tmpRelation.add(_item_1)
                                    }
                                }
                            }
                        }
                    }
                } finally {
                    _cursor.close()
                }
            }
        }
    }

    /**
     * Same batching, binding and grouping as the Ingestion helper, applied to ShulginRating rows
     * keyed by experienceId; here time and creationDate may be null without error.
     */
    fun __fetchRelationshipShulginRatingAscomJiwxn3KjournalDataRoomEntityShulginRating(
        _map: LongSparseArray<MutableList<ShulginRating>?>
    ) {
        if (_map.isEmpty()) {
            return
        } else {
            // Above 999 keys the map goes to recursiveFetchLongSparseArray with true and this
            // method as the callback, as for ingestions.
            if (_map.size() > 999) {
                recursiveFetchLongSparseArray(
                    _map,
                    true
                ) { it: LongSparseArray<MutableList<ShulginRating>?> ->
                    __fetchRelationshipShulginRatingAscomJiwxn3KjournalDataRoomEntityShulginRating(it)
                }
                return
            } else {
                val _stringBuilder: StringBuilder = StringBuilder()
                _stringBuilder.append(
                    "SELECT `id`,`time`,`creationDate`,`option`,`experienceId`,`isHiddenInTimeline` FROM `ShulginRating` WHERE `experienceId` IN ("
                )
                val _inputSize: Int = _map.size()
                WorkManager.appendPlaceholders(
                    _inputSize,
                    _stringBuilder
                )
                _stringBuilder.append(")")
                val _sql: String = _stringBuilder.toString()
                val _argCount: Int = 0 + _inputSize
                val _stmt: RoomSQLiteQuery = Room.acquire(_argCount, _sql)
                var _argIndex: Int = 1
                var _mapIndex: Int = 0
                val _limit: Int = _map.size()
                while (_mapIndex < _limit) {
                    val _item: Long = _map.keyAt(_mapIndex)
                    _stmt.bindLong(_item, _argIndex)
                    _argIndex++
                    _mapIndex++
                }

                val _cursor: Cursor = DBUtil.query(
                    __db,
                    _stmt,
                    false
                )
                try {
                    // An absent experienceId column leaves every list untouched; the finally block
                    // still releases the cursor.
                    val _itemKeyIndex: Int = Trace.getColumnIndex(
                        _cursor,
                        "experienceId"
                    )
                    if (_itemKeyIndex == -1) {
                        return
                    } else {
                        while (_cursor.moveToNext()) {
                            val _tmpKey: Long = _cursor.getLong(_itemKeyIndex)
                            val _tmpRelation: MutableList<ShulginRating>? = _map.get(_tmpKey)
                            if (_tmpRelation != null) {
                                val _item_1: ShulginRating
                                val _tmpId: Int = _cursor.getInt(0)
                                val _tmpTime: Instant? = `Path$Companion`.toInstant(if (_cursor.isNull(1)) null else _cursor.getLong(1))
                                val _tmpCreationDate: Instant? = `Path$Companion`.toInstant(if (_cursor.isNull(2)) null else _cursor.getLong(2))
                                // The rating option is stored by name, and NULL throws
                                // IllegalStateException before any conversion.
                                val _tmp: String? = if (_cursor.isNull(3)) null else _cursor.getString(3)
                                if (_tmp == null) {
                                    throw IllegalStateException("Expected NON-NULL 'com.cybenex.kjournal.`data`.room.converter.ShulginRatingOption', but it was NULL.")
                                } else {
                                    // valueOf requires an exact constant name and throws
                                    // IllegalArgumentException for any other string, ending the
                                    // fetch like the NULL case.
                                    val _tmpOption: ShulginRatingOption = ShulginRatingOption.valueOf(_tmp)
                                    val _tmpExperienceId: Int = _cursor.getInt(4)
                                    // Any non-zero integer reads as hidden.
                                    val _tmpIsHiddenInTimeline: Boolean = _cursor.getInt(5) != 0
                                    _item_1 = ShulginRating(
                                        _tmpId,
                                        _tmpTime,
                                        _tmpCreationDate,
                                        _tmpOption,
                                        _tmpExperienceId,
                                        _tmpIsHiddenInTimeline
                                    )
                                    _tmpRelation.add(_item_1)
                                }
                            }
                        }
                    }
                } finally {
                    _cursor.close()
                }
            }
        }
    }

    /**
     * Replaces each value in _map with the SubstanceCompanion whose substanceName equals the key.
     * Unlike the LongSparseArray helpers, this one does its own batching and fills single values
     * rather than lists.
     */
    fun __fetchRelationshipSubstanceCompanionAscomJiwxn3KjournalDataRoomEntitySubstanceCompanion(
        _map: ArrayMap<String, SubstanceCompanion?>
    ) {
        val _keySet: Set<String> = _map.keys
        if (_keySet.isEmpty()) {
            return
        } else {
            if (_map.size > 999) {
                // Fetch in batches of at most 999 keys and merge each batch back into the map
                val _tmpInnerMap: ArrayMap<String, SubstanceCompanion?> = ArrayMap(999)
                // Worked case: 2,500 keys produce calls with 999 keys, then 999 more, then the
                // remaining 502.
                var _tmpIndex: Int = 0
                var _mapIndex: Int = 0
                val _limit: Int = _map.size
                while (_mapIndex < _limit) {
                    // Each key enters the batch with a null value, so a name with no matching row
                    // comes back null and putAll writes that null into _map.
                    _tmpInnerMap.put(_map.keyAt(_mapIndex), null)
                    _mapIndex++
                    _tmpIndex++
                    if (_tmpIndex == 999) {
                        __fetchRelationshipSubstanceCompanionAscomJiwxn3KjournalDataRoomEntitySubstanceCompanion(_tmpInnerMap)
                        // Every key put back already exists in _map, so its size and key positions
                        // stay fixed while the loop keeps walking it by index.
                        _map.putAll(_tmpInnerMap as Map<String, SubstanceCompanion?>)
                        // The batch map is cleared rather than replaced, so one map with capacity
                        // 999 is reused for every batch.
                        _tmpInnerMap.clear()
                        _tmpIndex = 0
                    }
                }
                // Sends the last partial batch. When the key count is an exact multiple of 999 the
                // counter is 0 here and no extra query runs.
                if (_tmpIndex > 0) {
                    __fetchRelationshipSubstanceCompanionAscomJiwxn3KjournalDataRoomEntitySubstanceCompanion(_tmpInnerMap)
                    _map.putAll(_tmpInnerMap as Map<String, SubstanceCompanion?>)
                }
                return
            } else {
                val _stringBuilder: StringBuilder = StringBuilder()
                _stringBuilder.append(
                    "SELECT `substanceName`,`color` FROM `SubstanceCompanion` WHERE `substanceName` IN ("
                )
                // The key set's size fixes both the placeholder count and the number of strings
                // bound.
                val _inputSize: Int = _keySet.size
                WorkManager.appendPlaceholders(
                    _inputSize,
                    _stringBuilder
                )
                _stringBuilder.append(")")
                val _sql: String = _stringBuilder.toString()
                val _argCount: Int = 0 + _inputSize
                val _stmt: RoomSQLiteQuery = Room.acquire(_argCount, _sql)
                var _argIndex: Int = 1
                // Keys are bound in key-set iteration order; the result of the IN test does not
                // depend on that order.
                for (_item: String in _keySet) {
                    _stmt.bindString(_argIndex, _item)
                    _argIndex++
                }

                val _cursor: Cursor = DBUtil.query(
                    __db,
                    _stmt,
                    false
                )
                try {
                    val _itemKeyIndex: Int = Trace.getColumnIndex(
                        _cursor,
                        "substanceName"
                    )
                    if (_itemKeyIndex == -1) {
                        return
                    } else {
                        while (_cursor.moveToNext()) {
                            // The substanceName column supplies the key. Only names already in the
                            // map are stored, so the map never gains new keys here.
                            val _tmpKey: String = _cursor.getString(_itemKeyIndex)
                            if (_map.containsKey(_tmpKey)) {
                                // Reads the same column as the key a second time, at position 0,
                                // to build the entity.
                                val _tmpSubstanceName: String = _cursor.getString(0)
                                val _tmpColor: AdaptiveColor? = `Path$Companion`.toAdaptiveColor(
                                    if (_cursor.isNull(1)) null else _cursor.getString(1)
                                )
                                // A NULL or unconvertible color throws IllegalStateException, and
                                // matches already written to the map earlier in this query stay in
                                // place.
                                if (_tmpColor == null) {
                                    throw IllegalStateException("Expected NON-NULL 'com.cybenex.kjournal.`data`.room.converter.AdaptiveColor', but it was NULL.")
                                } else {
                                    // put on an existing key replaces its value; if two rows
                                    // shared a name, the later row would win.
                                    _map.put(_tmpKey, SubstanceCompanion(_tmpSubstanceName, _tmpColor))
                                }
                            }
                        }
                    }
                } finally {
                    _cursor.close()
                }
            }
        }
    }

    /**
     * Groups TimedNote rows into the lists in _map by experienceId, using the same 999-key limit,
     * placeholders and 1-based binds as the Ingestion helper.
     */
    fun __fetchRelationshipTimedNoteAscomJiwxn3KjournalDataRoomEntityTimedNote(
        _map: LongSparseArray<MutableList<TimedNote>?>
    ) {
        if (_map.isEmpty()) {
            return
        } else {
            if (_map.size() > 999) {
                recursiveFetchLongSparseArray(
                    _map,
                    true
                ) { it: LongSparseArray<MutableList<TimedNote>?> ->
                    __fetchRelationshipTimedNoteAscomJiwxn3KjournalDataRoomEntityTimedNote(it)
                }
                return
            } else {
                val _stringBuilder: StringBuilder = StringBuilder()
                _stringBuilder.append(
                    "SELECT `id`,`creationDate`,`time`,`note`,`color`,`experienceId`,`isPartOfTimeline` FROM `TimedNote` WHERE `experienceId` IN ("
                )
                // Placeholder count and bound arguments both equal the map size, and that count
                // must match what acquire is given.
                val _inputSize: Int = _map.size()
                WorkManager.appendPlaceholders(
                    _inputSize,
                    _stringBuilder
                )
                _stringBuilder.append(")")
                val _sql: String = _stringBuilder.toString()
                val _argCount: Int = 0 + _inputSize
                val _stmt: RoomSQLiteQuery = Room.acquire(_argCount, _sql)
                var _argIndex: Int = 1
                var _mapIndex: Int = 0
                val _limit: Int = _map.size()
                while (_mapIndex < _limit) {
                    val _item: Long = _map.keyAt(_mapIndex)
                    _stmt.bindLong(_item, _argIndex)
                    _argIndex++
                    _mapIndex++
                }

                val _cursor: Cursor = DBUtil.query(
                    __db,
                    _stmt,
                    false
                )
                try {
                    // Without an experienceId column the method returns early and the lists stay
                    // as they were.
                    val _itemKeyIndex: Int = Trace.getColumnIndex(
                        _cursor,
                        "experienceId"
                    )
                    if (_itemKeyIndex == -1) {
                        return
                    } else {
                        while (_cursor.moveToNext()) {
                            val _tmpKey: Long = _cursor.getLong(_itemKeyIndex)
                            val _tmpRelation: MutableList<TimedNote>? = _map.get(_tmpKey)
                            if (_tmpRelation != null) {
                                val _item_1: TimedNote
                                val _tmpId: Int = _cursor.getInt(0)
                                // creationDate and time are both required; either one being NULL
                                // or failing conversion throws IllegalStateException and stops the
                                // fetch.
                                val _tmpCreationDate: Instant? = `Path$Companion`.toInstant(if (_cursor.isNull(1)) null else _cursor.getLong(1))
                                if (_tmpCreationDate == null) {
                                    throw IllegalStateException("Expected NON-NULL 'java.time.Instant', but it was NULL.")
                                } else {
                                    val _tmpTime: Instant? = `Path$Companion`.toInstant(if (_cursor.isNull(2)) null else _cursor.getLong(2))
                                    if (_tmpTime == null) {
                                        throw IllegalStateException("Expected NON-NULL 'java.time.Instant', but it was NULL.")
                                    } else {
                                        val _tmpNote: String = _cursor.getString(3)
                                        val _tmp: String? = if (_cursor.isNull(4)) null else _cursor.getString(4)
                                        // color is converted from its stored string and is
                                        // required as well.
                                        val _tmpColor: AdaptiveColor? = `Path$Companion`.toAdaptiveColor(_tmp)
                                        if (_tmpColor == null) {
                                            throw IllegalStateException("Expected NON-NULL 'com.cybenex.kjournal.`data`.room.converter.AdaptiveColor', but it was NULL.")
                                        } else {
                                            val _tmpExperienceId: Int = _cursor.getInt(5)
                                            // isPartOfTimeline reads 0 as false and any other
                                            // integer as true.
                                            val _tmpIsPartOfTimeline: Boolean = _cursor.getInt(6) != 0
                                            _item_1 = TimedNote(
                                                _tmpId,
                                                _tmpCreationDate,
                                                _tmpTime,
                                                _tmpNote,
                                                _tmpColor,
                                                _tmpExperienceId,
                                                _tmpIsPartOfTimeline
                                            )
                                            _tmpRelation.add(_item_1)
                                        }
                                    }
                                }
                            }
                        }
                    }
                } finally {
                    _cursor.close()
                }
            }
        }
    }

    /**
     * Fills single CustomUnit values rather than lists. Each key is a unit id, and when a row with
     * that id exists, the key's value is replaced by the unit read from that row; keys with no row
     * keep whatever value they held.
     */
    fun __fetchRelationshipCustomUnitAscomJiwxn3KjournalDataRoomEntityCustomUnit(
        _map: LongSparseArray<CustomUnit?>
    ) {
        if (_map.isEmpty()) {
            return
        } else {
            // Above 999 ids recursiveFetchLongSparseArray is called with false, the only helper
            // here that passes false, matching its single-value map.
            if (_map.size() > 999) {
                recursiveFetchLongSparseArray(
                    _map,
                    false
                ) { it: LongSparseArray<CustomUnit?> ->
                    __fetchRelationshipCustomUnitAscomJiwxn3KjournalDataRoomEntityCustomUnit(it)
                }
                return
            } else {
                val _stringBuilder: StringBuilder = StringBuilder()
                _stringBuilder.append(
                    "SELECT `id`,`substanceName`,`name`,`creationDate`,`administrationRoute`,`dose`,`estimatedDoseStandardDeviation`,`isEstimate`,`isArchived`,`unit`,`unitPlural`,`originalUnit`,`note`,`color`,`areTimelinesOfSubcomponentsShown`,`areTolerancesOfSubcomponentsShown`,`halfToleranceInDays`,`zeroToleranceInDays` FROM `CustomUnit` WHERE `id` IN ("
                )
                val _inputSize: Int = _map.size()
                WorkManager.appendPlaceholders(
                    _inputSize,
                    _stringBuilder
                )
                _stringBuilder.append(")")
                val _sql: String = _stringBuilder.toString()
                val _argCount: Int = 0 + _inputSize
                val _stmt: RoomSQLiteQuery = Room.acquire(_argCount, _sql)
                var _argIndex: Int = 1
                var _mapIndex: Int = 0
                val _limit: Int = _map.size()
                while (_mapIndex < _limit) {
                    val _item: Long = _map.keyAt(_mapIndex)
                    _stmt.bindLong(_item, _argIndex)
                    _argIndex++
                    _mapIndex++
                }

                val _cursor: Cursor = DBUtil.query(
                    __db,
                    _stmt,
                    false
                )
                try {
                    val _itemKeyIndex: Int = Trace.getColumnIndex(
                        _cursor,
                        "id"
                    )
                    if (_itemKeyIndex == -1) {
                        return
                    } else {
                        while (_cursor.moveToNext()) {
                            val _tmpKey: Long = _cursor.getLong(_itemKeyIndex)
                            // containsKey is used rather than a null check on get because values
                            // may start out null; a get-based check would skip those rows.
                            if (_map.containsKey(_tmpKey)) {
                                val _item_1: CustomUnit
                                val _tmpId: Int = _cursor.getInt(0)
                                val _tmpSubstanceName: String? = if (_cursor.isNull(1)) null else _cursor.getString(1)
                                val _tmpName: String = _cursor.getString(2)
                                // Among the converted columns only creationDate is required; the
                                // administration route and color may be null.
                                val _tmpCreationDate: Instant? = `Path$Companion`.toInstant(if (_cursor.isNull(3)) null else _cursor.getLong(3))
                                if (_tmpCreationDate == null) {
                                    throw IllegalStateException("Expected NON-NULL 'java.time.Instant', but it was NULL.")
                                } else {
                                    val _tmpAdministrationRoute: AdministrationRoute? = `Path$Companion`.toAdministrationRoute(if (_cursor.isNull(4)) null else _cursor.getString(4))
                                    val _tmpDose: Double? = if (_cursor.isNull(5)) null else _cursor.getDouble(5)
                                    val _tmpEstimatedDoseStandardDeviation: Double? = if (_cursor.isNull(6)) null else _cursor.getDouble(6)
                                    // isEstimate is a nullable Boolean: NULL gives null, 0 gives
                                    // false, and any other value, such as 1, gives true.
                                    val _tmpIsEstimate: Boolean? = if (_cursor.isNull(7)) null else _cursor.getInt(7) != 0
                                    val _tmpIsArchived: Boolean = _cursor.getInt(8) != 0
                                    val _tmpUnit: String = _cursor.getString(9)
                                    val _tmpUnitPlural: String? = if (_cursor.isNull(10)) null else _cursor.getString(10)
                                    val _tmpOriginalUnit: String? = if (_cursor.isNull(11)) null else _cursor.getString(11)
                                    val _tmpNote: String? = _cursor.getString(12)
                                    val _tmpColor: AdaptiveColor? = `Path$Companion`.toAdaptiveColor(
                                        if (_cursor.isNull(13)) null else _cursor.getString(13)
                                    )
                                    val _tmpAreTimelinesOfSubcomponentsShown: Boolean = _cursor.getInt(14) != 0
                                    val _tmpAreTolerancesOfSubcomponentsShown: Boolean = _cursor.getInt(15) != 0
                                    // Tolerance day counts stay null when their columns are NULL,
                                    // rather than defaulting to 0.
                                    val _tmpHalfToleranceInDays: Double? = if (_cursor.isNull(16)) null else _cursor.getDouble(16)
                                    val _tmpZeroToleranceInDays: Double? = if (_cursor.isNull(17)) null else _cursor.getDouble(17)
                                    _item_1 = CustomUnit(
                                        _tmpId,
                                        _tmpSubstanceName,
                                        _tmpName,
                                        _tmpCreationDate,
                                        _tmpAdministrationRoute,
                                        _tmpDose,
                                        _tmpEstimatedDoseStandardDeviation,
                                        _tmpIsEstimate,
                                        _tmpIsArchived,
                                        _tmpUnit,
                                        _tmpUnitPlural,
                                        _tmpOriginalUnit,
                                        _tmpNote,
                                        _tmpColor,
                                        _tmpAreTimelinesOfSubcomponentsShown,
                                        _tmpAreTolerancesOfSubcomponentsShown,
                                        _tmpHalfToleranceInDays,
                                        _tmpZeroToleranceInDays
                                    )
                                    // Stored under the row's own id, which equals a key already
                                    // present, so the map's key set is unchanged.
                                    _map.put(_tmpKey, _item_1)
                                }
                            }
                        }
                    }
                } finally {
                    _cursor.close()
                }
            }
        }
    }

    /**
     * Groups DoseComponent rows into lists keyed by parentCustomUnitId; rows are matched on the
     * parent column, not on childCustomUnitId.
     */
    fun __fetchRelationshipDoseComponentAscomJiwxn3KjournalDataRoomEntityDoseComponent(
        _map: LongSparseArray<MutableList<DoseComponent>?>
    ) {
        if (_map.isEmpty()) {
            return
        } else {
            if (_map.size() > 999) {
                recursiveFetchLongSparseArray(
                    _map,
                    true
                ) { it: LongSparseArray<MutableList<DoseComponent>?> ->
                    __fetchRelationshipDoseComponentAscomJiwxn3KjournalDataRoomEntityDoseComponent(it)
                }
                return
            } else {
                val _stringBuilder: StringBuilder = StringBuilder()
                _stringBuilder.append(
                    "SELECT `id`,`creationDate`,`dose`,`isEstimate`,`estimatedDoseStandardDeviation`,`note`,`substanceName`,`substanceUnit`,`childCustomUnitId`,`parentCustomUnitId` FROM `DoseComponent` WHERE `parentCustomUnitId` IN ("
                )
                val _inputSize: Int = _map.size()
                WorkManager.appendPlaceholders(
                    _inputSize,
                    _stringBuilder
                )
                _stringBuilder.append(")")
                val _sql: String = _stringBuilder.toString()
                val _argCount: Int = 0 + _inputSize
                val _stmt: RoomSQLiteQuery = Room.acquire(_argCount, _sql)
                var _argIndex: Int = 1
                var _mapIndex: Int = 0
                val _limit: Int = _map.size()
                while (_mapIndex < _limit) {
                    val _item: Long = _map.keyAt(_mapIndex)
                    _stmt.bindLong(_item, _argIndex)
                    _argIndex++
                    _mapIndex++
                }

                val _cursor: Cursor = DBUtil.query(
                    __db,
                    _stmt,
                    false
                )
                try {
                    // The key column is parentCustomUnitId; if it is missing, the method returns
                    // with the lists unchanged.
                    val _itemKeyIndex: Int = Trace.getColumnIndex(
                        _cursor,
                        "parentCustomUnitId"
                    )
                    if (_itemKeyIndex == -1) {
                        return
                    } else {
                        while (_cursor.moveToNext()) {
                            val _tmpKey: Long = _cursor.getLong(_itemKeyIndex)
                            val _tmpRelation: MutableList<DoseComponent>? = _map.get(_tmpKey)
                            if (_tmpRelation != null) {
                                val _item_1: DoseComponent
                                val _tmpId: Int = _cursor.getInt(0)
                                // creationDate is the only required column, and a NULL or
                                // unconvertible value throws IllegalStateException.
                                val _tmpCreationDate: Instant? = `Path$Companion`.toInstant(if (_cursor.isNull(1)) null else _cursor.getLong(1))
                                if (_tmpCreationDate == null) {
                                    throw IllegalStateException("Expected NON-NULL 'java.time.Instant', but it was NULL.")
                                } else {
                                    val _tmpDose: Double? = if (_cursor.isNull(2)) null else _cursor.getDouble(2)
                                    val _tmpIsEstimate: Boolean = _cursor.getInt(3) != 0
                                    val _tmpEstimatedDoseStandardDeviation: Double? = if (_cursor.isNull(4)) null else _cursor.getDouble(4)
                                    val _tmpNote: String? = if (_cursor.isNull(5)) null else _cursor.getString(5)
                                    val _tmpSubstanceName: String? = if (_cursor.isNull(6)) null else _cursor.getString(6)
                                    val _tmpSubstanceUnit: String? = if (_cursor.isNull(7)) null else _cursor.getString(7)
                                    // childCustomUnitId may be NULL and is kept as null, while
                                    // parentCustomUnitId is read as a plain Int because it is the
                                    // grouping key.
                                    val _tmpChildCustomUnitId: Int? = if (_cursor.isNull(8)) null else _cursor.getInt(8)
                                    val _tmpParentCustomUnitId: Int = _cursor.getInt(9)
                                    _item_1 = DoseComponent(
                                        _tmpId,
                                        _tmpCreationDate,
                                        _tmpDose,
                                        _tmpIsEstimate,
                                        _tmpEstimatedDoseStandardDeviation,
                                        _tmpNote,
                                        _tmpSubstanceName,
                                        _tmpSubstanceUnit,
                                        _tmpChildCustomUnitId,
                                        _tmpParentCustomUnitId
                                    )
                                    // Appended in cursor order, after any items the list already
                                    // held.
                                    _tmpRelation.add(_item_1)
                                }
                            }
                        }
                    }
                } finally {
                    _cursor.close()
                }
            }
        }
    }
}
