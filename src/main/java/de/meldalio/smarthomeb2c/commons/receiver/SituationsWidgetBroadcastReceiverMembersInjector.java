/*
 * Sets the preferences, scenes manager and utilities fields of a
 * SituationsWidgetBroadcastReceiver. injectMembers resolves one value from each provider and hands
 * it to a static setter that only assigns the field.
 */
package de.meldalio.smarthomeb2c.commons.receiver;

import dagger.MembersInjector;
import dagger.internal.Provider;

import de.meldalio.smarthomeb2c.commons.preference.PreferencesProvider;
import de.meldalio.smarthomeb2c.commons.util.Utils;
import de.meldalio.smarthomeb2c.scenes.ScenesManager;

public final class SituationsWidgetBroadcastReceiverMembersInjector implements MembersInjector<SituationsWidgetBroadcastReceiver> {
  @Override
  public void injectMembers(SituationsWidgetBroadcastReceiver instance) {
    // Preferences are assigned first, then the scenes manager and utilities. A failure in a later
    // provider leaves the earlier fields set.
    injectPreferencesProvider(instance, preferencesProvider.get());
    injectScenesManager(instance, scenesManagerProvider.get());
    injectUtils(instance, utilsProvider.get());
  }


  public static void injectPreferencesProvider(SituationsWidgetBroadcastReceiver instance,
      PreferencesProvider preferencesProvider) {
    instance.preferencesProvider = preferencesProvider;
  }


  public static void injectScenesManager(SituationsWidgetBroadcastReceiver instance,
      ScenesManager scenesManager) {
    instance.scenesManager = scenesManager;
  }


  /**
   * Supplies the object the receiver uses to reach its widget, tracker and Rx helpers.
   */
  public static void injectUtils(SituationsWidgetBroadcastReceiver instance, Utils utils) {
    instance.utils = utils;
  }

  private final Provider<PreferencesProvider> preferencesProvider;

  private final Provider<ScenesManager> scenesManagerProvider;

  private final Provider<Utils> utilsProvider;

  /**
   * Stores the providers only; resolving them waits until injectMembers runs.
   */
  public SituationsWidgetBroadcastReceiverMembersInjector(
      Provider<PreferencesProvider> preferencesProvider, Provider<ScenesManager> scenesManagerProvider,
      Provider<Utils> utilsProvider) {
    this.preferencesProvider = preferencesProvider;
    this.scenesManagerProvider = scenesManagerProvider;
    this.utilsProvider = utilsProvider;
  }
}
