/*
 * Keeps the current session's visit id in trackingState and turns session events into tasks that
 * taskManager runs inside contextExecutor. startSession clears the old session, builds a Session
 * from SessionIds and the screen size, stores its visit id and starts it. updateSession swaps the
 * stored id only when one already exists. Replay server settings go both to ReplayConfigStore and
 * to a replay-config task, and session finish builds a SessionStateConfig from RUM and server
 * settings before formatting a notification. Most methods read trackingState.sessionId, so the id
 * written by startSession or updateSession decides which session later tasks and comparisons refer
 * to.
 */
package rum.session.recording

import analytics.Analytics
import analytics.Session
import app.logging.SessionLog
import recordingstate.SessionState
import sessionstate.SessionStateConfig
import tasks.TaskManager
import tracking.TrackingState

class SessionTrackerImpl(
    private val contextExecutor: ContextExecutor,
    private val trackingState: TrackingState,
    private val taskManager: TaskManager,
    private val deviceResolutionProvider: DeviceResolutionProvider,
    private val sessionStateConfigBuilder: SessionStateConfig.SessionStateConfigBuilder,
    private val sessionStateCalculator: SessionStateCalculator,
    private val srParamCalculator: SrParamCalculator
) : SessionTracker {
    /**
     * Passes the rate through unchanged inside SampleRateParams.
     */
    override fun applySampleRate(sampleRate: Int) {
        contextExecutor.runWithContext { ctx ->
            taskManager.execute(
                ctx,
                TaskActions.applySampleRate(SampleRateParams(sampleRate))
            )
        }
    }

    /**
     * Rebuilds a visit id from the RUM session's start time, end time and sample rate and compares
     * it with the stored id. When no session is stored, the comparison is against null.
     */
    override fun isCurrentSession(rumSession: RumSession): Boolean =
        SessionIds(
            rumSession.startTime,
            rumSession.endTime,
            rumSession.sampleRate
        ).let {
            it.visitId == trackingState.sessionId
        }

    override fun calculateSessionState(sessionStateConfig: SessionStateConfig): SessionState = sessionStateCalculator.resolveMode(sessionStateConfig)

    override fun updateReplayServerConfig(replayServerConfig: ReplayServerConfig) {
        // The two flags are written to ReplayConfigStore on the calling thread, before the task is
        // handed to contextExecutor, and are also copied into the task params below.
        with(ReplayConfigStore) {
            setDebugOverlayEnabled(replayServerConfig.debugOverlayEnabled)
            setCaptureEnabled(replayServerConfig.captureEnabled)
        }
        contextExecutor.runWithContext { ctx ->
            taskManager.execute(
                ctx,
                TaskActions.replayConfig(
                    ReplayConfigParams(
                        sampleRate = replayServerConfig.sampleRate,
                        replaySampleRate = replayServerConfig.replaySampleRate,
                        recordingQuality = replayServerConfig.recordingQuality,
                        maskingLevel = replayServerConfig.maskingLevel,
                        privacyEnabled = replayServerConfig.privacy.enabled,
                        debugOverlayEnabled = replayServerConfig.debugOverlayEnabled,
                        captureEnabled = replayServerConfig.captureEnabled,
                    )
                )
            )
        }
    }

    override fun updateSessionState(sessionState: SessionState) {
        // The session id is read inside the context block, so the task uses the id that is current
        // when the block runs. With no session, nothing is queued.
        contextExecutor.runWithContext { ctx ->
            trackingState.sessionId?.let { sessionId ->
                taskManager.execute(
                    ctx,
                    TaskActions.updateState(SessionStateUpdateParams(sessionId, sessionState))
                )
            }
        }
    }

    override fun updateSession(startTime: Long, endTime: Long, sampleRate: Int?) {
        val sessionIds =
            SessionIds(
                startTime,
                endTime,
                sampleRate
            )
        // Captured before runWithContext, so the update task names the id stored at call time as
        // the old one.
        val previousVisitId = trackingState.sessionId
        val newVisitId = sessionIds.visitId

        // With no stored session nothing happens. updateSession never creates a session; only
        // startSession does.
        previousVisitId?.let { returnedVisitId ->
            SessionLog.logInfo("Update new session with visit id $newVisitId")

            contextExecutor.runWithContext { ctx ->
                taskManager.execute(
                    ctx,
                    TaskActions.updateSession(SessionUpdateParams(returnedVisitId, newVisitId))
                )
                // Set after the update task is handed to taskManager, inside the same block, so
                // the stored id changes only when the block runs.
                trackingState.sessionId = newVisitId
            }
        }
    }

    override fun notifySessionFinish(
        notificationType: SrParamCalculator.NotificationType,
        serverConfiguration: ServerConfiguration,
        rumSession: RumSession,
        onFinish: (
            SessionStateConfig,
            SessionResult,
        ) -> Unit
    ) {
        // A server session configuration is required. The `!!` throws NullPointerException when it
        // is null, before onFinish is called.
        val sessionConfiguration = serverConfiguration.sessionConfiguration!!
        val localRumSampleStateConfig = buildSessionStateConfig(rumSession, sessionConfiguration)
        val sessionResult = srParamCalculator.formatNotification(notificationType, localRumSampleStateConfig)
        // onFinish receives the same config used to format the result, so both describe the same
        // rates and limits.
        onFinish(localRumSampleStateConfig, sessionResult)
    }

    override fun startSession(sessionIdSeed: Long, visitIdSeed: Long, sampleRate: Int?) {
        // clearSession is queued before startSession in the same block, so the clear task reaches
        // taskManager first.
        contextExecutor.runWithContext { ctx ->
            taskManager.execute(ctx, TaskActions.clearSession())
            val screenSize = deviceResolutionProvider.getScreenSize(ctx)
            // visitIdSeed becomes eventTime, the second SessionIds argument, which is the position
            // where isCurrentSession and updateSession pass an end time.
            val newSession =
                startNewSession(
                    sessionIdSeed = sessionIdSeed,
                    eventTime = visitIdSeed,
                    screenSize = screenSize,
                    maxSampleRate = sampleRate
                )
            taskManager.execute(ctx, TaskActions.startSession(newSession))
            // Tracked only after the start task has been handed to taskManager, and without
            // location.
            Analytics.tracker().track(
                event = "GENERIC_START_SESSION",
                includeLocation = false
            )
        }
    }

    private fun startNewSession(
        sessionIdSeed: Long,
        eventTime: Long,
        screenSize: ScreenSize,
        maxSampleRate: Int?
    ): Session {
        // id and visitId both come from this one SessionIds, built from the seed, the event time
        // and the optional sample rate.
        val sessionIds = SessionIds(sessionIdSeed, eventTime, maxSampleRate)
        val newSession = Session(
            id = sessionIds.sessionId,
            visitId = sessionIds.visitId,
            deviceHeight = screenSize.height,
            deviceWidth = screenSize.width,
            state = SessionState.RECORDING
        )
        // Stored here, ahead of queuing the start task, so later calls that read trackingState see
        // the new visit id.
        trackingState.sessionId = newSession.visitId
        SessionLog.logInfo("Starting new session with visit id: ${newSession.visitId}")
        return newSession
    }

    /**
     * Sample rates come from the RUM session's config, while timeouts, duration and limit come
     * from the server's session configuration. The same injected builder instance is used for
     * every call.
     */
    private fun buildSessionStateConfig(
        rumSession: RumSession,
        sessionConfiguration: SessionConfiguration
    ): SessionStateConfig =
        sessionStateConfigBuilder.setSessionSampleRate(
            rumSession.rumConfig.sessionConfig.sessionSampleRate
        )
            .setReplaySampleRate(
                rumSession.rumConfig.sessionConfig.replaySampleRate
            )
            .setErrorSampleRate(
                rumSession.rumConfig.sessionConfig.errorSampleRate
            )
            .setSessionTimeout(
                sessionConfiguration.sessionTimeout
            )
            .setMaxSessionDuration(
                sessionConfiguration.maxSessionDuration
            )
            .setInactivityTimeout(
                sessionConfiguration.inactivityTimeout
            )
            .setSessionLimit(
                sessionConfiguration.sessionLimit
            ).build()
}
