/*
 * Fills the eight @Inject fields of SceneDetailsFragment for Dagger. Each field has its own
 * Provider, given to the constructor. injectMembers takes one value from every provider and stores
 * it through a static helper for that field. The helpers assign the fields directly, which is why
 * this class sits in the fragment's package: several of those fields are package-private.
 */
package de.meldalio.smarthomeb2c.scenes.details;

import app.scenes.editor.SceneEditorPresenter;

import app.remotecontrol.adapters.ActionItemHook;

import androidx.lifecycle.LiveData;

import dagger.MembersInjector;

import de.meldalio.smarthomeb2c.commons.preference.PreferencesProvider;
import de.meldalio.smarthomeb2c.commons.util.IconRepository;
import de.meldalio.smarthomeb2c.commons.util.LayoutConfiguration;
import de.meldalio.smarthomeb2c.commons.util.Utils;

import app.remote.scene.DeviceItemFactory;

import java.util.Set;

import javax.inject.Provider;

/**
 * Whether repeated injections share objects depends on how each Provider is scoped, not on this
 * class.
 */
public final class SceneDetailsFragmentInjector implements MembersInjector<SceneDetailsFragment> {
  private final Provider<LiveData<Boolean>> devicesLoadedProvider;
  private final Provider<DeviceItemFactory> settingsProvider;
  private final Provider<IconRepository> iconRepositoryProvider;
  private final Provider<Set<ActionItemHook>> viewHoldersProvider;
  private final Provider<LayoutConfiguration> layoutConfigurationProvider;
  private final Provider<PreferencesProvider> preferencesProvider;
  private final Provider<SceneEditorPresenter> presenterProvider;
  private final Provider<Utils> utilsProvider;

  /**
   * Each parameter is stored as given; swapping two providers of the same type would go unnoticed.
   */
  public SceneDetailsFragmentInjector(Provider<LiveData<Boolean>> devicesLoadedProvider,
                                      Provider<DeviceItemFactory> settingsProvider,
                                      Provider<IconRepository> iconRepositoryProvider,
                                      Provider<Set<ActionItemHook>> viewHoldersProvider,
                                      Provider<LayoutConfiguration> layoutConfigurationProvider,
                                      Provider<PreferencesProvider> preferencesProvider,
                                      Provider<SceneEditorPresenter> presenterProvider,
                                      Provider<Utils> utilsProvider) {
    this.devicesLoadedProvider = devicesLoadedProvider;
    this.settingsProvider = settingsProvider;
    this.iconRepositoryProvider = iconRepositoryProvider;
    this.viewHoldersProvider = viewHoldersProvider;
    this.layoutConfigurationProvider = layoutConfigurationProvider;
    this.preferencesProvider = preferencesProvider;
    this.presenterProvider = presenterProvider;
    this.utilsProvider = utilsProvider;
  }

  /**
   * A plain assignment: no null check, and a previously injected value is overwritten.
   */
  public static void injectDevicesLoaded(SceneDetailsFragment instance,
                                         LiveData<Boolean> devicesLoaded) {
    instance.devicesLoaded = devicesLoaded;
  }

  public static void injectSettings(SceneDetailsFragment instance, DeviceItemFactory settings) {
    instance.settings = settings;
  }

  public static void injectIconRepository(SceneDetailsFragment instance,
                                          IconRepository iconRepository) {
    instance.iconRepository = iconRepository;
  }

  public static void injectViewHolders(SceneDetailsFragment instance,
                                       Set<ActionItemHook> viewHolders) {
    instance.viewHolders = viewHolders;
  }

  public static void injectLayoutConfiguration(SceneDetailsFragment instance,
                                               LayoutConfiguration layoutConfiguration) {
    instance.layoutConfiguration = layoutConfiguration;
  }

  public static void injectPreferencesProvider(SceneDetailsFragment instance,
                                               PreferencesProvider preferencesProvider) {
    instance.preferencesProvider = preferencesProvider;
  }

  public static void injectPresenter(SceneDetailsFragment instance, SceneEditorPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectUtils(SceneDetailsFragment instance, Utils utils) {
    instance.utils = utils;
  }

  /**
   * The fragment calls its injection from onAttach, so these values are in place before onCreate
   * reads the presenter.
   */
  @Override
  public void injectMembers(SceneDetailsFragment instance) {
    // get() is called once per field on each call, so injecting the same fragment twice asks every
    // provider again.
    injectDevicesLoaded(instance, devicesLoadedProvider.get());
    injectSettings(instance, settingsProvider.get());
    injectIconRepository(instance, iconRepositoryProvider.get());
    injectViewHolders(instance, viewHoldersProvider.get());
    injectLayoutConfiguration(instance, layoutConfigurationProvider.get());
    // Despite its name this field is the Provider that supplies the PreferencesProvider instance.
    injectPreferencesProvider(instance, preferencesProvider.get());
    injectPresenter(instance, presenterProvider.get());
    injectUtils(instance, utilsProvider.get());
  }
}
