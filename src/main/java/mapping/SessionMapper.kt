/*
 * Builds a Session from the cursor's current row, turning the stored integer codes and flags back
 * into their types.
 */
package mapping

import analytics.Session
import android.database.Cursor
import recordingstate.SessionState

/**
 * A "session" row to a Session. The table keeps no separate session id, so the visit id stands
 * for it.
 */
class SessionMapper : EntityMapper {
    override fun map(source: Any): Any {
        // A source that is not a Cursor throws ClassCastException.
        val cursor = source as Cursor
        val visitId = cursor.getString(cursor.getColumnIndexOrThrow("visit_id"))
        // The stored code is matched against SessionState's codes; a code no constant has falls
        // back to RECORDING instead of failing.
        val stateCode = cursor.getInt(cursor.getColumnIndexOrThrow("state"))
        // is_partially_sent and did_crash are stored as integers: 0 reads as false, and any other
        // value, such as 1 or 2, reads as true.
        return Session(
            id = visitId,
            visitId = visitId,
            deviceWidth = cursor.getInt(cursor.getColumnIndexOrThrow("device_width")),
            deviceHeight = cursor.getInt(cursor.getColumnIndexOrThrow("device_height")),
            state = SessionState.entries.firstOrNull { it.code == stateCode } ?: SessionState.RECORDING,
            isPartiallySent = cursor.getInt(cursor.getColumnIndexOrThrow("is_partially_sent")) != 0,
            didCrash = cursor.getInt(cursor.getColumnIndexOrThrow("did_crash")) != 0,
            lastEventTimestamp = cursor.getLong(cursor.getColumnIndexOrThrow("last_event_timestamp"))
        )
    }
}
