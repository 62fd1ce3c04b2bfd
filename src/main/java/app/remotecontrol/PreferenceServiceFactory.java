/*
 * Dagger factory that builds a PlugsHelper from a Context, a MonitorManager, a DeviceItemFactory
 * and a PreferencesProvider, and is bound as Factory<PlugsHelper>. On each get(), the context,
 * data source and preferences are resolved at once. The MonitorManager provider is wrapped in a
 * fresh DoubleCheck lazy, which then keeps the one instance it creates for that PlugsHelper.
 */
package app.remotecontrol;

import android.content.Context;

import dagger.Lazy;
import dagger.internal.Provider;

import de.meldalio.smarthomeb2c.commons.preference.PreferencesProvider;

import app.di.devices.MonitorManager;
import app.dashboard.DeviceItemFactory;

import dagger.internal.Factory;
import dagger.internal.DoubleCheck;

public final class PreferenceServiceFactory implements Factory<PlugsHelper> {
  private final Provider<Context> contextProvider;

  /**
   * This provider is never called directly here; it is only wrapped into a Lazy inside get().
   */
  private final Provider<MonitorManager> storageServiceProvider;

  private final Provider<DeviceItemFactory> dataSourceProvider;

  private final Provider<PreferencesProvider> preferencesProvider;

  public PreferenceServiceFactory(
      Provider<Context> contextProvider,
      Provider<MonitorManager> storageServiceProvider,
      Provider<DeviceItemFactory> dataSourceProvider,
      Provider<PreferencesProvider> preferencesProvider) {
    this.contextProvider = contextProvider;
    this.storageServiceProvider = storageServiceProvider;
    this.dataSourceProvider = dataSourceProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public PlugsHelper get() {
    // DoubleCheck.lazy defers creating MonitorManager until PlugsHelper first calls get() on it, so
    // construction does not force it into being.
    return newInstance(
        contextProvider.get(),
        DoubleCheck.lazy(storageServiceProvider),
        dataSourceProvider.get(),
        preferencesProvider.get());
  }

  public static PreferenceServiceFactory create(
      Provider<Context> contextProvider,
      Provider<MonitorManager> storageServiceProvider,
      Provider<DeviceItemFactory> dataSourceProvider,
      Provider<PreferencesProvider> preferencesProvider) {
    return new PreferenceServiceFactory(
        contextProvider, storageServiceProvider, dataSourceProvider, preferencesProvider);
  }

  /**
   * The method takes an already wrapped Lazy, so a caller building a PlugsHelper by hand must
   * supply its own Lazy rather than a MonitorManager.
   */
  public static PlugsHelper newInstance(
      Context context,
      Lazy<MonitorManager> storageService,
      DeviceItemFactory dataSource,
      PreferencesProvider preferences) {
    return new PlugsHelper(context, storageService, dataSource, preferences);
  }
}
