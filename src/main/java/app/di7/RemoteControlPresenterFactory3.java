/*
 * Produces a DimmerPresenter through PresenterProvisionModule.createDevicePresenter, so the result
 * is a DimmerCommandPresenter backed by the device repository. Each get call resolves the five
 * providers in the module's parameter order and passes them through the static create, which
 * callers can also use directly with values they already hold.
 */
package app.di7;

import app.devicemenu.DeviceRepository;
import app.remotecontrol.dimmer.DimmerPresenter;

import de.meldalio.smarthomeb2c.commons.business.api.DeviceApi;
import de.meldalio.smarthomeb2c.commons.preference.PreferencesProvider;
import de.meldalio.smarthomeb2c.commons.sentry.SentryHelper;
import de.meldalio.smarthomeb2c.commons.util.RxUtils;

public final class RemoteControlPresenterFactory3 implements dagger.internal.Factory<DimmerPresenter> {
  @Override
  public DimmerPresenter get() {
    // The order here follows create: repository, API, preferences, Sentry helper, RxUtils; any
    // change to the module signature must be mirrored in both places.
    return create(module, deviceRepositoryProvider.get(), deviceApiProvider.get(), preferencesProvider.get(), sentryHelperProvider.get(), rxUtilsProvider.get());
  }

  private final PresenterProvisionModule module;

  private final javax.inject.Provider<DeviceRepository> deviceRepositoryProvider;

  private final javax.inject.Provider<DeviceApi> deviceApiProvider;

  private final javax.inject.Provider<PreferencesProvider> preferencesProvider;

  private final javax.inject.Provider<SentryHelper> sentryHelperProvider;

  private final javax.inject.Provider<RxUtils> rxUtilsProvider;

  public RemoteControlPresenterFactory3(PresenterProvisionModule module,
      javax.inject.Provider<DeviceRepository> deviceRepositoryProvider,
      javax.inject.Provider<DeviceApi> deviceApiProvider,
      javax.inject.Provider<PreferencesProvider> preferencesProvider,
      javax.inject.Provider<SentryHelper> sentryHelperProvider,
      javax.inject.Provider<RxUtils> rxUtilsProvider) {
    this.module = module;
    this.deviceRepositoryProvider = deviceRepositoryProvider;
    this.deviceApiProvider = deviceApiProvider;
    this.preferencesProvider = preferencesProvider;
    this.sentryHelperProvider = sentryHelperProvider;
    this.rxUtilsProvider = rxUtilsProvider;
  }

  public static DimmerPresenter create(PresenterProvisionModule instance,
      DeviceRepository deviceRepository, DeviceApi api, PreferencesProvider preferencesProvider,
      SentryHelper sentryHelper, RxUtils rxUtils) {
    // A null result throws a NullPointerException rather than reaching an injection site.
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.createDevicePresenter(deviceRepository, api, preferencesProvider, sentryHelper, rxUtils));
  }
}
