/*
 * Two getters; the retention time comes as a Milliseconds wrapper rather than a raw Long.
 */
package session.replay

import time.Milliseconds

/**
 * The beacon protocol version written into stored beacons, and how long unsent data is kept.
 */
interface BeaconConfiguration {
    fun getProtocolVersion(): Int

    fun getLongRetentionTime(): Milliseconds
}
