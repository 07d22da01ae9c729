/*
 * Holds one string value logged for a visit; entries are serializable, with equality over all four
 * fields.
 */
package analytics

import java.io.Serializable
import java.util.Date

/**
 * time defaults to the current epoch milliseconds; id defaults to null, and two null ids count as
 * equal.
 */
class LogEntry(val visitId: String, val value: String, val time: Long = Date().time,  val id: Long? = null) : Serializable {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LogEntry) return false

        if (visitId != other.visitId) return false
        if (value != other.value) return false
        if (time != other.time) return false
        if (id != other.id) return false

        return true
    }

    /**
     * Folds the fields in the same order as equals with multiplier 31, using 0 for a null id.
     */
    override fun hashCode(): Int {
        var result = visitId.hashCode()
        result = 31 * result + value.hashCode()
        result = 31 * result + time.hashCode()
        result = 31 * result + (id?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Log(visitId=$visitId, value=$value, time=$time, id=$id)"
    }
}
