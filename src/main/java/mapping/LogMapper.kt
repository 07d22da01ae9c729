/*
 * Reads one log row from a cursor into a LogEntry, looking up each column by name.
 */
package mapping

import analytics.LogEntry
import android.database.Cursor

/**
 * A "log" row to its LogEntry.
 */
class LogMapper {
    /**
     * Reads the row the cursor is on. The id comes from the "_id" column, and a missing column
     * throws.
     */
    fun map(cursor: Cursor): LogEntry = LogEntry(
        visitId = cursor.getString(cursor.getColumnIndexOrThrow("visit_id")),
        value = cursor.getString(cursor.getColumnIndexOrThrow("value")),
        time = cursor.getLong(cursor.getColumnIndexOrThrow("time")),
        id = cursor.getLong(cursor.getColumnIndexOrThrow("_id"))
    )
}
