/*
 * Queues tasks on a single daemon thread and builds the TaskEnvironment lazily on that thread.
 * Every task therefore shares one environment and starts only after the previous task has
 * finished.
 */
package tasks

import android.content.Context
import app.logging.SessionLog
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * One worker thread runs every task in turn. The store is opened by the first task, with the
 * application context of the first caller.
 */
class TaskManagerImpl : TaskManager {

    /**
     * A daemon thread, so the worker never keeps the JVM alive on its own.
     */
    private val executor: ExecutorService = Executors.newSingleThreadExecutor { runnable ->
        Thread(runnable, "norlavo-tasks").apply { isDaemon = true }
    }

    /** Only read and written on the worker thread. */
    private var environment: TaskEnvironment? = null

    override fun execute(context: Context, task: Task) {
        // Keeping the application context rather than an Activity stops the long-lived environment
        // from holding on to a screen; the fallback covers a context that returns null.
        val appContext = context.applicationContext ?: context
        executor.execute {
            // A failing task is logged and dropped, so the tasks queued after it still run.
            try {
                task.run(environmentFor(appContext))
            } catch (e: Exception) {
                SessionLog.logError("Task failed: $e")
            }
        }
    }

    private fun environmentFor(context: Context): TaskEnvironment =
        environment ?: TaskEnvironment(context).also { environment = it }
}
