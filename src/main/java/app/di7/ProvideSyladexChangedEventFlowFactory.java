/*
 * Hands out the BehaviorSubject of DeviceSyladexChangedEvent that
 * AppModule.provideSyladexChangedEvents returns.
 */
package app.di7;


import io.reactivex.subjects.BehaviorSubject;
import de.meldalio.smarthomeb2c.commons.event.device.DeviceSyladexChangedEvent;

/**
 * Supplies the Syladex change event subject from the module; no other inputs are needed.
 */
public final class ProvideSyladexChangedEventFlowFactory
    implements dagger.internal.Factory<BehaviorSubject<DeviceSyladexChangedEvent>> {
  private final AppModule module;

  public ProvideSyladexChangedEventFlowFactory(final AppModule module) {
    this.module = module;
  }

  public static ProvideSyladexChangedEventFlowFactory create(final AppModule module) {
    return new ProvideSyladexChangedEventFlowFactory(module);
  }

  public static BehaviorSubject<DeviceSyladexChangedEvent> provide(final AppModule module) {
    // A BehaviorSubject replays its latest event to each new subscriber, so listeners share that
    // replay only if the module returns one subject for all calls; this factory calls the module
    // again on every get().
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideSyladexChangedEvents());
  }

  @Override
  public BehaviorSubject<DeviceSyladexChangedEvent> get() {
    return provide(module);
  }
}
