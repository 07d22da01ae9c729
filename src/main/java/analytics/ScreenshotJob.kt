/*
 * Describes one serializable screenshot task for a visit and visitor.
 */
package analytics

import java.io.Serializable
import java.util.Date
import java.util.UUID

/**
 * id defaults to a fresh random UUID string, so two jobs built from the same visit, visitor,
 * screenshot and time are unequal unless the same id is passed.
 */
class ScreenshotJob(val visitId: String, val visitorId: String, val screenshotId: String, val time: Date, val id: String = UUID.randomUUID().toString()) : Serializable {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ScreenshotJob) return false

        if (visitId != other.visitId) return false
        if (visitorId != other.visitorId) return false
        if (screenshotId != other.screenshotId) return false
        if (time != other.time) return false
        if (id != other.id) return false

        return true
    }

    /**
     * Folds the fields with multiplier 31 in the same order that equals compares them, so equal
     * jobs always get equal hash codes.
     */
    override fun hashCode(): Int {
        var result = visitId.hashCode()
        result = 31 * result + visitorId.hashCode()
        result = 31 * result + screenshotId.hashCode()
        result = 31 * result + time.hashCode()
        result = 31 * result + id.hashCode()
        return result
    }

    override fun toString(): String {
        return "ScreenshotJob(visitId=$visitId, visitorId=$visitorId, screenshotId=$screenshotId, time=$time, id=$id)"
    }
}
