package app.perf.di;

import com.google.firebase.perf.config.RemoteConfigManager;
import com.google.firebase.perf.session.SessionManager;

/**
 * Holds the four constructor arguments and returns them unchanged. The provide methods are
 * different: they call static accessors on every call, so nothing they return is stored here.
 */
public class PerfDependencies {

    private final com.google.firebase.f_2 firebaseApp;
    private final f8.e_2 transportFactory;
    private final e8.b_2 settingsProvider;
    private final e8.b_2 sessionSettingsProvider;

    public PerfDependencies(
            com.google.firebase.f_2 firebaseApp,
            f8.e_2 transportFactory,
            e8.b_2 settingsProvider,
            e8.b_2 sessionSettingsProvider
    ) {
        this.firebaseApp = firebaseApp;
        this.transportFactory = transportFactory;
        this.settingsProvider = settingsProvider;
        this.sessionSettingsProvider = sessionSettingsProvider;
    }

    com.google.firebase.perf.config.a_2 providePerfConfig() {
        return com.google.firebase.perf.config.a_2.g();
    }

    com.google.firebase.f_2 getFirebaseApp() {
        return firebaseApp;
    }

    f8.e_2 getTransportFactory() {
        return transportFactory;
    }

    e8.b_2 getSettingsProvider() {
        return settingsProvider;
    }

    /**
     * This comes from getInstance on each call. It is not kept in a field.
     */
    RemoteConfigManager provideRemoteConfigManager() {
        return RemoteConfigManager.getInstance();
    }

    SessionManager provideSessionManager() {
        return SessionManager.getInstance();
    }

    e8.b_2 getSessionSettingsProvider() {
        return sessionSettingsProvider;
    }
}
