/*
 * There are two entry points: one hands the block only the Context, and the other also hands it a
 * CoroutineScope for blocks that launch coroutines, as EventsTracker does.
 */
package rum.session.recording

import android.content.Context
import kotlinx.coroutines.CoroutineScope

/**
 * Runs agent work that needs the application Context (ReplayConfigStore: once the agent has
 * started; before that the block is dropped).
 */
interface ContextExecutor {
    fun runWithContext(block: (Context) -> Unit)

    fun runWithContextAndScope(block: (Context, CoroutineScope) -> Unit)
}
