package app.perf.di;

/**
 * Reads sessionSettingsProvider, the fourth constructor argument. It shares type e8.b_2 with
 * settingsProvider, so a swap would not be caught at compile time.
 */
public final class SessionSettingsProviderFactory implements Ea.a_2 {
  private final PerfDependencies module;

  public SessionSettingsProviderFactory(PerfDependencies module) {
    this.module = module;
  }

  @Override
  public e8.b_2 get() {
    return provideSessionSettingsProvider(module);
  }

  public static SessionSettingsProviderFactory create(PerfDependencies module) {
    return new SessionSettingsProviderFactory(module);
  }

  public static e8.b_2 provideSessionSettingsProvider(
      PerfDependencies instance) {
    return Da.b_2.c(instance.getSessionSettingsProvider());
  }
}
