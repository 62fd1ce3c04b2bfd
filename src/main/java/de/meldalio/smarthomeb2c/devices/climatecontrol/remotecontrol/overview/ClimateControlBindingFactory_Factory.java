/*
 * Dagger factory that builds a ClimateControlBindingFactory from two providers: one for the device
 * repository and one for the logger. Each get call asks both providers for a value and constructs
 * a new binding factory, so whether those dependencies are shared depends on how the providers are
 * scoped. The create overloads differ only in their input: one accepts javax.inject providers and
 * adapts them to Dagger's own provider type first. newInstance allows construction from ready
 * values without any providers.
 */
package de.meldalio.smarthomeb2c.devices.climatecontrol.remotecontrol.overview;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

import de.meldalio.smarthomeb2c.commons.sentry.SentryHelper;

import app.devicemenu.DeviceRepository;

public final class ClimateControlBindingFactory_Factory implements Factory<ClimateControlBindingFactory> {
  private final Provider<DeviceRepository> remoteControlManagerProvider;

  private final Provider<SentryHelper> loggerProvider;

  public ClimateControlBindingFactory_Factory(Provider<DeviceRepository> remoteControlManagerProvider,
      Provider<SentryHelper> loggerProvider) {
    this.remoteControlManagerProvider = remoteControlManagerProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public ClimateControlBindingFactory get() {
    return newInstance(remoteControlManagerProvider.get(), loggerProvider.get());
  }

  public static ClimateControlBindingFactory_Factory create(
      javax.inject.Provider<DeviceRepository> remoteControlManagerProvider,
      javax.inject.Provider<SentryHelper> loggerProvider) {
    return new ClimateControlBindingFactory_Factory(Providers.asDaggerProvider(remoteControlManagerProvider), Providers.asDaggerProvider(loggerProvider));
  }

  public static ClimateControlBindingFactory_Factory create(
      Provider<DeviceRepository> remoteControlManagerProvider, Provider<SentryHelper> loggerProvider) {
    return new ClimateControlBindingFactory_Factory(remoteControlManagerProvider, loggerProvider);
  }

  public static ClimateControlBindingFactory newInstance(DeviceRepository remoteControlManager, SentryHelper logger) {
    return new ClimateControlBindingFactory(remoteControlManager, logger);
  }
}
