/*
 * Rewrites server URLs toward a host named by a system property, read again on every call; host
 * exposes the override host and apply does the rewrite.
 */
package app.http

import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

/**
 * Points every server URL of the app at another host for runs and tests.
 *
 * When the Java system property [PROPERTY] is set (e.g. "http://127.0.0.1:45678"), each URL
 * passed to [apply] keeps its path and query but takes the scheme, host and port of that value.
 * Unset or blank, URLs are returned as they are.
 */
object ServerOverride {
    const val PROPERTY = "quatavel.server"

    /**
     * The override server, read on every call so a test can set or clear it at any time.
     */
    private fun server(): HttpUrl? {
        val value = System.getProperty(PROPERTY)?.trim()
        // A value of only blanks trims to empty and counts as unset.
        if (value.isNullOrEmpty()) return null
        // A set value that doesn't parse as an http(s) URL throws IllegalArgumentException here,
        // so apply and host both throw while it stays set.
        return requireNotNull(value.toHttpUrlOrNull()) {
            "$PROPERTY must be an http(s) URL such as http://127.0.0.1:8080, was \"$value\""
        }
    }

    /**
     * Host of the override server, or null when no override is set.
     */
    val host: String?
        get() = server()?.host

    /**
     * Returns [url] moved to the override server. A value that is not an http(s) URL (e.g. an
     * empty base URL) is returned unchanged.
     */
    fun apply(url: String): String {
        val server = server() ?: return url
        val parsed = url.toHttpUrlOrNull() ?: return url
        // Path and query stay. Scheme, host and port all come from the override, and an override
        // naming no port supplies its scheme default, 80 for http.
        return parsed.newBuilder()
            .scheme(server.scheme)
            .host(server.host)
            .port(server.port)
            .build()
            .toString()
    }
}
