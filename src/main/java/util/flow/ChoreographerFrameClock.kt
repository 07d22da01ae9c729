/*
 * Suspends a caller until the next display frame and runs a callback with that frame's timestamp.
 * Each call registers one Choreographer frame callback and resumes the coroutine from it;
 * cancelling removes the callback.
 */
package util.flow

import android.view.Choreographer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.suspendCancellableCoroutine

object ChoreographerFrameClock : MonotonicFrameClock {
    /**
     * Choreographer on the main thread
     */
    private val choreographer: Choreographer = runBlocking(Dispatchers.Main.immediate) {
        Choreographer.getInstance()
    }


    override suspend fun <R> withFrameNanos(onFrame: (frameTimeNanos: Long) -> R): R {
        return suspendCancellableCoroutine { continuation ->
            val callback = object : Choreographer.FrameCallback {
                override fun doFrame(frameTimeNanos: Long) {
                    // runCatching resumes the caller with the callback's exception instead of
                    // throwing inside the frame callback.
                    continuation.resumeWith(runCatching { onFrame(frameTimeNanos) })
                }
            }
            choreographer.postFrameCallback(callback)
            // Without this removal a cancelled waiter would still get a frame callback later.
            continuation.invokeOnCancellation {
                choreographer.removeFrameCallback(callback)
            }
        }
    }
}
