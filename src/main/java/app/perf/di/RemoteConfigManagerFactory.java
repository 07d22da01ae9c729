/*
 * Provides the RemoteConfigManager that PerfDependencies takes from
 * RemoteConfigManager.getInstance(), wrapped as a javax.inject Provider.
 */
package app.perf.di;

import com.google.firebase.perf.config.RemoteConfigManager;

public final class RemoteConfigManagerFactory implements javax.inject.Provider {
  private final PerfDependencies module;

  public RemoteConfigManagerFactory(PerfDependencies module) {
    this.module = module;
  }

  @Override
  public RemoteConfigManager get() {
    return provideRemoteConfigManager(module);
  }

  public static RemoteConfigManagerFactory create(PerfDependencies module) {
    return new RemoteConfigManagerFactory(module);
  }

  /**
   * The module is read only when get or this method runs, because create merely stores it. A null
   * result makes checkNotNullFromProvides throw.
   */
  public static RemoteConfigManager provideRemoteConfigManager(PerfDependencies instance) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideRemoteConfigManager());
  }
}
