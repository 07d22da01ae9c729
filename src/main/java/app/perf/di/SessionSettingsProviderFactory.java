package app.perf.di;

/**
 * Reads sessionSettingsProvider, the fourth constructor argument. It shares type
 * com.google.firebase.inject.Provider with settingsProvider, so a swap would not be caught at
 * compile time.
 */
public final class SessionSettingsProviderFactory implements javax.inject.Provider {
  private final PerfDependencies module;

  public SessionSettingsProviderFactory(PerfDependencies module) {
    this.module = module;
  }

  @Override
  public com.google.firebase.inject.Provider get() {
    return provideSessionSettingsProvider(module);
  }

  public static SessionSettingsProviderFactory create(PerfDependencies module) {
    return new SessionSettingsProviderFactory(module);
  }

  public static com.google.firebase.inject.Provider provideSessionSettingsProvider(
      PerfDependencies instance) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.getSessionSettingsProvider());
  }
}
