/*
 * Hands injection sites the Subject of ItemUpdatedEvent returned by
 * AppModule.provideItemUpdatedEvents, calling the module on every get. A Subject can both receive
 * and emit, so one injected reference lets code publish item updates and subscribe to them.
 */
package app.di7;

import de.meldalio.smarthomeb2c.commons.event.device.ItemUpdatedEvent;

/**
 * Factory that exposes the item-updated event stream of AppModule.
 */
public final class ItemUpdatedEventsFactory implements dagger.internal.Factory<io.reactivex.subjects.Subject<ItemUpdatedEvent>> {
  private final AppModule component;

  public ItemUpdatedEventsFactory(AppModule component) {
    this.component = component;
  }

  @Override
  public io.reactivex.subjects.Subject<ItemUpdatedEvent> get() {
    return proxyItemUpdatedEvents(component);
  }

  public static ItemUpdatedEventsFactory create(AppModule component) {
    return new ItemUpdatedEventsFactory(component);
  }

  public static io.reactivex.subjects.Subject<ItemUpdatedEvent> proxyItemUpdatedEvents(AppModule instance) {
    // A null Subject from the module fails here with a NullPointerException.
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideItemUpdatedEvents());
  }
}
