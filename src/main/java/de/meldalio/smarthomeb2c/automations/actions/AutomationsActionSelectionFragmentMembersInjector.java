/*
 * Dagger members injector for the action selection fragment. injectMembers pulls the action
 * presenter and the action item hook set from the home component, and the utils and preferences
 * provider from the app component. It then assigns each one to the fragment's matching field
 * through the static setters. These setters write the fields directly, so those fields must stay
 * visible to this package.
 */
package de.meldalio.smarthomeb2c.automations.actions;

import app.remotecontrol.adapters.ActionItemHook;

import app.automation.ui.ActionPresenter;

import dagger.MembersInjector;

import de.meldalio.smarthomeb2c.commons.BraderoApplication;
import de.meldalio.smarthomeb2c.commons.preference.PreferencesProvider;
import de.meldalio.smarthomeb2c.commons.util.Utils;

import java.util.Set;

public final class AutomationsActionSelectionFragmentMembersInjector implements MembersInjector<AutomationsActionSelectionFragment> {
  @Override
  public void injectMembers(AutomationsActionSelectionFragment instance) {
    injectPresenter(instance, BraderoApplication.getInstance().getHomeComponent().getActionPresenter());
    injectUtils(instance, BraderoApplication.getInstance().getAppComponent().getUtils());
    injectPreferences(instance, BraderoApplication.getInstance().getAppComponent().getPreferencesProvider());
    injectSelectedItems(instance, BraderoApplication.getInstance().getHomeComponent().getSelectedItemSet());
  }

  /**
   * The injected set later becomes the adapter's extra hooks in the fragment's setupList.
   */
  public static void injectSelectedItems(AutomationsActionSelectionFragment instance,
      Set<ActionItemHook> selectedItems) {
    instance.selectedItems = selectedItems;
  }

  public static void injectPreferences(AutomationsActionSelectionFragment instance,
      PreferencesProvider preferences) {
    instance.preferences = preferences;
  }

  public static void injectPresenter(AutomationsActionSelectionFragment instance,
      ActionPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectUtils(AutomationsActionSelectionFragment instance, Utils utils) {
    instance.utils = utils;
  }
}
