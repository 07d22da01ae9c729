/*
 * Adapts seven javax.inject providers into one provider of PerformanceMonitor. The constructor and
 * create only store the providers, and none of them is called before get runs. get calls each
 * provider once, casts its untyped result to the monitor's parameter type and passes the results
 * by position. The providers must therefore come in the same order as the monitor's constructor
 * parameters.
 */
package app.perf;

import com.google.firebase.FirebaseApp;
import com.google.firebase.installations.FirebaseInstallationsApi;
import com.google.firebase.perf.config.ConfigResolver;
import com.google.firebase.perf.config.RemoteConfigManager;
import com.google.firebase.perf.session.SessionManager;

/**
 * Builds a PerformanceMonitor from the seven providers of app.di3.ComponentFactory, in the order
 * the component passes them. Each get call builds a new monitor; the component memoises it.
 */
public final class PerformanceMonitorFactory implements javax.inject.Provider<PerformanceMonitor> {
    /**
     * These are raw provider types, so the expected type of each value is fixed only by its cast
     * in get.
     */
    private final javax.inject.Provider firebaseAppProvider;
    private final javax.inject.Provider settingsProvider;
    private final javax.inject.Provider installationsProvider;
    private final javax.inject.Provider sessionSettingsProvider;
    private final javax.inject.Provider remoteConfigManagerProvider;
    private final javax.inject.Provider configResolverProvider;
    private final javax.inject.Provider sessionManagerProvider;

    public PerformanceMonitorFactory(
            javax.inject.Provider firebaseAppProvider,
            javax.inject.Provider settingsProvider,
            javax.inject.Provider installationsProvider,
            javax.inject.Provider sessionSettingsProvider,
            javax.inject.Provider remoteConfigManagerProvider,
            javax.inject.Provider configResolverProvider,
            javax.inject.Provider sessionManagerProvider) {
        this.firebaseAppProvider = firebaseAppProvider;
        this.settingsProvider = settingsProvider;
        this.installationsProvider = installationsProvider;
        this.sessionSettingsProvider = sessionSettingsProvider;
        this.remoteConfigManagerProvider = remoteConfigManagerProvider;
        this.configResolverProvider = configResolverProvider;
        this.sessionManagerProvider = sessionManagerProvider;
    }

    /**
     * The two settings providers are cast to the Firebase inject Provider type, so the monitor
     * receives those providers themselves and not values taken from them.
     */
    @Override
    public PerformanceMonitor get() {
        // Each provider's get runs here, in constructor order, so whatever those providers create
        // is created at this point; a value of the wrong type fails its cast with
        // ClassCastException.
        return new PerformanceMonitor(
                (FirebaseApp) firebaseAppProvider.get(),
                (com.google.firebase.inject.Provider) settingsProvider.get(),
                (FirebaseInstallationsApi) installationsProvider.get(),
                (com.google.firebase.inject.Provider) sessionSettingsProvider.get(),
                (RemoteConfigManager) remoteConfigManagerProvider.get(),
                (ConfigResolver) configResolverProvider.get(),
                (SessionManager) sessionManagerProvider.get());
    }

    /**
     * Static counterpart of the constructor, with the same parameter order; it does nothing but
     * call the constructor.
     */
    public static PerformanceMonitorFactory create(
            javax.inject.Provider firebaseAppProvider,
            javax.inject.Provider settingsProvider,
            javax.inject.Provider installationsProvider,
            javax.inject.Provider sessionSettingsProvider,
            javax.inject.Provider remoteConfigManagerProvider,
            javax.inject.Provider configResolverProvider,
            javax.inject.Provider sessionManagerProvider) {
        return new PerformanceMonitorFactory(firebaseAppProvider, settingsProvider, installationsProvider,
                sessionSettingsProvider, remoteConfigManagerProvider, configResolverProvider, sessionManagerProvider);
    }
}
