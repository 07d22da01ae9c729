package session.replay

/**
 * Holder of shared preferences for session replay configuration.
 */
class PreferencesHolder {

    /**
     * Must be assigned before first read, or access throws UninitializedPropertyAccessException.
     */
    lateinit var preferences: NorlaVoPreferences
}
