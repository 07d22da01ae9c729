/*
 * A task that, when run, passes its stored log entry to the environment's logs through query2.
 */
package errors

import analytics.LogEntry
import tasks.Task
import tasks.TaskEnvironment

/**
 * Stores an error the agent ran into while recording, in the log of its visit.
 */
class ErrorTask(private val data: Data) : Task {

    data class Data(val logEntry: LogEntry)

    override fun run(environment: TaskEnvironment) {
        environment.logs.query2(data.logEntry)
    }
}
