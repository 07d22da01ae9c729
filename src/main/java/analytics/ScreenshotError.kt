/*
 * Lists the ways getting a screenshot can fail: not found, or an I/O failure carrying its
 * Throwable.
 */
package analytics

sealed class ScreenshotError {
    object NotFound : ScreenshotError() {
        override fun toString(): String = "ScreenshotError.NotFound"
    }

    data class IOError(val throwable: Throwable) : ScreenshotError() {
        override fun toString(): String = "ScreenshotError.IOError(throwable=$throwable)"
    }
}
