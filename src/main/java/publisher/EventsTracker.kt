/*
 * Schedules sync tasks for the current visit. resume starts a loop in the executor's coroutine
 * scope, and pause stops that loop and runs one last sync. Both methods go through
 * ContextExecutor, which supplies the Context that each task needs.
 */
package publisher

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import rum.session.recording.ContextExecutor
import tasks.TaskFactory
import tasks.TaskManager
import tracking.TrackingState

/**
 * Uploads the recorded data: every [intervalMillis] while the app is in the foreground, and once
 * more when it goes to the background.
 */
class EventsTracker(
    private val contextExecutor: ContextExecutor,
    private val taskManager: TaskManager,
    private val trackingState: TrackingState,
    private val intervalMillis: Long = DEFAULT_INTERVAL_MILLIS
) {
    @Volatile
    private var periodicUpload: Job? = null

    fun resume() {
        // Cancelling first keeps a second resume from leaving two upload loops running.
        periodicUpload?.cancel()
        contextExecutor.runWithContextAndScope { context, scope ->
            periodicUpload = scope.launch {
                while (isActive) {
                    // Each upload waits first, so the first sync comes one interval after resume:
                    // 30 s with the default 30_000 ms. The visit id is read again on every round.
                    delay(intervalMillis)
                    taskManager.execute(context, TaskFactory.syncTask(trackingState.visitId))
                }
            }
        }
    }

    fun pause() {
        periodicUpload?.cancel()
        periodicUpload = null
        contextExecutor.runWithContext { context ->
            taskManager.execute(context, TaskFactory.syncTask(trackingState.visitId))
        }
    }

    private companion object {
        const val DEFAULT_INTERVAL_MILLIS = 30_000L
    }
}
