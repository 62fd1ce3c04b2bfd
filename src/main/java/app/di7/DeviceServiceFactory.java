package app.di7;

import app.presentation3.LocationPresenter;
import app.presentation3.LocationPresenterImpl;

/**
 * Binds the concrete location presenter under its interface through the AppModule.
 */
public final class DeviceServiceFactory implements X7.d_2<LocationPresenter> {
  public static LocationPresenter provideDeviceService(AppModule instance,
      LocationPresenterImpl deviceService) {
    return X7.f_2.e(instance.bindEventSource(deviceService));
  }
}
