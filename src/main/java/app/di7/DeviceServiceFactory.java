/*
 * Stateless factory that exposes a LocationPresenterImpl as a LocationPresenter through
 * AppModule.bindEventSource. get() always throws, so only the static provideDeviceService yields a
 * value, and it rejects a null from the module.
 */
package app.di7;

import app.presentation3.LocationPresenter;
import app.presentation3.LocationPresenterImpl;

public final class DeviceServiceFactory implements dagger.internal.Factory<LocationPresenter> {
  @Override
  public LocationPresenter get() {
    throw new IllegalStateException("app.presentation3.LocationPresenter cannot be provided without an @Provides-annotated method.");
  }

  public static LocationPresenter provideDeviceService(AppModule instance,
      LocationPresenterImpl deviceService) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.bindEventSource(deviceService));
  }
}
