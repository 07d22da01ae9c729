/*
 * Keeps events in the "event" table and stores the checkpoints of composite events through
 * checkpointDAO. fromEventMapper turns an event into ContentValues for writing, and toEventMapper
 * turns a row back into an event. On every read of a composite event, mapRow pulls in its
 * checkpoints. Despite their names, update inserts a new event row and insert updates existing
 * rows.
 */
package storage.dao

import android.content.ContentValues
import android.database.Cursor
import android.database.SQLException
import android.database.sqlite.SQLiteDatabase
import app.storage.Gateway
import app.storage.Store
import mapping.EntityMapper
import analytics.Checkpoint
import analytics.CompositeEvent
import analytics.DaoError
import analytics.Event
import analytics.Result

class EventDao(
    db: SQLiteDatabase,
    private val toEventMapper: EntityMapper,
    private val fromEventMapper: EntityMapper,
    private val checkpointDAO: Gateway
) : BaseEntityDao<Event>(db, "event"),
    Store {
    fun get(id: String): Result {
        val event = findOneByAttribute(COL_ID, id)
        return if (event != null)
            Result.SuccessResult(event)
        else
            Result.ErrorResult(DaoError.NotFound)
    }

    override fun getAll(): Result {
        return Result.SuccessResult(getAllRecords())
    }

    /**
     * This inserts a new event row, with visitId added to the values that fromEventMapper
     * produces.
     */
    override fun update(event: Event, visitId: String): Result {
        return try {
            database.insertOrThrow(
                "event",
                null,
                event.toContentValues(visitId)
            )
            // Checkpoints are written only after the event row has been inserted, and the Result
            // of each open call is not checked.
            if (event is CompositeEvent)
                event.checkpoints.onEach {
                    checkpointDAO.open(it, event.id)
                }
            get(event.id)
        } catch (e: SQLException) {
            Result.ErrorResult(DaoError.SqlError(e))
        }
    }

    override fun find(visitId: String): Result {
        // Results are ordered newest start_time first.
        return Result.SuccessResult(getByAttribute(COL_VISIT_ID, visitId, "$COL_START_TIME DESC"))
    }

    override fun insert(events: List<Event>): Result {
        return try {
            events.forEach {
                // No visit id is passed to toContentValues here, so visit_id is not among the
                // values written; rows are matched by _id, and events with no matching row change
                // nothing.
                database.update(
                    "event",
                    it.toContentValues(),
                    "$COL_ID = ?",
                    arrayOf(it.id)
                )
            }
            // The input list is returned as given, not re-read from the table.
            Result.SuccessResult(events)
        } catch (e: SQLException) {
            Result.ErrorResult(DaoError.SqlError(e))
        }
    }

    override fun mapRow(cursor: Cursor): Event {
        // For a composite event this runs one extra checkpoint query for each event row read.
        val event = toEventMapper.map(cursor) as Event
        if (event is CompositeEvent) {
            (checkpointDAO.openByName(event.id).dataOrNull as? List<*>)?.onEach {
                (it as Checkpoint).let {
                    event.addCheckpoint(it)
                }
            }
        }
        return event
    }

    override fun queryRange(
        rangeStart: Long,
        rangeEnd: Long
    ): Result {
        // Both bounds are inclusive and bound as strings; results are ordered newest system_time
        // first.
        return Result.SuccessResult(getByAttributeRange(COL_SYSTEM_TIME, rangeStart.toString(), rangeEnd.toString(), "${COL_SYSTEM_TIME} DESC"))
    }

    override fun remove(eventsIds: List<String>) {
        // An empty list returns here, before any SQL is built.
        if (eventsIds.isEmpty()) return
        var placeHolders = ""
        val args = mutableListOf<String>()
        eventsIds.forEach {
            args.add(it)
            // For example, ids ["a", "b"] build " ?, ?,", and dropping the trailing comma gives
            // "_id IN ( ?, ?)" with args ["a", "b"].
            placeHolders += " ?,"
        }
        deleteAllRecords(
            "$COL_ID IN (${placeHolders.removeSuffix(",")})",
            args.toTypedArray()
        )
    }

    private fun Event.toContentValues(model: String? = null): ContentValues =
        (fromEventMapper.map(this) as ContentValues).apply {
            // visit_id is set only when a value is given, which happens for the insert in update
            // but not for the row updates in insert.
            model?.let {
                put(COL_VISIT_ID, it)
            }
        }

    companion object {
        const val COL_ID = "_id"

        const val COL_START_TIME = "start_time"

        const val COL_SYSTEM_TIME = "system_time"

        const val COL_VISIT_ID = "visit_id"
    }
}
