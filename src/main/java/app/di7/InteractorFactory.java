/*
 * Supplies DevicePickerContract from a DevicePickerPresenter through
 * RemoteControlModule.bindChannelUi; get() always throws IllegalStateException, so only the static
 * provideInteractor yields a non-null instance.
 */
package app.di7;

import devicepicker.DevicePickerContract;
import devicepicker.DevicePickerPresenter;

public final class InteractorFactory implements dagger.internal.Factory<DevicePickerContract> {
  @Override
  public DevicePickerContract get() {
    throw new IllegalStateException("devicepicker.DevicePickerContract cannot be provided without an @Provides-annotated method.");
  }

  public static DevicePickerContract provideInteractor(RemoteControlModule instance,
      DevicePickerPresenter devicePickerPresenter) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.bindChannelUi(devicePickerPresenter));
  }
}
