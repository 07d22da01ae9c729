/*
 * Stores checkpoints in the "checkpoint" table, each linked to an event id. open inserts a row and
 * reads it back by the row id that the insert returns, and openByName lists the checkpoints of one
 * event. Results are wrapped in Result, and SQL errors become ErrorResult.
 */
package storage.dao

import android.content.ContentValues
import android.database.Cursor
import android.database.SQLException
import android.database.sqlite.SQLiteDatabase
import app.storage.Gateway
import mapping.EntityMapper
import analytics.Checkpoint
import analytics.DaoError
import analytics.Result

internal class CheckpointDao(
    db: SQLiteDatabase,
    private val mapper: EntityMapper
) : BaseEntityDao<Checkpoint>(db, "checkpoint"),
    Gateway {
    override fun open(
        checkpoint: Checkpoint,
        eventId: String
    ): Result {
        // The checkpoint's own id is written into the _id column.
        val cv = ContentValues().apply {
            put(COL_ID, checkpoint.id)
            put(COL_ELAPSED_TIME, checkpoint.elapsedTime)
            put(COL_X, checkpoint.x)
            put(COL_Y, checkpoint.y)
            put(COL_EVENT_ID, eventId)
        }
        return try {
            // The row id returned by insertOrThrow is looked up in _id, so the caller gets the row
            // as mapRow reads it back.
            database.insertOrThrow("checkpoint", null, cv).let {
                getCheckpointById(it)
            }
        } catch (e: SQLException) {
            // insertOrThrow raises SQLException on a constraint failure such as a duplicate _id,
            // and it ends up here.
            Result.ErrorResult(DaoError.SqlError(e))
        }
    }

    override fun mapRow(cursor: Cursor): Checkpoint = mapper.map(cursor) as Checkpoint

    override fun openByName(eventId: String): Result {
        // This always succeeds; an event without checkpoints gives an empty list.
        return Result.SuccessResult(getByAttribute(COL_EVENT_ID, eventId))
    }

    fun getCheckpointById(id: Long): Result {
        val checkpoint = findOneByAttribute(COL_ID, id.toString())
        // The row id is converted to a string because getByAttribute binds only string arguments.
        return if (checkpoint != null)
            Result.SuccessResult(checkpoint)
        else
            Result.ErrorResult(DaoError.NotFound)
    }

    companion object {
        const val COL_EVENT_ID = "event_id"

        const val COL_ID = "_id"

        const val COL_ELAPSED_TIME = "elapsed_time"

        const val COL_X = "x"
        const val COL_Y = "y"
    }
}
