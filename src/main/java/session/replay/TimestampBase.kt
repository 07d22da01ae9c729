/*
 * Renaming a constant changes the stored value, so saved preferences would stop matching it.
 */
package session.replay

/**
 * The transmission mode: when beacons may be sent. ALWAYS on any connection, WIFI only on an
 * unmetered one. The names are the values stored in the preferences.
 */
enum class TimestampBase {
    ALWAYS,
    WIFI
}
