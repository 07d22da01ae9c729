package app.perf.di;

/**
 * Reads settingsProvider, not sessionSettingsProvider. Both have type e8.b_2, so mixing them up
 * would still compile.
 */
public final class SettingsProviderFactory implements Ea.a_2 {
  private final PerfDependencies module;

  public SettingsProviderFactory(PerfDependencies module) {
    this.module = module;
  }

  @Override
  public e8.b_2 get() {
    return provideSettingsProvider(module);
  }

  public static SettingsProviderFactory create(PerfDependencies module) {
    return new SettingsProviderFactory(module);
  }

  public static e8.b_2 provideSettingsProvider(PerfDependencies instance) {
    return Da.b_2.c(instance.getSettingsProvider());
  }
}
