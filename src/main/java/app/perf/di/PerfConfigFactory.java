/*
 * Provides Firebase Performance's ConfigResolver through PerfDependencies. That class takes it
 * from ConfigResolver.getInstance(), not from a constructor argument.
 */
package app.perf.di;

public final class PerfConfigFactory implements javax.inject.Provider {
  private final PerfDependencies module;

  public PerfConfigFactory(PerfDependencies module) {
    this.module = module;
  }

  @Override
  public com.google.firebase.perf.config.ConfigResolver get() {
    return providePerfConfig(module);
  }

  public static PerfConfigFactory create(PerfDependencies module) {
    return new PerfConfigFactory(module);
  }

  /**
   * Callable without a factory instance, and get delegates here. A null from the module is
   * rejected with an exception.
   */
  public static com.google.firebase.perf.config.ConfigResolver providePerfConfig(
      PerfDependencies instance) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.providePerfConfig());
  }
}
