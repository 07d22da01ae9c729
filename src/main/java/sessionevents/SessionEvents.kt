/*
 * Builds the tasks for lifecycle changes. Each factory only captures its arguments; the work
 * happens later, when the task manager runs the Task against the shared TaskEnvironment. The
 * events coordinate through environment.currentVisitId: stopEvent clears it for the current visit,
 * while resumeEvent and timingEvent do nothing while it is null.
 */
package sessionevents

import agent.AgentConfig
import analytics.LogEntry
import app.beacon.model.BeaconReason
import app.logging.SessionLog
import sessioninfo.SessionInfo
import tasks.Task
import timing.TimingInfo

/**
 * A change in the agent's lifecycle, handled on the task thread.
 */
typealias SessionEvent = Task

object SessionEvents {

    /**
     * Keeps the configuration the agent was started with; the uploader reads the beacon URL and
     * app id from it. A blank URL clears the one kept from an earlier start.
     */
    fun startEvent(config: SessionInfo.Config): SessionEvent = Task { environment ->
        with(environment.preferences) {
            setAppId(config.appId)
            setServerUrl(config.beaconUrl)
            setCertificateValidation(config.certificateValidation)
        }
        SessionLog.logInfo("Agent configured for app ${config.appId}, beacon URL '${config.beaconUrl}'")
    }

    /**
     * Queues the beacon that closes the visit and sends what is left of it.
     */
    fun stopEvent(visitId: String, sessionEnded: Boolean): SessionEvent = Task { environment ->
        environment.beacons.queueReason(visitId, if (sessionEnded) BeaconReason.CLOSED else BeaconReason.STOPPED)
        // Cleared only when the stopped visit is still the current one, so a stop that arrives
        // after a newer visit has started leaves that newer visit alone.
        if (environment.currentVisitId == visitId) environment.currentVisitId = null
        // Runs after queueReason, so the closing reason beacon is already stored when this upload
        // round lists the jobs.
        environment.uploader.uploadAll()
    }

    /**
     * Back in the foreground: a visit idle for longer than the session timeout is closed and a
     * new one started.
     */
    fun resumeEvent(): SessionEvent = Task { environment ->
        val visitId = environment.currentVisitId ?: return@Task
        val lastEvent = environment.session(visitId)?.lastEventTimestamp ?: return@Task
        val idle = System.currentTimeMillis() - lastEvent
        // A lastEvent of 0 counts as no event yet and never triggers a restart. Example: with a
        // timeout of 30000 ms and the last event 45000 ms ago, idle is 45000 > 30000, so recording
        // restarts with a stop event.
        if (lastEvent > 0 && idle > environment.preferences.getSessionTimeout().value) {
            SessionLog.logInfo("Visit $visitId idle for $idle ms, starting a new one")
            AgentConfig.getInstance().restartRecording(sendStopEvent = true)
        }
    }

    /**
     * Logs a timing measured by the app in the current visit's log.
     */
    fun timingEvent(entry: TimingInfo.Entry): SessionEvent = Task { environment ->
        val visitId = environment.currentVisitId ?: return@Task
        environment.logs.query2(
            LogEntry(visitId, "timing ${entry.start}-${entry.end} ms at position ${entry.position}")
        )
    }
}
