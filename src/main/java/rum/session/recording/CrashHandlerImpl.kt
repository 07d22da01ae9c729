/*
 * Queues a crash task for the current session through the context executor, or logs an error when
 * trackingState holds no session id. The id is read before the context block runs, so the task
 * carries the id seen at call time.
 */
package rum.session.recording

import app.logging.SessionLog
import tasks.TaskManager
import tracking.TrackingState

class CrashHandlerImpl(
    private val contextExecutor: ContextExecutor,
    private val trackingState: TrackingState,
    private val taskManager: TaskManager
) : CrashHandler {
    override fun handleCrash() {
        trackingState.sessionId?.let { sessionId ->
            contextExecutor.runWithContext { ctx ->
                taskManager.execute(ctx, TaskActions.crash(sessionId))
            }
        } ?: SessionLog.logError("Trying to handle crash without a current session")
    }
}
