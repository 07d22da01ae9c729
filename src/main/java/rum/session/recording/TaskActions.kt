/*
 * Each function only captures its arguments in a Task, and nothing touches the store until the
 * task manager runs that task. Session records sit in environment.sessions, keyed by session or
 * visit id. currentVisitId follows the latest start, update or clear.
 */
package rum.session.recording

import analytics.Session
import app.beacon.model.BeaconReason
import app.logging.SessionLog
import tasks.Task

/**
 * The session tasks SessionTrackerImpl and CrashHandlerImpl hand to the task manager. Each runs
 * on the task thread against the agent's store.
 */
object TaskActions {

    /**
     * Marks the session as crashed and queues the beacon that tells the server why it ended.
     */
    fun crash(sessionId: String): Task = Task { environment ->
        environment.sessions.putBooleanIfAbsent(sessionId, true)
        // putBooleanIfAbsent leaves an existing flag as it is, so a repeated crash report keeps
        // the first value. The reason beacon is queued every time.
        environment.beacons.queueReason(sessionId, BeaconReason.CRASH)
    }

    fun applySampleRate(params: SampleRateParams): Task = Task { environment ->
        environment.sampleRate = params.sampleRate
        // The new rate is stored before it is logged.
        SessionLog.logInfo("Sample rate set to ${params.sampleRate}")
    }

    fun replayConfig(params: ReplayConfigParams): Task = Task { environment ->
        environment.replayConfig = params
        SessionLog.logInfo("Replay server config applied: $params")
    }

    fun updateState(params: SessionStateUpdateParams): Task = Task { environment ->
        environment.sessions.putObject(params.sessionId, params.state)
    }

    fun updateSession(params: SessionUpdateParams): Task = Task { environment ->
        environment.sessions.putString(params.oldVisitId, params.newVisitId)
        // A record from the old visit id to the new one is stored first, and then the new id
        // becomes current.
        environment.currentVisitId = params.newVisitId
    }

    /**
     * Forgets the sessions left from earlier runs whose data has all been sent; sessions that
     * still have beacons waiting stay until the uploader has sent them.
     */
    fun clearSession(): Task = Task { environment ->
        environment.currentVisitId = null
        // With currentVisitId already cleared, passing null keeps no session back from removal.
        environment.removeFinishedSessions(keepVisitId = null)
    }

    fun startSession(session: Session): Task = Task { environment ->
        environment.sessions.apply(session)
        environment.currentVisitId = session.visitId
    }
}
