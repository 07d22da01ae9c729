/*
 * Builds tasks for callers outside this package; the error and upload tasks just wrap their data.
 */
package tasks

import errors.ErrorTask
import uploads.UploadTask

/**
 * The event tasks of app.events.EventsObserver and the upload round of publisher.EventsTracker.
 */
object TaskFactory {
    fun errorTask(data: ErrorTask.Data): Task = ErrorTask(data)

    fun uploadTask(data: UploadTask.Data): Task = UploadTask(data)

    /**
     * Sends every stored beacon; [currentVisitId] is the visit still being recorded, whose
     * session is kept even when nothing of it is left to send.
     */
    fun syncTask(currentVisitId: String?): Task = Task { environment ->
        environment.uploader.uploadAll()
        // Runs after the upload, so sessions whose jobs were all sent and deleted are removed in
        // the same task.
        environment.removeFinishedSessions(keepVisitId = currentVisitId)
    }
}
