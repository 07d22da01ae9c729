/*
 * Provides the SessionManager that PerfDependencies returns from SessionManager.getInstance(). get
 * delegates to the static provideSessionManager, which throws if that result is null.
 */
package app.perf.di;

import com.google.firebase.perf.session.SessionManager;

public final class SessionManagerFactory implements javax.inject.Provider {
  private final PerfDependencies module;

  public SessionManagerFactory(PerfDependencies module) {
    this.module = module;
  }

  @Override
  public SessionManager get() {
    return provideSessionManager(module);
  }

  public static SessionManagerFactory create(PerfDependencies module) {
    return new SessionManagerFactory(module);
  }

  public static SessionManager provideSessionManager(PerfDependencies instance) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideSessionManager());
  }
}
