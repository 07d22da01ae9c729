/*
 * Stores log entries in the "log" table, keyed by _id and grouped by visit_id. query2 inserts an
 * entry and reads it back by the row id that the insert returns. findByKey lists the entries of
 * one visit, and errors come back wrapped in Result.
 */
package storage.dao

import android.content.ContentValues
import android.database.Cursor
import android.database.SQLException
import android.database.sqlite.SQLiteDatabase
import app.storage.Lookup
import mapping.LogMapper
import analytics.DaoError
import analytics.LogEntry
import analytics.Result

internal class LogDao(
    db: SQLiteDatabase,
    private val mapper: LogMapper
) :
    BaseEntityDao<LogEntry>(db, "log"),
    Lookup {
    override fun query2(log: LogEntry): Result {
        val cv = ContentValues().apply {
            // The entry's own id is written to _id, and that column is used later to look the
            // entry up.
            put(COL_ID, log.id)
            put(COL_VISIT_ID, log.visitId)
            put(COL_TIME, log.time)
            put(COL_VALUE, log.value)
        }
        return try {
            // The row id returned by insertOrThrow is looked up in _id through getLogById.
            database.insertOrThrow("log", null, cv).let {
                getLogById(it)
            }
        } catch (e: SQLException) {
            // Constraint failures such as a duplicate _id become SqlError.
            Result.ErrorResult(DaoError.SqlError(e))
        }
    }

    /**
     * LogMapper returns a LogEntry directly, so no cast is needed, unlike the other DAOs.
     */
    override fun mapRow(cursor: Cursor): LogEntry = mapper.map(cursor)

    override fun findByKey(visitId: String): Result {
        // This always succeeds; a visit with no logs gives an empty list.
        return Result.SuccessResult(getByAttribute(COL_VISIT_ID, visitId))
    }

    fun getLogById(id: Long): Result {
        val log = findOneByAttribute(COL_ID, id.toString())
        return if (log != null)
            Result.SuccessResult(log)
        else
            Result.ErrorResult(DaoError.NotFound)
    }

    companion object {
        private const val COL_ID = "_id"

        private const val COL_VISIT_ID = "visit_id"

        private const val COL_TIME = "time"

        private const val COL_VALUE = "value"
    }
}
