package app.perf.di;

/**
 * Nothing is kept here. Each get call asks the module again through the static method, which
 * callers may also use directly.
 */
public final class PerfConfigFactory implements Ea.a_2 {
  private final PerfDependencies module;

  public PerfConfigFactory(PerfDependencies module) {
    this.module = module;
  }

  @Override
  public com.google.firebase.perf.config.a_2 get() {
    return providePerfConfig(module);
  }

  public static PerfConfigFactory create(PerfDependencies module) {
    return new PerfConfigFactory(module);
  }

  public static com.google.firebase.perf.config.a_2 providePerfConfig(
      PerfDependencies instance) {
    return Da.b_2.c(instance.providePerfConfig());
  }
}
