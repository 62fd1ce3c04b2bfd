package app.di7;

import de.meldalio.smarthomeb2c.commons.event.device.ItemStateUpdateEvent;

/**
 * Factory that exposes the item-state event stream of ItemComponent as a binding.
 */
public final class ItemStateUpdateEventsFactory implements dagger.internal.Factory<io.reactivex.subjects.Subject<ItemStateUpdateEvent>> {
  private final ItemComponent component;

  public ItemStateUpdateEventsFactory(ItemComponent component) {
    this.component = component;
  }

  @Override
  public io.reactivex.subjects.Subject<ItemStateUpdateEvent> get() {
    // Delegates on every call and never caches, so the component decides whether the stream is
    // shared.
    return proxyItemStateUpdateEvents(component);
  }

  public static ItemStateUpdateEventsFactory create(ItemComponent component) {
    return new ItemStateUpdateEventsFactory(component);
  }

  public static io.reactivex.subjects.Subject<ItemStateUpdateEvent> proxyItemStateUpdateEvents(
      ItemComponent instance) {
    // The static form lets other generated code get the value without creating a factory.
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideItemStateEvents());
  }
}
