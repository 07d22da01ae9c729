package app.perf.di;

/**
 * Each get call reads the transport factory stored in the module. Nothing else is kept here.
 */
public final class TransportFactoryProvider implements Ea.a_2 {
  private final PerfDependencies module;

  public TransportFactoryProvider(PerfDependencies module) {
    this.module = module;
  }

  @Override
  public f8.e_2 get() {
    return provideTransportFactory(module);
  }

  public static TransportFactoryProvider create(PerfDependencies module) {
    return new TransportFactoryProvider(module);
  }

  public static f8.e_2 provideTransportFactory(PerfDependencies instance) {
    return Da.b_2.c(instance.getTransportFactory());
  }
}
