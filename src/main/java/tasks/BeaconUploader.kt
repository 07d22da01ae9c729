/*
 * uploadAll first checks the URL and the network, then loops over allSessions() and each visit's
 * DataJobs, passing the visit id and bytes to UploadProcessor. A job is deleted only after the
 * server took it, and a session not yet flagged gets its flag set in the sessions DAO on its first
 * success.
 */
package tasks

import analytics.ResponseError
import analytics.Result
import app.logging.SessionLog
import network.NetworkState
import norlavo.beacons.UploadProcessor
import rum.session.recording.ApiErrorListener
import session.replay.TimestampBase

/**
 * Sends the stored beacons, oldest visit first, and deletes each one the server accepted. The
 * round stops at the first failure, which the error listener handles; what is left is sent in a
 * later round. Nothing is sent without a beacon URL, without a connection, or over a metered
 * connection when the transmission mode asks for Wi-Fi.
 */
internal class BeaconUploader(
    private val environment: TaskEnvironment,
    private val uploadProcessor: UploadProcessor,
    private val errorListener: ApiErrorListener,
    private val networkState: () -> NetworkState,
) {
    fun uploadAll() {
        if (environment.preferences.getServerUrl().isNullOrBlank()) {
            SessionLog.logSync("No beacon URL configured, beacons stay stored")
            return
        }
        val state = networkState()
        // Example: MOBILE with mode WIFI postpones the round, MOBILE with ALWAYS sends, and
        // NO_CONNECTION never sends.
        if (state == NetworkState.NO_CONNECTION ||
            (state == NetworkState.MOBILE && environment.preferences.getTransmissionMode() == TimestampBase.WIFI)
        ) {
            SessionLog.logSync("Upload postponed, network state $state")
            return
        }

        for (session in environment.allSessions()) {
            // Within one visit, jobs are sent in the order DataJobDao.list returns them.
            for (job in environment.dataJobs.list(session.visitId)) {
                when (val result = uploadProcessor.execute(UploadProcessor.Params(job.visitId, job.data))) {
                    is Result.SuccessResult -> {
                        environment.dataJobs.delete(job.id)
                        // Marks that the server has (part of) this visit.
                        if (!session.isPartiallySent) environment.sessions.putBoolean(session.visitId, true)
                    }

                    is Result.ErrorResult -> {
                        // Errors that are not a ResponseError are reported as NetworkFailure, so
                        // the listener always receives a ResponseError.
                        val error = result.error as? ResponseError ?: ResponseError.NetworkFailure
                        errorListener.handleApiError("beacon ${job.id} of visit ${job.visitId}", error)
                        // Returns from uploadAll, not just from the inner loop, so no other visit
                        // is tried after a failure.
                        return
                    }
                }
            }
        }
    }
}
