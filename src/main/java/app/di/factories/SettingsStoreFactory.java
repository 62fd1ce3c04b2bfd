/*
 * Builds WindowContactHelper objects from a Context, a MonitorManager, a DeviceItemFactory and a
 * PreferencesProvider. The create method stores four providers; get reads three of them at once
 * and passes them, with the MonitorManager provider wrapped as a Lazy, to newInstance, which calls
 * the constructor. newInstance takes an already built Lazy, so callers that skip get must wrap the
 * manager themselves.
 */
package app.di.factories;

import android.content.Context;

import app.dashboard.DeviceItemFactory;
import app.di.devices.MonitorManager;

import dagger.Lazy;
import dagger.internal.Provider;

import de.meldalio.smarthomeb2c.commons.preference.PreferencesProvider;

import dagger.internal.Factory;
import dagger.internal.DoubleCheck;

public final class SettingsStoreFactory implements Factory<WindowContactHelper> {
  private final Provider<Context> contextProvider;

  /**
   * Kept as a plain Provider even though the helper needs a Lazy; the wrapping happens in get once
   * per call, so each helper gets its own Lazy that resolves and caches the manager separately.
   */
  private final Provider<MonitorManager> lazyRepositoryProvider;

  private final Provider<DeviceItemFactory> dependencyProvider;

  private final Provider<PreferencesProvider> preferencesProvider;

  public SettingsStoreFactory(Provider<Context> contextProvider,
      Provider<MonitorManager> lazyRepositoryProvider,
      Provider<DeviceItemFactory> dependencyProvider,
      Provider<PreferencesProvider> preferencesProvider) {
    this.contextProvider = contextProvider;
    this.lazyRepositoryProvider = lazyRepositoryProvider;
    this.dependencyProvider = dependencyProvider;
    this.preferencesProvider = preferencesProvider;
  }

  public static SettingsStoreFactory create(Provider<Context> contextProvider,
      Provider<MonitorManager> lazyRepositoryProvider,
      Provider<DeviceItemFactory> dependencyProvider,
      Provider<PreferencesProvider> preferencesProvider) {
    return new SettingsStoreFactory(contextProvider, lazyRepositoryProvider, dependencyProvider, preferencesProvider);
  }

  public static WindowContactHelper newInstance(Context context,
      Lazy<MonitorManager> lazyRepository, DeviceItemFactory dependency,
      PreferencesProvider preferencesProvider) {
    return new WindowContactHelper(context, lazyRepository, dependency, preferencesProvider);
  }

  @Override
  public WindowContactHelper get() {
    // The MonitorManager is wrapped with DoubleCheck.lazy, so the helper receives it unresolved and
    // the provider is asked only when the helper first reads it.
    return newInstance(contextProvider.get(), DoubleCheck.lazy(lazyRepositoryProvider), dependencyProvider.get(), preferencesProvider.get());
  }
}
