/*
 * Dagger factory that creates RxUtils through its no-argument constructor and then field-injects a
 * Bus and a CheckPlatformError from the providers, on every get().
 */
package de.meldalio.smarthomeb2c.commons.util;

import com.squareup.otto.Bus;

import dagger.internal.Factory;
import dagger.internal.Provider;

import de.meldalio.smarthomeb2c.platform.util.CheckPlatformError;

public final class RxUtilsFactory implements Factory<RxUtils> {
  private final Provider<Bus> busProvider;

  private final Provider<CheckPlatformError> checkPlatformErrorProvider;

  public RxUtilsFactory(Provider<Bus> busProvider,
      Provider<CheckPlatformError> checkPlatformErrorProvider) {
    this.busProvider = busProvider;
    this.checkPlatformErrorProvider = checkPlatformErrorProvider;
  }

  public static RxUtilsFactory create(Provider<Bus> busProvider,
      Provider<CheckPlatformError> checkPlatformErrorProvider) {
    return new RxUtilsFactory(busProvider, checkPlatformErrorProvider);
  }

  /**
   * Returns an instance with nothing injected; a caller using it directly must inject both fields
   * itself, as get() does.
   */
  public static RxUtils newInstance() {
    return new RxUtils();
  }

  @Override
  public RxUtils get() {
    RxUtils instance = newInstance();
    RxUtilsInjector.injectBus(instance, busProvider.get());
    RxUtilsInjector.injectCheckPlatformError(instance, checkPlatformErrorProvider.get());
    return instance;
  }
}
