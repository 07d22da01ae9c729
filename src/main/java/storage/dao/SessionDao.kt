/*
 * Keeps one "session" row per visit_id. apply inserts the full row and reads it back by visit id,
 * and the put methods each overwrite a single column of an existing row. All the updates except
 * putObject go through updateSession, which returns NotFound when no row has that visit id.
 * putString changes the visit id itself, so later calls must use the new id.
 */
package storage.dao

import android.content.ContentValues
import android.database.Cursor
import android.database.SQLException
import android.database.sqlite.SQLiteDatabase
import app.storage.Preferences
import mapping.EntityMapper
import analytics.DaoError
import analytics.Result
import analytics.Session
import recordingstate.SessionState

internal class SessionDao(
    db: SQLiteDatabase,
    private val mapper: EntityMapper
) :
    BaseEntityDao<Session>(db, "session"),
    Preferences {
   override fun putObject(
        id: String,
        state: SessionState
    ): Result {
        val cv = ContentValues().apply {
            // The state is stored as its code, not as the state object.
            put(COL_STATE, state.code)
        }
        return  try {
            // update returns the number of rows changed; zero means no session with this visit id,
            // which gives NotFound.
            if (database.update("session", cv, "$COL_VISIT_ID = ?", arrayOf(id)) > 0)
                Result.SuccessResult(id)
            else
                Result.ErrorResult(DaoError.NotFound)
        } catch (e: SQLException) {
            // Update failures give UpdateError, unlike inserts, which give SqlError.
            Result.ErrorResult(DaoError.UpdateError(e))
        }
    }

    override fun putString(
        oldId: String,
        newId: String
    ): Result {
        val cv = ContentValues().apply {
            // The row is found by oldId and given newId, so get or remove with oldId finds nothing
            // afterwards.
            put(COL_VISIT_ID, newId)
        }
        return updateSession(cv, oldId)
    }

    override fun mapRow(cursor: Cursor): Session = mapper.map(cursor) as Session

    override fun get(id: String): Result {
        val result = findOneByAttribute(COL_VISIT_ID, id)
        return result?.let {
            // The Success result carries the Session that mapRow builds from the row.
            Result.SuccessResult(result)
        } ?: Result.ErrorResult(DaoError.NotFound)
    }

    override fun remove(id: String) {
        // This deletes every row whose visit_id matches; an unknown id deletes nothing.
        deleteByAttribute(COL_VISIT_ID, id)
    }

    override fun putLong(
        id: String,
        value: Long
    ): Result {
        val cv = ContentValues().apply {
            // Only last_event_timestamp is overwritten; the other columns are left as they are.
            put(COL_LAST_EVENT_TIMESTAMP, value)
        }

        return updateSession(cv, id)
    }

    override fun putBoolean(
        id: String,
        value: Boolean
    ): Result {
        val cv = ContentValues().apply {
            // Only is_partially_sent is overwritten; the row must already exist.
            put(COL_IS_PARTIALLY_SENT, value)
        }
        return updateSession(cv, id)
    }

    override fun getAll(): Result {
        return Result.SuccessResult(getAllRecords())
    }

    override fun putBooleanIfAbsent(
        id: String,
        value: Boolean
    ): Result {
        val cv = ContentValues().apply {
            // did_crash is overwritten whatever its current value; a session that does not exist
            // gives NotFound.
            put(COL_DID_CRASH, value)
        }
        return updateSession(cv, id)
    }

    override fun apply(session: Session): Result {
        val cv = ContentValues().apply {
            put(COL_VISIT_ID, session.visitId)
            put(COL_DEVICE_HEIGHT, session.deviceHeight)
            put(COL_DEVICE_WIDTH, session.deviceWidth)
            put(COL_IS_PARTIALLY_SENT, session.isPartiallySent)
            put(COL_DID_CRASH, session.didCrash)
            put(COL_LAST_EVENT_TIMESTAMP, session.lastEventTimestamp)
            put(COL_STATE, session.state.code)
        }
        return try {
            // The row id is ignored, and the session is re-read by visitId through get.
            database.insertOrThrow("session", null, cv).let {
                get(session.visitId)
            }
        } catch (e: SQLException) {
            // A failed insert, for example a duplicate visit id, gives SqlError.
            Result.ErrorResult(DaoError.SqlError(e))
        }
    }

    private fun updateSession(
        cv: ContentValues,
        id: String
    ) = try {
        // On success the Result carries the id passed in, not the updated row.
        if (database.update("session", cv, "$COL_VISIT_ID = ?", arrayOf(id)) > 0)
            Result.SuccessResult(id)
        else
            Result.ErrorResult(DaoError.NotFound)
    } catch (e: SQLException) {
        Result.ErrorResult(DaoError.UpdateError(e))
    }

    companion object {
        private const val COL_VISIT_ID = "visit_id"

        private const val COL_DEVICE_HEIGHT = "device_height"

        private const val COL_DEVICE_WIDTH = "device_width"

        private const val COL_IS_PARTIALLY_SENT = "is_partially_sent"

        private const val COL_DID_CRASH = "did_crash"

        private const val COL_LAST_EVENT_TIMESTAMP = "last_event_timestamp"

        private const val COL_STATE = "state"
    }


}
