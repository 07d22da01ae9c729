/*
 * Stores ScreenshotJob rows in the "screenshotjob" table, keyed by id and linked to a visit and a
 * visitor. save inserts a row and reads it back by the job's id. find, getAll, delete and clear
 * read or remove rows by visit, all at once, by id, or all at once.
 */
package storage.dao

import android.content.ContentValues
import android.database.Cursor
import android.database.SQLException
import android.database.sqlite.SQLiteDatabase
import app.storage.Eraser
import mapping.EntityMapper
import analytics.DaoError
import analytics.Result
import analytics.ScreenshotJob

internal class ScreenshotJobDao(
    db: SQLiteDatabase,
    private val mapper: EntityMapper
) : BaseEntityDao<ScreenshotJob>(db, "screenshotjob"),
    Eraser {
    fun get(id: String): Result {
        // The id is bound as given; with no matching row the result is NotFound.
        val screenshotJob = findOneByAttribute(COL_ID, id)
        return if (screenshotJob != null)
            Result.SuccessResult(screenshotJob)
        else
            Result.ErrorResult(DaoError.NotFound)
    }

    override fun find(visitId: String): Result {
        // This always succeeds; a visit with no jobs gives an empty list.
        return Result.SuccessResult(getByAttribute(COL_VISIT_ID, visitId))
    }

    override fun getAll(): Result {
        // This returns every job in the table, in no set order.
        return Result.SuccessResult(getAllRecords())
    }

    override fun clear() {
        // No selection is given, so every screenshot job is deleted.
        deleteAllRecords()
    }

    override fun save(screenshotJob: ScreenshotJob): Result {
        val cv = screenshotJob.toContentValues()
        return try {
            // The row id from the insert is ignored, and the row is re-read by screenshotJob.id
            // instead.
            database.insertOrThrow("screenshotjob", null, cv)
            get(screenshotJob.id)
        } catch (e: SQLException) {
            // Insert failures such as a duplicate id become SqlError instead of propagating.
            Result.ErrorResult(DaoError.SqlError(e))
        }
    }

    override fun mapRow(cursor: Cursor): ScreenshotJob = mapper.map(cursor) as ScreenshotJob

    override fun delete(id: String) {
        deleteByAttribute(COL_ID, id)
    }

    private fun ScreenshotJob.toContentValues(): ContentValues =
        ContentValues().apply {
            put(COL_ID, id)
            put(COL_VISIT_ID, visitId)
            put(COL_VISITOR_ID, visitorId)
            // The column gets the numeric time value of the job's time property, not the object
            // itself.
            put(COL_TIME, time.time)
            put(COL_SCREENSHOT_ID, screenshotId)
        }

    companion object {
        private const val COL_ID = "id"

        private const val COL_VISITOR_ID = "visitor_id"

        private const val COL_TIME = "time"
        private const val COL_SCREENSHOT_ID = "screenshot_id"

        private const val COL_VISIT_ID = "visit_id"
    }
}
