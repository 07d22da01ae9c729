/*
 * Runs as a Task against a TaskEnvironment, which supplies the serializer, device info, beacon
 * queue, screenshot directory and session store. run serializes the event. On success it builds
 * one chunk from the visit's device info and queues the chunk before the screenshot. On error it
 * logs and deletes the screenshot file. Both paths end by storing the event time under the visit
 * id.
 */
package uploads

import analytics.Event
import analytics.Result
import app.logging.SessionLog
import org.json.JSONArray
import org.json.JSONObject
import tasks.Task
import tasks.TaskEnvironment
import usecase.SaveTmpScreenshot

/**
 * Queues one recorded event for upload: the event as a JSON chunk (with the device information of
 * its visit) and, when it has one, its screenshot. Events the serializer leaves out (keyboard
 * events) send nothing, and their screenshot file is dropped.
 */
class UploadTask(private val data: Data) : Task {

    data class Data(val visitId: String, val event: Event)

    override fun run(environment: TaskEnvironment) {
        val visitId = data.visitId
        val event = data.event
        /**
         * The event time serves as both the start and the end of the chunk, and as the time stored
         * for the visit at the end.
         */
        val time = event.timestamp.time
        when (val serialized = environment.eventSerializer.serialize(event)) {
            is Result.SuccessResult -> {
                // The device info is the base object; visitId and a one-element events array are
                // then put on it, replacing any keys of the same name.
                val chunk = JSONObject(environment.deviceInfo(visitId))
                    .put("visitId", visitId)
                    .put("events", JSONArray().put(serialized.data))
                environment.beacons.queueJson(visitId, chunk, time, time)
                // Queued only after the chunk, and only when the event has a screenshot id.
                event.screenshotId?.let { environment.beacons.queueScreenshot(visitId, it, time) }
            }

            is Result.ErrorResult -> {
                SessionLog.logTrack("Event ${event.type} not sent: ${serialized.error}")
                event.screenshotId?.let { SaveTmpScreenshot.file(environment.screenshotDirectory, it).delete() }
            }
        }
        /**
         * Runs after both branches, so an event that was not sent still updates the visit's stored
         * time.
         */
        environment.sessions.putLong(visitId, time)
    }
}
