/*
 * Stores session replay settings in one private SharedPreferences file and serves them through
 * four configuration interfaces. The file is opened lazily, on the first getter or setter call.
 * Each getter returns a fixed default when its key is absent. Each setter writes one key with
 * apply(), which updates the in-memory values for later reads at once but writes to disk
 * asynchronously.
 */
package session.replay

import android.content.Context

import time.Milliseconds
import units.toBytes

/**
 * Facade for providing access to the session replay configuration.
 */
class NorlaVoPreferences(context: Context) : TenantConfiguration, ServerConfiguration,
    SelfMonitoringConfiguration, BeaconConfiguration {

    /**
     * SharedPreferences for session replay configuration.
     */
    private val prefs by lazy { context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE) }

    /**
     * A stored string must be the name of a TimestampBase constant; an absent key yields ALWAYS.
     */
    override fun getTransmissionMode() =
        prefs.getString(Constants.TRANSMISSION_MODE, null)?.let { TimestampBase.valueOf(it) }
            ?: TimestampBase.ALWAYS

    /**
     * Defaults to 1 until setServerId writes a value.
     */
    override fun getServerId() = prefs.getInt(Constants.SERVER_ID, 1)

    /**
     * Fixed at 600,000 ms, which is ten minutes; it is not read from preferences and has no
     * setter.
     */
    override fun getSessionTimeout() = Milliseconds(600_000L)

    override fun getServerUrl(): String? = prefs.getString(Constants.SERVER_URL, null)

    override fun getAppId(): String? = prefs.getString(Constants.APP_ID, null)

    override fun getProtocolVersion() = prefs.getInt(Constants.PROTOCOL_VERSION, 1)

    override fun getSelfMonitoring() = prefs.getInt(Constants.SELF_MONITORING, 0)

    /**
     * Falls back to defaultBeaconSize, which is computed once from toBytes(150).
     */
    override fun getMaxBeaconSize() = prefs.getInt(Constants.MAX_BEACON_SIZE, defaultBeaconSize)

    /**
     * Defaults to Long.MAX_VALUE; the setter stores the raw Long that is wrapped here.
     */
    override fun getLongRetentionTime() =
        Milliseconds(prefs.getLong(Constants.LONG_RETENTION_TIME, Long.MAX_VALUE))

    /**
     * Defaults to true, so validation stays on until setCertificateValidation(false) is written.
     */
    override fun isCertificateValidationEnabled() =
        prefs.getBoolean(Constants.CERTIFICATE_VALIDATION, true)

    /**
     * Every setter opens a fresh editor, puts a single key and applies it, so two setters called
     * in a row produce two separate writes.
     */
    fun setAppId(appId: String) {
        with(prefs.edit()) {
            putString(Constants.APP_ID, appId)
            apply()
        }
    }

    fun setCertificateValidation(enabled: Boolean) {
        with(prefs.edit()) {
            putBoolean(Constants.CERTIFICATE_VALIDATION, enabled)
            apply()
        }
    }

    fun setColorMasking(enabled: Boolean) {
        with(prefs.edit()) {
            putBoolean(Constants.COLOR_MASKING, enabled)
            apply()
        }
    }

    fun setProtocolVersion(protocolVersion: Int) {
        with(prefs.edit()) {
            putInt(Constants.PROTOCOL_VERSION, protocolVersion)
            apply()
        }
    }

    fun setLongRetentionTime(longRetentionTime: Long) {
        with(prefs.edit()) {
            putLong(Constants.LONG_RETENTION_TIME, longRetentionTime)
            apply()
        }
    }

    fun setMaxBeaconSize(maxBeaconSize: Int) {
        with(prefs.edit()) {
            putInt(Constants.MAX_BEACON_SIZE, maxBeaconSize)
            apply()
        }
    }

    fun setPixelCopy(enabled: Boolean) {
        with(prefs.edit()) {
            putBoolean(Constants.PIXEL_COPY, enabled)
            apply()
        }
    }

    fun setSelfMonitoring(selfMonitoring: Int) {
        with(prefs.edit()) {
            putInt(Constants.SELF_MONITORING, selfMonitoring)
            apply()
        }
    }

    fun setServerId(serverId: Int) {
        with(prefs.edit()) {
            putInt(Constants.SERVER_ID, serverId)
            apply()
        }
    }

    fun setServerUrl(serverUrl: String) {
        with(prefs.edit()) {
            putString(Constants.SERVER_URL, serverUrl)
            apply()
        }
    }

    /**
     * These strings are the on-disk keys. Renaming one leaves its stored value unreachable, and
     * reads then return defaults, so "selfmonitoring" and "pixelCopy" must keep their exact
     * spelling.
     */
    private object Constants {
        const val APP_ID = "app_id"
        const val SERVER_URL = "server_url"
        const val SERVER_ID = "server_id"
        const val PROTOCOL_VERSION = "protocol_version"
        const val TRANSMISSION_MODE = "transmission_mode"
        const val CERTIFICATE_VALIDATION = "certificate_validation"
        const val SELF_MONITORING = "selfmonitoring"
        const val MAX_BEACON_SIZE = "max_beacon_size"
        const val LONG_RETENTION_TIME = "long_retention_time"
        const val PIXEL_COPY = "pixelCopy"
        const val COLOR_MASKING = "color_masking"
    }

    companion object {

        /**
         * Changing this name switches to a different file, so every getter would start again from
         * its defaults.
         */
        private const val PREFERENCES_NAME = "session_replay_preferences"

        private val defaultBeaconSize = toBytes(150)
    }
}
