/*
 * Hands injection sites the Subject of ItemStateUpdateEvent returned by
 * AppModule.provideItemStateEvents, asking the module again on every get call. A Subject is both
 * an Observer and an Observable, so code injected with it can publish state updates as well as
 * subscribe to them.
 */
package app.di7;

import de.meldalio.smarthomeb2c.commons.event.device.ItemStateUpdateEvent;

/**
 * Factory that exposes the item-state event stream of AppModule as a binding.
 */
public final class ItemStateUpdateEventsFactory implements dagger.internal.Factory<io.reactivex.subjects.Subject<ItemStateUpdateEvent>> {
  private final AppModule component;

  public ItemStateUpdateEventsFactory(AppModule component) {
    this.component = component;
  }

  @Override
  public io.reactivex.subjects.Subject<ItemStateUpdateEvent> get() {
    return proxyItemStateUpdateEvents(component);
  }

  public static ItemStateUpdateEventsFactory create(AppModule component) {
    return new ItemStateUpdateEventsFactory(component);
  }

  public static io.reactivex.subjects.Subject<ItemStateUpdateEvent> proxyItemStateUpdateEvents(
      AppModule instance) {
    // Rejects a null Subject with a NullPointerException at provision time.
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideItemStateEvents());
  }
}
