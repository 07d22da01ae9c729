/*
 * Routes categorized log lines to a ChunkedLogger under one shared tag, and nothing is written
 * until setEnabled(true) creates the logger. Each public method puts an emoji category label in
 * front of the message, after the message has been stripped of disallowed characters and, when
 * enabled, prefixed with the current thread's name.
 */
package app.logging

object SessionLog {
    private var logger: ChunkedLogger? = null
    private var threadTagEnabled: Boolean = false

    private fun withThreadPrefix(msg: String): String {
        val prefix = threadPrefix()
        val sanitizedMsg = sanitize(msg)
        return "$prefix$sanitizedMsg"
    }

    private fun sanitize(s: String): String {
        // Regular expression allows for alphanumerics plus special chars
        // Match everything outside the allowed characters and remove it
        val regex = Regex("[^a-zA-Z0-9 .,;:_@#%&()\\[\\]{}<>='/\$-]")
        // Deletes every character outside ASCII letters, digits, space and the listed punctuation,
        // so "a!b" becomes "ab". Category labels are added afterwards, so their emoji survive.
        val sanitized = s.replace(regex, "")

        if (s != sanitized) {
            // This notice is written before the message itself, because sanitizing happens while
            // the log call's argument is being built.
            logger?.logDebug("dtxNorlaVo", "Log msg was sanitized as it contains invalid characters")
        }
        return sanitized
    }

    private fun threadPrefix(): String {
        return if (threadTagEnabled) {
            val name = Thread.currentThread().name
            "Thread [$name]: "
        } else {
            ""
        }
    }

    fun logApi(msg: String) {
        // The safe call skips evaluating its argument when logging is disabled, so no sanitizing
        // or thread-name lookup happens then.
        logger?.logDebug(
            "dtxNorlaVo",
            "🔮 Api -> " + withThreadPrefix(msg),
        )
    }

    fun logDb(msg: String) {
        logger?.logDebug(
            "dtxNorlaVo",
            "🧵 DB -> " + withThreadPrefix(msg),
        )
    }

    fun logError(msg: String) {
        logger?.logError(
            "dtxNorlaVo",
            "❌ Error -> " + withThreadPrefix(msg),
        )
    }

    fun logInfo(msg: String) {
        logger?.logInfo(
            "dtxNorlaVo",
            "ℹ\uFE0F Info -> " + withThreadPrefix(msg),
        )
    }

    fun setEnabled(enabled: Boolean) {
        // Each enable creates a fresh ChunkedLogger. Disabling drops it, which turns every log
        // method into a no-op.
        logger =
            if (enabled) {
                ChunkedLogger()
            } else {
                null
            }
    }

    fun logStorage(msg: String) {
        logger?.logDebug(
            "dtxNorlaVo",
            "📂 Storage -> " + withThreadPrefix(msg),
        )
    }

    fun logSync(msg: String) {
        logger?.logDebug(
            "dtxNorlaVo",
            ": 🔄 Sync -> " + withThreadPrefix(msg),
        )
    }

    fun logTrack(msg: String) {
        logger?.logDebug(
            "dtxNorlaVo",
            "🚜 Track -> " + withThreadPrefix(msg),
        )
    }

    fun logWarning(msg: String) {
        logger?.logWarn(
            "dtxNorlaVo",
            "⚠\uFE0F Warning -> " + withThreadPrefix(msg),
        )
    }
}
