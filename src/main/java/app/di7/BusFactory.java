/*
 * Dagger factory that returns the Otto event Bus from AppModule.provideEventBus. get() and the
 * static provideBus both reach the same module call and reject a null result.
 */
package app.di7;

import com.squareup.otto.Bus;

public final class BusFactory implements dagger.internal.Factory<Bus> {
  private final AppModule component;

  public BusFactory(AppModule component) {
    this.component = component;
  }

  public static BusFactory create(AppModule component) {
    return new BusFactory(component);
  }

  public static Bus provideBus(AppModule instance) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideEventBus());
  }

  @Override
  public Bus get() {
    return provideBus(component);
  }
}
