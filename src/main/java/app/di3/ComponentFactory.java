/*
 * Builds a dependency-injection component that hands out a PerformanceMonitor. The Builder must
 * get PerfDependencies through setModule before build is called. build then creates a Component,
 * whose constructor makes seven providers from that module and passes them to
 * PerformanceMonitorFactory. The monitor provider is wrapped in DoubleCheck, so every get on one
 * Component returns the same instance.
 */
package app.di3;

import app.perf.PerformanceMonitor;
import app.perf.PerformanceMonitorFactory;
import app.perf.di.FirebaseAppFactory;
import app.perf.di.PerfConfigFactory;
import app.perf.di.PerfDependencies;
import app.perf.di.RemoteConfigManagerFactory;
import app.perf.di.SessionManagerFactory;
import app.perf.di.SessionSettingsProviderFactory;
import app.perf.di.SettingsProviderFactory;
import app.perf.di.TransportFactoryProvider;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public abstract class ComponentFactory {
    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private PerfDependencies module;

        private Builder() {
        }

        public Builder setModule(PerfDependencies perfDependencies) {
            // Rejects null at once instead of leaving it for build to find.
            this.module = (PerfDependencies) Preconditions.checkNotNull(perfDependencies);
            return this;
        }

        public Injector build() {
            // Throws if setModule was never called, because every provider created below reads the
            // module.
            Preconditions.checkBuilderRequirement(this.module, PerfDependencies.class);
            return new Component(this.module);
        }
    }

    private static final class Component implements Injector {
        private Provider providerEight;
        private Provider providerFive;
        private Provider providerFour;
        private Provider providerOne;
        private Provider providerSeven;
        private Provider providerSix;
        private Provider providerThree;
        private Provider providerTwo;
        private final Component component = this;

        /**
         * Creates one provider per dependency from the module, then combines all seven into the
         * monitor provider, so the seven fields must be set before that last step reads them.
         */
        private void initialize(PerfDependencies perfDependencies) {
            this.providerOne = FirebaseAppFactory.create(perfDependencies);
            this.providerTwo = SettingsProviderFactory.create(perfDependencies);
            this.providerThree = TransportFactoryProvider.create(perfDependencies);
            this.providerFour = SessionSettingsProviderFactory.create(perfDependencies);
            this.providerFive = RemoteConfigManagerFactory.create(perfDependencies);
            this.providerSix = PerfConfigFactory.create(perfDependencies);
            this.providerSeven = SessionManagerFactory.create(perfDependencies);
            // DoubleCheck memoizes the factory: the monitor is built lazily on the first get and
            // shared after that.
            this.providerEight = DoubleCheck.provider(PerformanceMonitorFactory.create(this.providerOne, this.providerTwo, this.providerThree, this.providerFour, this.providerFive, this.providerSix, this.providerSeven));
        }

        private Component(PerfDependencies perfDependencies) {
            initialize(perfDependencies);
        }

        @Override
        public PerformanceMonitor get() {
            return (PerformanceMonitor) this.providerEight.get();
        }
    }
}
