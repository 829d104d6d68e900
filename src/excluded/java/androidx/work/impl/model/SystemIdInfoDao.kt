/*
 * Looks up the SystemIdInfo row that matches a work spec id and a generation. It reads the row
 * synchronously through a bound RoomSQLiteQuery and returns null when no row matches. The cursor
 * and the query are freed in a finally block, so both are released whether the read succeeds or
 * throws.
 */
package androidx.work.impl.model

import android.database.Cursor

import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.DBUtil
import androidx.tracing.Trace
import androidx.work.impl.WorkDatabase_Impl

import java.util.TreeMap

import okhttp3.Dispatcher

interface SystemIdInfoDao {
    fun getSystemIdInfo(id: WorkGenerationalId): SystemIdInfo? {
        val dispatcher = this as Dispatcher
        val queryPool: TreeMap<*, *> = RoomSQLiteQuery.queryPool
        // The 2 is the number of bind slots. The two bind calls fill slots 1 and 2 in the order
        // the placeholders appear.
        val query: RoomSQLiteQuery = Room.acquire(2, "SELECT * FROM SystemIdInfo WHERE work_spec_id=? AND generation=?")
        query.bindString(1, id.workSpecId)
        query.bindLong(2, id.generation.toLong())
        val database: RoomDatabase = dispatcher.executorServiceOrNull as WorkDatabase_Impl
        // Checked before the blocking query, so it is not run inside a suspending transaction.
        database.assertNotSuspendingTransaction()
        val cursor: Cursor = DBUtil.query(database, query, false)
        val info: SystemIdInfo?
        try {
            val workSpecIdColumn = Trace.getColumnIndexOrThrow(cursor, "work_spec_id")
            val generationColumn = Trace.getColumnIndexOrThrow(cursor, "generation")
            val systemIdColumn = Trace.getColumnIndexOrThrow(cursor, "system_id")
            // Only the first row is read, and any further matching rows are ignored.
            if (cursor.moveToFirst()) {
                val workSpecId = cursor.getString(workSpecIdColumn)
                val generation = cursor.getInt(generationColumn)
                val systemId = cursor.getInt(systemIdColumn)
                info = SystemIdInfo(workSpecId, generation, systemId)
            } else {
                info = null
            }
        } finally {
            cursor.close()
            query.release()
        }
        return info
    }
}
