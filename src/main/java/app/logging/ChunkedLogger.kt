/*
 * Writes messages to Android's Log at debug, error, info or warn level, under the caller's tag.
 * Any message longer than maxLogSize characters is split into consecutive pieces.
 */
package app.logging

import android.util.Log

internal class ChunkedLogger {
    private val maxLogSize = 4000

    /**
     * Recurses once per full chunk, so a 9,500-character message is written as 4,000, 4,000 and
     * 1,500 characters, in order. An empty message still writes one empty line.
     */
    private fun writeChunks(msg: String, write: (String) -> Unit) {
        if (msg.length > maxLogSize) {
            val chunk = msg.substring(0, maxLogSize)
            write(chunk)
            writeChunks(msg.substring(maxLogSize), write = write)
        } else {
            write(msg)
        }
    }

    fun logDebug(
        tag: String,
        msg: String,
    ) {
        writeChunks(
            msg = msg,
            write = { partMessage ->
                Log.d(tag, partMessage)
            },
        )
    }

    fun logError(
        tag: String,
        msg: String,
    ) {
        writeChunks(
            msg = msg,
            write = { partMessage ->
                Log.e(tag, partMessage)
            },
        )
    }

    fun logInfo(
        tag: String,
        msg: String,
    ) {
        writeChunks(
            msg = msg,
            write = { partMessage ->
                Log.i(tag, partMessage)
            },
        )
    }

    fun logWarn(
        tag: String,
        msg: String,
    ) {
        writeChunks(
            msg = msg,
            write = { partMessage ->
                Log.w(tag, partMessage)
            },
        )
    }
}
