/*
 * Exposes AppModule.provideGatewayStatus as the TemperatureSliderPresenter source, taking a device
 * repository, RxUtils and an Otto Bus. Unlike the other presenter factories in this package, it
 * goes through AppModule.
 */
package app.di7;

import com.squareup.otto.Bus;

import dagger.internal.Factory;

import app.devicemenu.DeviceRepository;
import temperatureslider.TemperatureSliderPresenter;
import de.meldalio.smarthomeb2c.commons.util.RxUtils;

public final class TemperatureSliderPresenterFactory implements Factory<TemperatureSliderPresenter> {
  @Override
  public TemperatureSliderPresenter get() {
    // Always throws; callers need the static proxy with an AppModule instance.
    throw new IllegalStateException("temperatureslider.TemperatureSliderPresenter cannot be provided without an @Provides-annotated method.");
  }

  public static TemperatureSliderPresenter proxyProvideTemperatureSliderPresenter(AppModule instance,
      DeviceRepository deviceRepository, RxUtils rxUtils, Bus bus) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideGatewayStatus(deviceRepository, rxUtils, bus));
  }
}
