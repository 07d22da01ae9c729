/*
 * Provides the FirebaseInstallationsApi that PerfDependencies keeps as transportFactory. get calls
 * the static provideTransportFactory, which passes the module's value through
 * checkNotNullFromProvides and so throws on null.
 */
package app.perf.di;

public final class TransportFactoryProvider implements javax.inject.Provider {
  private final PerfDependencies module;

  public TransportFactoryProvider(PerfDependencies module) {
    this.module = module;
  }

  @Override
  public com.google.firebase.installations.FirebaseInstallationsApi get() {
    return provideTransportFactory(module);
  }

  public static TransportFactoryProvider create(PerfDependencies module) {
    return new TransportFactoryProvider(module);
  }

  public static com.google.firebase.installations.FirebaseInstallationsApi provideTransportFactory(PerfDependencies instance) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.getTransportFactory());
  }
}
