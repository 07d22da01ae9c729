/*
 * Builds a DataJob from the cursor's current row, looking up each column by name.
 */
package mapping

import analytics.DataJob
import android.database.Cursor

/**
 * A "datajob" row to the DataJob (one stored beacon) it holds.
 */
class DataJobMapper : EntityMapper {
    /**
     * source must be a Cursor positioned on a row. Anything else throws ClassCastException, and a
     * missing column throws from getColumnIndexOrThrow.
     */
    override fun map(source: Any): Any {
        val cursor = source as Cursor
        return DataJob(
            visitId = cursor.getString(cursor.getColumnIndexOrThrow("visit_id")),
            protocolVersion = cursor.getInt(cursor.getColumnIndexOrThrow("protocol_version")),
            data = cursor.getBlob(cursor.getColumnIndexOrThrow("data")),
            id = cursor.getString(cursor.getColumnIndexOrThrow("id"))
        )
    }
}
