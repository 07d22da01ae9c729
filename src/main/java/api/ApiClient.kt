/*
 * Sends one beacon per call. send reads the beacon URL, appends the query parameters and posts the
 * bytes over HttpURLConnection. A missing URL or a RuntimeException becomes ClientFailure, and an
 * IOException becomes NetworkError. A status outside 2xx becomes HttpErrorResponse, and a 2xx
 * status returns the body text.
 */
package api

import network.ApiResponse
import network.ClientFailure
import network.HttpErrorResponse
import network.NetworkError
import session.replay.ServerConfiguration
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder

/**
 * Posts beacons to the replay server. The URL is the beacon URL of the agent's configuration (kept
 * in its preferences), with the app id, server id and visit id as query parameters.
 */
class ApiClient(private val serverConfiguration: ServerConfiguration) {

    /**
     * One beacon of a visit; compressed marks a gzip body.
     */
    class ApiRequest(val visitId: String, val data: ByteArray, val compressed: Boolean)

    fun send(request: ApiRequest): ApiResponse {
        val beaconUrl = serverConfiguration.getServerUrl()
        /**
         * Null, empty and whitespace-only URLs all stop here, before any connection is opened.
         */
        if (beaconUrl.isNullOrBlank()) {
            return ClientFailure(IllegalStateException("No beacon URL configured"))
        }
        return try {
            post(URL(requestUrl(beaconUrl, request)), request)
        } catch (e: IOException) {
            NetworkError
        } catch (e: RuntimeException) {
            ClientFailure(e)
        }
    }

    private fun requestUrl(beaconUrl: String, request: ApiRequest): String {
        // Keeps any query the configured URL already has: a URL containing ? gets & before app=,
        // and one without it gets ?.
        val separator = if ('?' in beaconUrl) '&' else '?'
        val query = listOf(
            "app" to (serverConfiguration.getAppId() ?: ""),
            "srvid" to serverConfiguration.getServerId().toString(),
            "visit" to request.visitId,
        ).joinToString("&") { (key, value) -> "$key=${URLEncoder.encode(value, "UTF-8")}" }
        return "$beaconUrl$separator$query"
    }

    private fun post(url: URL, request: ApiRequest): ApiResponse {
        val connection = url.openConnection() as HttpURLConnection
        try {
            connection.requestMethod = "POST"
            connection.connectTimeout = TIMEOUT_MILLIS
            connection.readTimeout = TIMEOUT_MILLIS
            connection.doOutput = true
            connection.setRequestProperty("Content-Type", "application/octet-stream")
            if (request.compressed) connection.setRequestProperty("Content-Encoding", "gzip")
            // use closes the stream after writing. The body has to be written before responseCode
            // is read, because reading it sends the request.
            connection.outputStream.use { it.write(request.data) }

            val status = connection.responseCode
            return if (status in 200..299) {
                ApiResponse.SuccessResponse(connection.inputStream.bufferedReader().use { it.readText() })
            } else {
                HttpErrorResponse(status)
            }
        } finally {
            // Runs after success, an error status or an exception alike, and releases the
            // connection.
            connection.disconnect()
        }
    }

    private companion object {
        const val TIMEOUT_MILLIS = 10_000
    }
}
