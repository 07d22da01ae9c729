/*
 * Callers get the performance monitor through get(), the only dependency exposed here.
 */
package app.di3;

import app.perf.PerformanceMonitor;

/**
 * The component ComponentFactory builds: it hands out the one PerformanceMonitor it holds.
 */
public interface Injector {
    PerformanceMonitor get();
}
