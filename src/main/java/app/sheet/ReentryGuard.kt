/*
 * Skips nested calls while an operation runs; the flag clears even if it throws.
 */
package app.sheet

class ReentryGuard {

    private var isRunning = false

    fun runOnce(operation: () -> Unit) {
        if (!isRunning) {
            isRunning = true
            try {
                operation()
            } finally {
                isRunning = false
            }
        }
    }
}
