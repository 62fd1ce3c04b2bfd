/*
 * Maps a concrete family object to DeviceFamily through ServiceModule's matching provide method.
 * The provider is asked on each get, and a null module result throws NullPointerException.
 */
package app.di2;

import app.device3.DeviceFamily;
import app.device3.SpeedportProPlusFamily;

import dagger.internal.Provider;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class RoomFactory implements Factory<DeviceFamily> {
  private final ServiceModule module;

  /**
   * Pulled per get; the factory keeps only the provider, never the object.
   */
  private final Provider<SpeedportProPlusFamily> provider;

  public RoomFactory(ServiceModule module, Provider<SpeedportProPlusFamily> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public DeviceFamily get() {
    return Preconditions.checkNotNullFromProvides(module.provideSpeedportProPlusFamily(provider.get()));
  }

  public static RoomFactory create(
      ServiceModule module, Provider<SpeedportProPlusFamily> provider) {
    return new RoomFactory(module, provider);
  }

  /** Proxies {@link ServiceModule#provideSpeedportProPlusFamily(SpeedportProPlusFamily)}. */
  public static DeviceFamily provideRoom(ServiceModule instance, SpeedportProPlusFamily zoneFamily) {
    // Static form for a caller-held family; no provider is consulted.
    return Preconditions.checkNotNullFromProvides(instance.provideSpeedportProPlusFamily(zoneFamily));
  }
}
