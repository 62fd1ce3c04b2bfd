package app.di7;

import de.meldalio.smarthomeb2c.commons.event.device.ItemStateUpdateEvent;

/**
 * Factory that exposes the item-state event stream of ItemComponent as a binding.
 */
public final class ItemStateUpdateEventsFactory implements dagger.internal.Factory<Oi.f_2<ItemStateUpdateEvent>> {
  private final ItemComponent component;

  public ItemStateUpdateEventsFactory(ItemComponent component) {
    this.component = component;
  }

  @Override
  public Oi.f_2<ItemStateUpdateEvent> get() {
    // Delegates on every call and never caches, so the component decides whether the stream is
    // shared.
    return proxyItemStateUpdateEvents(component);
  }

  public static ItemStateUpdateEventsFactory create(ItemComponent component) {
    return new ItemStateUpdateEventsFactory(component);
  }

  public static Oi.f_2<ItemStateUpdateEvent> proxyItemStateUpdateEvents(
      ItemComponent instance) {
    // The static form lets other generated code get the value without creating a factory.
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideItemStateEvents());
  }
}
