package com.google.firebase.perf.config;

/**
 * Stand-in, not the vendor's code: firebase-perf is not served by any registry. Only the member
 * its callers use (app.perf.di.PerfDependencies): the process-wide instance.
 */
public class ConfigResolver {
    private static final ConfigResolver INSTANCE = new ConfigResolver();

    private ConfigResolver() {
    }

    public static ConfigResolver getInstance() {
        return INSTANCE;
    }
}
