package com.google.firebase.perf.config;

/**
 * Stand-in, not the vendor's code: firebase-perf is not served by any registry. Only the member
 * its callers use (app.perf.di.PerfDependencies): the process-wide instance.
 */
public class RemoteConfigManager {
    private static final RemoteConfigManager INSTANCE = new RemoteConfigManager();

    private RemoteConfigManager() {
    }

    public static RemoteConfigManager getInstance() {
        return INSTANCE;
    }
}
