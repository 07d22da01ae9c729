package com.google.firebase.perf.session;

/**
 * Stand-in, not the vendor's code: firebase-perf is not served by any registry. Only the member
 * its callers use (app.perf.di.PerfDependencies): the process-wide instance.
 */
public class SessionManager {
    private static final SessionManager INSTANCE = new SessionManager();

    private SessionManager() {
    }

    public static SessionManager getInstance() {
        return INSTANCE;
    }
}
