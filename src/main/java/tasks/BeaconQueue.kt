/*
 * Each queue method builds its input, hands it to the matching norlavo processor and passes the
 * Result to store. store saves every produced beacon as its own DataJob, stamped with the current
 * protocol version. A processor may return one ByteArray or a list of them; anything else saves
 * nothing. Build errors are only logged, so a failed build leaves no job behind.
 */
package tasks

import analytics.DataJob
import analytics.Result
import app.beacon.model.BeaconReason
import app.logging.SessionLog
import model.SessionChunk
import norlavo.beacons.ImageBeaconProcessor
import norlavo.beacons.ReasonBeaconProcessor
import norlavo.beacons.SessionChunkProcessor
import org.json.JSONObject
import reason.ReasonBeaconData
import usecase.SaveTmpScreenshot

/**
 * Turns recorded data into beacons and stores them (as DataJobs) until the uploader sends them:
 * event chunks, screenshots and the reason a visit ended.
 */
internal class BeaconQueue(private val environment: TaskEnvironment) {

    private val chunkProcessor = SessionChunkProcessor(environment.preferences)

    private val imageProcessor = ImageBeaconProcessor(environment.preferences)

    private val reasonProcessor = ReasonBeaconProcessor()

    fun queueJson(visitId: String, json: JSONObject, startTime: Long, endTime: Long) {
        // Every chunk carries the installation's visitorId and DATA_VERSION alongside the events
        // and their time span.
        val chunk = SessionChunk(environment.visitorId, visitId, json, startTime, endTime, DATA_VERSION)
        store(visitId, "events", chunkProcessor.execute(SessionChunkProcessor.Params(chunk)))
    }

    /**
     * Queues the screenshot saved under [screenshotId] and deletes its file; a screenshot whose
     * file is gone is skipped.
     */
    fun queueScreenshot(visitId: String, screenshotId: String, time: Long) {
        val file = SaveTmpScreenshot.file(environment.screenshotDirectory, screenshotId)
        if (!file.exists()) {
            SessionLog.logStorage("Screenshot $screenshotId not found")
            return
        }
        val params = ImageBeaconProcessor.Params(environment.visitorId, visitId, file.readBytes(), screenshotId, time)
        store(visitId, "screenshot", imageProcessor.execute(params))
        // Runs after store whether or not a beacon was built, so the file is removed in both
        // cases.
        file.delete()
    }

    /**
     * The visit's span runs from its last recorded event (or now, when none was recorded) to now.
     */
    fun queueReason(visitId: String, reason: BeaconReason) {
        val now = System.currentTimeMillis()
        // A lastEventTimestamp of 0 or below counts as none. Example: with the last event at 1000
        // and now at 5000, the span is 1000 to 5000; with no session row, both ends are 5000.
        val start = environment.session(visitId)?.lastEventTimestamp?.takeIf { it > 0 } ?: now
        val data = ReasonBeaconData(environment.visitorId, visitId, reason, start, now)
        store(visitId, "reason", reasonProcessor.execute(ReasonBeaconProcessor.Params(data)))
    }

    private fun store(visitId: String, kind: String, result: Result) {
        when (result) {
            is Result.SuccessResult -> {
                // A list is filtered down to its ByteArray elements, so other entries are dropped.
                // An empty list saves no job but still logs a count of 0.
                val beacons = when (val data = result.data) {
                    is ByteArray -> listOf(data)
                    is List<*> -> data.filterIsInstance<ByteArray>()
                    else -> emptyList()
                }
                beacons.forEach { beacon ->
                    environment.dataJobs.save(DataJob(visitId, environment.preferences.getProtocolVersion(), beacon))
                }
                SessionLog.logStorage("Queued ${beacons.size} $kind beacon(s) for visit $visitId")
            }

            is Result.ErrorResult -> SessionLog.logError("No $kind beacon built for visit $visitId: ${result.error}")
        }
    }

    private companion object {
        /** Version of the event JSON inside the chunk beacons. */
        const val DATA_VERSION = 1
    }
}
