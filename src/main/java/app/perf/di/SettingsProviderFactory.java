/*
 * Exposes the settings provider stored in PerfDependencies as a javax.inject Provider. get
 * delegates to the static provideSettingsProvider, which passes the module's value through
 * checkNotNullFromProvides, so a null value throws instead of being returned.
 */
package app.perf.di;

/**
 * Reads settingsProvider, not sessionSettingsProvider. Both have type
 * com.google.firebase.inject.Provider, so mixing them up would still compile.
 */
public final class SettingsProviderFactory implements javax.inject.Provider {
  private final PerfDependencies module;

  /**
   * The module is only stored here. It is read on each get call, not at construction.
   */
  public SettingsProviderFactory(PerfDependencies module) {
    this.module = module;
  }

  @Override
  public com.google.firebase.inject.Provider get() {
    return provideSettingsProvider(module);
  }

  public static SettingsProviderFactory create(PerfDependencies module) {
    return new SettingsProviderFactory(module);
  }

  public static com.google.firebase.inject.Provider provideSettingsProvider(PerfDependencies instance) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.getSettingsProvider());
  }
}
