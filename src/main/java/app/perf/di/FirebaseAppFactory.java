/*
 * Hands out the FirebaseApp that was passed into PerfDependencies, as a javax.inject Provider.
 */
package app.perf.di;

public final class FirebaseAppFactory implements javax.inject.Provider {
  private final PerfDependencies module;

  public FirebaseAppFactory(PerfDependencies module) {
    this.module = module;
  }

  @Override
  public com.google.firebase.FirebaseApp get() {
    return provideFirebaseApp(module);
  }

  public static FirebaseAppFactory create(PerfDependencies module) {
    return new FirebaseAppFactory(module);
  }

  /**
   * Both get and static callers end up here. checkNotNullFromProvides throws rather than return
   * null if the module holds none.
   */
  public static com.google.firebase.FirebaseApp provideFirebaseApp(PerfDependencies instance) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.getFirebaseApp());
  }
}
