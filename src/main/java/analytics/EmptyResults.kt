/*
 * Gives beacon processing one sealed failure value, Empty, which carries no data.
 */
package analytics

/**
 * The error a beacon processor reports when it produced no beacon (serialization failed or there
 * was nothing to send).
 */
sealed class EmptyResults {
    data object Empty : EmptyResults()
}
