/*
 * Collapses two connectivity flags into one of three states.
 */
package network

/**
 * The device's connection as the agent sees it: none, metered (mobile) or unmetered (Wi-Fi).
 */
enum class NetworkState {
    NO_CONNECTION,
    MOBILE,
    WIFI;

    companion object {
        /**
         * Offline wins over isMobile: (false, true) gives NO_CONNECTION.
         */
        fun fromCapabilities(isOnline: Boolean, isMobile: Boolean): NetworkState = when {
            !isOnline -> NO_CONNECTION
            isMobile -> MOBILE
            else -> WIFI
        }
    }
}
