package app.perf.di;

/**
 * Each get call reads the app passed to the PerfDependencies constructor. This factory stores only
 * the module.
 */
public final class FirebaseAppFactory implements Ea.a_2 {
  private final PerfDependencies module;

  public FirebaseAppFactory(PerfDependencies module) {
    this.module = module;
  }

  @Override
  public com.google.firebase.f_2 get() {
    return provideFirebaseApp(module);
  }

  public static FirebaseAppFactory create(PerfDependencies module) {
    return new FirebaseAppFactory(module);
  }

  public static com.google.firebase.f_2 provideFirebaseApp(PerfDependencies instance) {
    return Da.b_2.c(instance.getFirebaseApp());
  }
}
