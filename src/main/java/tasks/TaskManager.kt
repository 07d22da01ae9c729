/*
 * Callers pass a Context because tasks need one to reach the store.
 */
package tasks

import android.content.Context

/**
 * Runs tasks in the order they are handed in, away from the calling thread.
 */
interface TaskManager {
    fun execute(context: Context, task: Task)
}
