/*
 * Supplies the subject for thing-updated events: get forwards the held AppModule to
 * provideThingUpdatedEvents, which calls the module and throws on a null result.
 */
package app.di7;

import io.reactivex.subjects.BehaviorSubject;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.meldalio.smarthomeb2c.commons.event.device.ThingUpdatedEvent;


public final class ThingUpdatedEventsFactory implements Factory<BehaviorSubject<ThingUpdatedEvent>> {
  private final AppModule module;

  public ThingUpdatedEventsFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public BehaviorSubject<ThingUpdatedEvent> get() {
    return provideThingUpdatedEvents(module);
  }

  public static ThingUpdatedEventsFactory create(AppModule module) {
    return new ThingUpdatedEventsFactory(module);
  }

  /**
   * The module creates a new BehaviorSubject on every call, so two separate get calls return two
   * separate streams.
   */
  public static BehaviorSubject<ThingUpdatedEvent> provideThingUpdatedEvents(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideThingUpdatedEvents());
  }
}
