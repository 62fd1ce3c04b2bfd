/*
 * Dagger members injector for RemoteControlFragment: create() captures five providers, and
 * injectMembers() resolves each one and assigns it to the fragment's presenter, layout
 * configuration, preferences, utils and devices-loaded LiveData fields. The static inject methods
 * also let a single field be set on its own.
 */
package de.meldalio.smarthomeb2c.remotecontrol.fragment;

import androidx.lifecycle.LiveData;

import dagger.MembersInjector;

import de.meldalio.smarthomeb2c.commons.preference.PreferencesProvider;
import de.meldalio.smarthomeb2c.commons.util.LayoutConfiguration;
import de.meldalio.smarthomeb2c.commons.util.Utils;

import app.devicemenu.FolderView;

public final class RemoteControlFragmentMembersInjector implements MembersInjector<RemoteControlFragment> {
  /**
   * Only stores the providers; none is queried until injectMembers runs.
   */
  public static MembersInjector<RemoteControlFragment> create(
      javax.inject.Provider<FolderView> presenterProvider,
      javax.inject.Provider<LayoutConfiguration> layoutConfigurationProvider,
      javax.inject.Provider<PreferencesProvider> preferencesProviderProvider,
      javax.inject.Provider<Utils> utilsProvider,
      javax.inject.Provider<LiveData<Boolean>> devicesLoadedDataProvider) {
    return new RemoteControlFragmentMembersInjector(presenterProvider, layoutConfigurationProvider, preferencesProviderProvider, utilsProvider, devicesLoadedDataProvider);
  }

  @Override
  public void injectMembers(RemoteControlFragment instance) {
    // Calls get() on each provider in turn on every injection, so whether values are shared
    // between fragments depends on the providers, not on this class.
    injectPresenter(instance, presenterProvider.get());
    injectLayoutConfiguration(instance, layoutConfigurationProvider.get());
    injectPreferencesProvider(instance, preferencesProviderProvider.get());
    injectUtils(instance, utilsProvider.get());
    // devicesLoadedData must be set before the fragment's onCreateView, which observes it with the
    // view lifecycle owner.
    injectDevicesLoadedData(instance, devicesLoadedDataProvider.get());
  }

  public static void injectPresenter(RemoteControlFragment instance, FolderView presenter) {
    instance.presenter = presenter;
  }

  public static void injectLayoutConfiguration(RemoteControlFragment instance,
      LayoutConfiguration layoutConfiguration) {
    instance.layoutConfiguration = layoutConfiguration;
  }

  public static void injectPreferencesProvider(RemoteControlFragment instance,
      PreferencesProvider preferencesProvider) {
    instance.preferencesProvider = preferencesProvider;
  }

  public static void injectUtils(RemoteControlFragment instance, Utils utils) {
    instance.utils = utils;
  }

  public static void injectDevicesLoadedData(RemoteControlFragment instance,
      LiveData<Boolean> devicesLoadedData) {
    instance.devicesLoadedData = devicesLoadedData;
  }

  /**
   * Held as providers, so values are resolved at injection time rather than when the injector is
   * created.
   */
  private final javax.inject.Provider<FolderView> presenterProvider;

  private final javax.inject.Provider<LayoutConfiguration> layoutConfigurationProvider;

  private final javax.inject.Provider<PreferencesProvider> preferencesProviderProvider;

  private final javax.inject.Provider<Utils> utilsProvider;

  private final javax.inject.Provider<LiveData<Boolean>> devicesLoadedDataProvider;

  /**
   * The constructor is private, so create() is the only way to obtain an injector.
   */
  private RemoteControlFragmentMembersInjector(
      javax.inject.Provider<FolderView> presenterProvider,
      javax.inject.Provider<LayoutConfiguration> layoutConfigurationProvider,
      javax.inject.Provider<PreferencesProvider> preferencesProviderProvider,
      javax.inject.Provider<Utils> utilsProvider,
      javax.inject.Provider<LiveData<Boolean>> devicesLoadedDataProvider) {
    this.presenterProvider = presenterProvider;
    this.layoutConfigurationProvider = layoutConfigurationProvider;
    this.preferencesProviderProvider = preferencesProviderProvider;
    this.utilsProvider = utilsProvider;
    this.devicesLoadedDataProvider = devicesLoadedDataProvider;
  }
}
