/*
 * Server settings as getters; the transmission mode is typed as TimestampBase, and the timeout is
 * a Milliseconds wrapper holding a Long.
 */
package session.replay

import time.Milliseconds

/**
 * Where and how the agent talks to its server.
 */
interface ServerConfiguration {
    fun getTransmissionMode(): TimestampBase

    fun getServerId(): Int

    /** How long a visit may stay idle before a new one starts. */
    fun getSessionTimeout(): Milliseconds

    /** The beacon URL; null or blank when none is configured. */
    fun getServerUrl(): String?

    fun getAppId(): String?

    fun isCertificateValidationEnabled(): Boolean
}
