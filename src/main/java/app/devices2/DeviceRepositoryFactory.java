/*
 * Dagger factory that assembles a WaterDetectorHelper from a context, a monitor manager, an item
 * factory and a preferences provider. get() resolves three of these eagerly but hands the monitor
 * manager over as a Lazy. That dependency is therefore only created when the helper first asks for
 * it.
 */
package app.devices2;

import android.content.Context;

import dagger.Lazy;
import dagger.internal.Provider;

import de.meldalio.smarthomeb2c.commons.preference.PreferencesProvider;

import app.dashboard.DeviceItemFactory;
import app.di.devices.MonitorManager;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

public final class DeviceRepositoryFactory implements Factory<WaterDetectorHelper> {
  private final Provider<Context> contextProvider;

  private final Provider<MonitorManager> deviceHubProvider;

  private final Provider<DeviceItemFactory> settingsStoreProvider;

  private final Provider<PreferencesProvider> preferencesProvider;

  public DeviceRepositoryFactory(Provider<Context> contextProvider,
      Provider<MonitorManager> deviceHubProvider,
      Provider<DeviceItemFactory> settingsStoreProvider,
      Provider<PreferencesProvider> preferencesProvider) {
    this.contextProvider = contextProvider;
    this.deviceHubProvider = deviceHubProvider;
    this.settingsStoreProvider = settingsStoreProvider;
    this.preferencesProvider = preferencesProvider;
  }

  public static DeviceRepositoryFactory create(Provider<Context> contextProvider,
      Provider<MonitorManager> deviceHubProvider,
      Provider<DeviceItemFactory> settingsStoreProvider,
      Provider<PreferencesProvider> preferencesProvider) {
    return new DeviceRepositoryFactory(contextProvider, deviceHubProvider, settingsStoreProvider, preferencesProvider);
  }

  /**
   * Takes the monitor manager as a Lazy rather than a plain instance, so callers that use this
   * directly must supply their own Lazy wrapper.
   */
  public static WaterDetectorHelper newInstance(Context context,
      Lazy<MonitorManager> deviceHub, DeviceItemFactory lifxSettingsStore,
      PreferencesProvider preferencesFactory) {
    return new WaterDetectorHelper(context, deviceHub, lifxSettingsStore, preferencesFactory);
  }

  @Override
  public WaterDetectorHelper get() {
    // DoubleCheck.lazy wraps the provider so that its get() runs at most once, on first use, and
    // later calls return the same instance; each get() here creates a new Lazy.
    return newInstance(contextProvider.get(), DoubleCheck.lazy(deviceHubProvider), settingsStoreProvider.get(), preferencesProvider.get());
  }
}
