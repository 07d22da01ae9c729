/*
 * Collects the six values session replay needs from a Configuration and a ReplayConfiguration into
 * one immutable data class, so equals and copy cover exactly these fields.
 */
package session.replay

import config.Configuration
import config.ReplayConfiguration

/**
 * Wrapper for the configuration values needed by session replay.
 */
data class ConfigurationWrapper(
    val appId: String,
    val beaconUrl: String,
    val loggingEnabled: Boolean,
    val certificateValidation: Boolean,
    val pixelCopyEnabled: Boolean,
    val colorMaskingEnabled: Boolean,
) {

    /**
     * appId is filled from appIdEncoded, not a raw id; the two replay flags come from
     * ReplayConfiguration, and the other four values come from Configuration.
     */
    constructor(configuration: Configuration, replayConfiguration: ReplayConfiguration) : this(
        appId = configuration.appIdEncoded,
        beaconUrl = configuration.beaconUrl,
        loggingEnabled = configuration.loggingEnabled,
        certificateValidation = configuration.certificateValidation,
        pixelCopyEnabled = replayConfiguration.isPixelCopyEnabled(),
        colorMaskingEnabled = replayConfiguration.isColorMaskingEnabled(),
    )
}
