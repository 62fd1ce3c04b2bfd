package app.di7;

import devicepicker.DevicePickerContract;
import devicepicker.DevicePickerPresenter;

public final class InteractorFactory implements X7.d_2<DevicePickerContract> {
  /**
   * Binds a DevicePickerPresenter as the DevicePickerContract through bindChannelUi.
   */
  public static DevicePickerContract provideInteractor(RemoteControlModule instance,
      DevicePickerPresenter devicePickerPresenter) {
    return X7.f_2.e(instance.bindChannelUi(devicePickerPresenter));
  }
}
