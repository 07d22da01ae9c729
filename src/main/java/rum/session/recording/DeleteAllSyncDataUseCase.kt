/*
 * Clears the beacon store first, then deletes each screenshot file, then logs.
 */
package rum.session.recording

import app.logging.SessionLog
import app.storage.Repository
import java.io.File

/**
 * Drops everything waiting for upload: the stored beacons and the saved screenshots.
 */
class DeleteAllSyncDataUseCase(
    private val beacons: Repository,
    private val screenshotDirectory: File
) {
    fun start() {
        beacons.clear()
        // listFiles returns null for a missing or unreadable directory, and in that case nothing
        // is deleted.
        screenshotDirectory.listFiles()?.forEach { it.delete() }
        SessionLog.logStorage("Deleted all data waiting for upload")
    }
}
