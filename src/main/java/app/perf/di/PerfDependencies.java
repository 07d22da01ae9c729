/*
 * Holds the Firebase objects handed in at construction and exposes them, together with three
 * Firebase Performance singletons, to the provider factories in this package. Its accessors are
 * package-private, so only classes in app.perf.di can call them.
 */
package app.perf.di;

import com.google.firebase.perf.config.RemoteConfigManager;
import com.google.firebase.perf.session.SessionManager;

public class PerfDependencies {

    private final com.google.firebase.FirebaseApp firebaseApp;
    /**
     * Returned unchanged by getTransportFactory and, through it, by TransportFactoryProvider.
     */
    private final com.google.firebase.installations.FirebaseInstallationsApi transportFactory;
    private final com.google.firebase.inject.Provider settingsProvider;
    private final com.google.firebase.inject.Provider sessionSettingsProvider;

    /**
     * Arguments three and four have the same type, so swapping them still compiles.
     * settingsProvider must come third and sessionSettingsProvider fourth, or each factory would
     * hand out the other's provider.
     */
    public PerfDependencies(
            com.google.firebase.FirebaseApp firebaseApp,
            com.google.firebase.installations.FirebaseInstallationsApi transportFactory,
            com.google.firebase.inject.Provider settingsProvider,
            com.google.firebase.inject.Provider sessionSettingsProvider
    ) {
        this.firebaseApp = firebaseApp;
        this.transportFactory = transportFactory;
        this.settingsProvider = settingsProvider;
        this.sessionSettingsProvider = sessionSettingsProvider;
    }

    /**
     * This method and the other two provide methods ignore the constructor arguments. Each one
     * returns the library's own getInstance() result.
     */
    com.google.firebase.perf.config.ConfigResolver providePerfConfig() {
        return com.google.firebase.perf.config.ConfigResolver.getInstance();
    }

    com.google.firebase.FirebaseApp getFirebaseApp() {
        return firebaseApp;
    }

    com.google.firebase.installations.FirebaseInstallationsApi getTransportFactory() {
        return transportFactory;
    }

    com.google.firebase.inject.Provider getSettingsProvider() {
        return settingsProvider;
    }

    RemoteConfigManager provideRemoteConfigManager() {
        return RemoteConfigManager.getInstance();
    }

    SessionManager provideSessionManager() {
        return SessionManager.getInstance();
    }

    com.google.firebase.inject.Provider getSessionSettingsProvider() {
        return sessionSettingsProvider;
    }
}
