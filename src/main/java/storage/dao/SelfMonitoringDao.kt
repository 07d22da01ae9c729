/*
 * Handles BeaconPayload rows in the "selfmonitoring" table. Despite its name, writeAll deletes the
 * rows whose ids match the given payloads, and write reads the rows for one monitoring type and
 * one visit. Neither method inserts anything.
 */
package storage.dao

import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.text.TextUtils
import app.storage.Writer2
import mapping.EntityMapper
import analytics.Result
import monitoring.BeaconPayload
import monitoring.MonitoringType
import java.util.Collections

internal class SelfMonitoringDao(
    db: SQLiteDatabase,
    private val mapper: EntityMapper
) :
    BaseEntityDao<BeaconPayload>(db, "selfmonitoring"),
    Writer2 {
    override fun writeAll(list: List<BeaconPayload>) {
        val ids = list.map { it.id.toString() }.toList()
        // For three payloads this builds "id in (?,?,?)", with the three ids as string arguments.
        val whereClause = String.format(
            "$COL_ID in (%s)",
            TextUtils.join(",", Collections.nCopies(ids.size, "?")).toString()
        )
        deleteAllRecords(whereClause, ids.toTypedArray())
    }

    override fun write(
        visitId: String,
        type: MonitoringType
    ): Result {
        // The type is matched by its code converted to a string, together with the visit id; no
        // match gives an empty list in a SuccessResult.
        return Result.SuccessResult(
            getResults(
                "$COL_TYPE = ? AND $COL_VISIT_ID = ?",
                arrayOf(type.code.toString(), visitId)
            )
        )
    }

    override fun mapRow(cursor: Cursor): BeaconPayload = mapper.map(cursor) as BeaconPayload

    companion object {
        private const val COL_VISIT_ID = "visit_id"

        private const val COL_ID = "id"

        private const val COL_TYPE = "type"
    }
}
