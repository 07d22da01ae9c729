/*
 * Suspends a coroutine until a Play services Task finishes, then returns its result or throws.
 * await passes no cancellation source, so cancelling the coroutine leaves the Task running. A
 * finished task is unwrapped at once; otherwise a listener on DirectExecutor resumes the
 * continuation.
 */
package task.await

import com.google.android.gms.tasks.CancellationTokenSource
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import kotlinx.coroutines.suspendCancellableCoroutine
import java.util.concurrent.CancellationException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

suspend fun <T> Task<T>.await(): T {
    return awaitInternal(null)
}

private suspend fun <T> Task<T>.awaitInternal(cancellationSource: CancellationTokenSource?): T {
    // An already finished task is unwrapped without suspending.
    if (isComplete) {
        // The exception is checked before isCanceled, so a failed task throws its own exception
        // rather than CancellationException.
        val e = exception
        if (e != null) {
            throw e
        } else if (isCanceled) {
            throw CancellationException("Task $this was cancelled normally.")
        } else {
            @Suppress("UNCHECKED_CAST")
            return getResult()
        }
    }

    return suspendCancellableCoroutine { cont ->
        addOnCompleteListener(
            DirectExecutor,
            object : OnCompleteListener<T> {
                override fun onComplete(task: Task<T>) {
                    val e = task.exception
                    if (e == null) {
                        if (task.isCanceled) {
                            // Cancelling the continuation makes the caller see a
                            // CancellationException, matching the already-completed branch.
                            cont.cancel()
                        } else {
                            @Suppress("UNCHECKED_CAST")
                            cont.resume(task.result)
                        }
                    } else {
                        cont.resumeWithException(e)
                    }
                }
            }
        )
        // Only when a source is given does cancelling the coroutine cancel that source's token.
        if (cancellationSource != null) {
            cont.invokeOnCancellation {
                cancellationSource.cancel()
            }
        }
    }
}
