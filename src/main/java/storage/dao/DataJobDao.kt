/*
 * Stores DataJob rows in the "datajob" table, keyed by id and grouped by visit_id. save inserts a
 * row and then reads it back through get. list, delete and clear match by visit, by id or on every
 * row.
 */
package storage.dao

import android.content.ContentValues
import android.database.Cursor
import android.database.SQLException
import android.database.sqlite.SQLiteDatabase
import app.storage.Repository
import mapping.EntityMapper
import analytics.DaoError
import analytics.DataJob
import analytics.Result

internal class DataJobDao(
    db: SQLiteDatabase,
    private val mapper: EntityMapper
) : BaseEntityDao<DataJob>(db, "datajob"), Repository {
    fun get(id: String): Result {
        val dataJob = findOneByAttribute(COL_ID, id)
        return if (dataJob != null)
            Result.SuccessResult(dataJob)
        else
            Result.ErrorResult(DaoError.NotFound)
    }

    override fun list(visitId: String): List<DataJob> {
        // Unlike the other reads, this returns a plain list rather than a Result; with no matches
        // it is empty.
        return getByAttribute(COL_VISIT_ID, visitId)
    }

    override fun clear() {
        // No selection is given, so every data job in the table is deleted.
        deleteAllRecords()
    }

    override fun mapRow(cursor: Cursor): DataJob = mapper.map(cursor) as DataJob

    override fun delete(id: String) {
        deleteByAttribute(COL_ID, id)
    }

    override fun save(dataJob: DataJob): Result {
        // Four columns are filled from the job through the private extension below.
        val cv = dataJob.toContentValues()
        return try {
            // The row id from the insert is ignored; get re-reads the row by dataJob.id, so a
            // missing row after insert would come back as NotFound.
            database.insertOrThrow("datajob", null, cv)
            get(dataJob.id)
        } catch (e: SQLException) {
            // Insert failures such as a duplicate id become SqlError instead of propagating.
            Result.ErrorResult(DaoError.SqlError(e))
        }
    }

    private fun DataJob.toContentValues(): ContentValues =
        ContentValues().apply {
            put(COL_ID, id)
            put(COL_PROTOCOL_VERSION, protocolVersion)
            put(COL_DATA, data)
            put(COL_VISIT_ID, visitId)
        }

    companion object {
        private const val COL_ID = "id"

        private const val COL_PROTOCOL_VERSION = "protocol_version"

        private const val COL_DATA = "data"

        private const val COL_VISIT_ID = "visit_id"
    }
}
