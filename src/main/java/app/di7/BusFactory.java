package app.di7;

import com.squareup.otto.Bus;

/**
 * Each get() asks the module again, so reuse of one Bus depends on what provideEventBus returns.
 */
public final class BusFactory implements X7.d_2<Bus> {
  private final AppModule component;

  public BusFactory(AppModule component) {
    this.component = component;
  }

  public static BusFactory create(AppModule component) {
    return new BusFactory(component);
  }

  public static Bus provideBus(AppModule instance) {
    return X7.f_2.e(instance.provideEventBus());
  }

  @Override
  public Bus get() {
    return provideBus(component);
  }
}
