package app.di7;

import devicepicker.DevicePickerContract;
import devicepicker.DevicePickerPresenter;

public final class InteractorFactory implements dagger.internal.Factory<DevicePickerContract> {
  /**
   * Binds a DevicePickerPresenter as the DevicePickerContract through bindChannelUi.
   */
  public static DevicePickerContract provideInteractor(RemoteControlModule instance,
      DevicePickerPresenter devicePickerPresenter) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.bindChannelUi(devicePickerPresenter));
  }
}
