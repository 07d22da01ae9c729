/*
 * Defines per-stream callbacks for incoming data, request and response headers, and resets, each
 * identified by stream id, plus a shared no-op implementation.
 */
package app.streams

import okio.BufferedSource

interface StreamListener {
    fun onData(streamId: Int, source: BufferedSource,length: Int,inFinished: Boolean): Boolean
    fun onRequestHeaders(streamId: Int, requestHeaders: List<*>): Boolean
    fun onResponseHeaders(streamId: Int, responseHeaders: List<*>, inFinished: Boolean): Boolean
    fun onReset(streamId: Int, errorCode: ErrorCode)

    companion object StreamListenerDefaults {
        // Accepts everything and discards any received data.
        @JvmField
        val IGNORING: StreamListener = NoOpStreamListener()

        private class NoOpStreamListener : StreamListener {
            override fun onData(streamId: Int, source: BufferedSource, length: Int, inFinished: Boolean): Boolean {
                // Consumes exactly length bytes, so the source is left at the end of this payload
                // rather than partway through it.
                source.skip(length.toLong())
                return true
            }

            override fun onRequestHeaders(streamId: Int, requestHeaders: List<*>): Boolean {
                // Returns true for headers too, and onReset below does nothing.
                return true
            }

            override fun onResponseHeaders(streamId: Int, responseHeaders: List<*>, inFinished: Boolean): Boolean {
                return true
            }

            override fun onReset(streamId: Int, errorCode: ErrorCode) {

            }

        }
    }
}
