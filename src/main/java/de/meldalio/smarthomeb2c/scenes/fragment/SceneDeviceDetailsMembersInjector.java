/*
 * Assigns six dependencies to a SceneDeviceDetailsFragment by pulling one value from each stored
 * provider and passing it to a public static setter that writes the fragment field directly. The
 * setter names follow the provider names, but several target fields are named differently. When
 * searching the fragment, look for observers, controller and deviceRepository rather than plugins,
 * navigator or sceneRepository.
 */
package de.meldalio.smarthomeb2c.scenes.fragment;

import app.devicemenu.DeviceRepository;
import app.devices.SceneStore;
import app.remote2.RemotePagePolicy;

import dagger.MembersInjector;

import de.meldalio.smarthomeb2c.commons.featureflags.FeatureFlags;
import de.meldalio.smarthomeb2c.commons.util.LayoutConfiguration;
import de.meldalio.smarthomeb2c.commons.util.Utils;

import java.util.Set;

import javax.inject.Provider;

public final class SceneDeviceDetailsMembersInjector implements MembersInjector<SceneDeviceDetailsFragment> {
  /**
   * The plugins provider yields a whole Set of RemotePagePolicy values, injected as one object
   * rather than element by element.
   */
  private final Provider<Set<RemotePagePolicy>> pluginsProvider;
  private final Provider<SceneStore> navigatorProvider;
  private final Provider<FeatureFlags> featureFlagsProvider;
  private final Provider<LayoutConfiguration> layoutConfigurationProvider;
  private final Provider<DeviceRepository> sceneRepositoryProvider;
  private final Provider<Utils> utilsProvider;

  public SceneDeviceDetailsMembersInjector(
      Provider<Set<RemotePagePolicy>> pluginsProvider,
      Provider<SceneStore> navigatorProvider,
      Provider<FeatureFlags> featureFlagsProvider,
      Provider<LayoutConfiguration> layoutConfigurationProvider,
      Provider<DeviceRepository> sceneRepositoryProvider,
      Provider<Utils> utilsProvider) {
    this.pluginsProvider = pluginsProvider;
    this.navigatorProvider = navigatorProvider;
    this.featureFlagsProvider = featureFlagsProvider;
    this.layoutConfigurationProvider = layoutConfigurationProvider;
    this.sceneRepositoryProvider = sceneRepositoryProvider;
    this.utilsProvider = utilsProvider;
  }

  @Override
  public void injectMembers(SceneDeviceDetailsFragment instance) {
    // Each get call happens just before its setter, in the listed order, so the fragment is left
    // partly filled if a provider throws midway.
    injectPlugins(instance, pluginsProvider.get());
    injectNavigator(instance, navigatorProvider.get());
    injectFeatureFlags(instance, featureFlagsProvider.get());
    injectLayoutConfiguration(instance, layoutConfigurationProvider.get());
    injectSceneRepository(instance, sceneRepositoryProvider.get());
    injectUtils(instance, utilsProvider.get());
  }

  public static void injectPlugins(SceneDeviceDetailsFragment instance,
      Set<RemotePagePolicy> plugins) {
    // The set is stored as given in observers; no copy is made here.
    instance.observers = plugins;
  }

  public static void injectNavigator(SceneDeviceDetailsFragment instance, SceneStore navigator) {
    // The SceneStore from the navigator provider is written to controller.
    instance.controller = navigator;
  }

  public static void injectFeatureFlags(SceneDeviceDetailsFragment instance,
      FeatureFlags featureFlags) {
    instance.featureFlags = featureFlags;
  }

  public static void injectLayoutConfiguration(SceneDeviceDetailsFragment instance,
      LayoutConfiguration layoutConfiguration) {
    instance.layoutConfiguration = layoutConfiguration;
  }

  public static void injectSceneRepository(SceneDeviceDetailsFragment instance,
      DeviceRepository sceneRepository) {
    // A DeviceRepository, taken from the provider named for scenes, is written to
    // deviceRepository.
    instance.deviceRepository = sceneRepository;
  }

  public static void injectUtils(SceneDeviceDetailsFragment instance, Utils utils) {
    instance.utils = utils;
  }
}
