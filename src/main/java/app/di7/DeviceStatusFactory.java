/*
 * Turns a DeviceStatusInput into the DeviceStatusProvider interface via the
 * PresenterBindingModule's bindDeviceStatusInput; get() always throws IllegalStateException,
 * leaving the static method as the sole way to obtain one, with a null result rejected.
 */
package app.di7;

import devicestatus.DeviceStatusInput;
import devicestatus.DeviceStatusProvider;

public final class DeviceStatusFactory implements dagger.internal.Factory<DeviceStatusProvider> {
  @Override
  public DeviceStatusProvider get() {
    throw new IllegalStateException("devicestatus.DeviceStatusProvider cannot be provided without an @Provides-annotated method.");
  }

  public static DeviceStatusProvider provideDeviceStatus(PresenterBindingModule instance,
      DeviceStatusInput deviceStatusInput) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.bindDeviceStatusInput(deviceStatusInput));
  }
}
