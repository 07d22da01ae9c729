/*
 * Holds the Firebase app and six performance-monitoring collaborators, all passed in at
 * construction and kept in final fields. It declares no methods of its own, so an instance only
 * carries these references.
 */
package app.perf;

import com.google.firebase.FirebaseApp;
import com.google.firebase.installations.FirebaseInstallationsApi;
import com.google.firebase.perf.config.ConfigResolver;
import com.google.firebase.perf.config.RemoteConfigManager;
import com.google.firebase.perf.session.SessionManager;

/**
 * The performance-monitoring entry that app.di3.ComponentFactory builds once from the
 * PerfDependencies module: the Firebase app and the performance collaborators it works with.
 */
public final class PerformanceMonitor {
    private final FirebaseApp firebaseApp;
    /**
     * Kept as a Firebase inject Provider rather than as its value, so nothing is resolved from it
     * when the monitor is built; sessionSettingsProvider is kept the same way.
     */
    private final com.google.firebase.inject.Provider settingsProvider;
    private final FirebaseInstallationsApi installations;
    private final com.google.firebase.inject.Provider sessionSettingsProvider;
    private final RemoteConfigManager remoteConfigManager;
    private final ConfigResolver configResolver;
    private final SessionManager sessionManager;

    public PerformanceMonitor(
            FirebaseApp firebaseApp,
            com.google.firebase.inject.Provider settingsProvider,
            FirebaseInstallationsApi installations,
            com.google.firebase.inject.Provider sessionSettingsProvider,
            RemoteConfigManager remoteConfigManager,
            ConfigResolver configResolver,
            SessionManager sessionManager) {
        // Arguments are stored exactly as given, with no null checks.
        this.firebaseApp = firebaseApp;
        this.settingsProvider = settingsProvider;
        this.installations = installations;
        this.sessionSettingsProvider = sessionSettingsProvider;
        this.remoteConfigManager = remoteConfigManager;
        this.configResolver = configResolver;
        this.sessionManager = sessionManager;
    }
}
