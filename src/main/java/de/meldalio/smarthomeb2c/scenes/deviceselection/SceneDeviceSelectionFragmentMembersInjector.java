/*
 * Static setters that write each injected dependency straight into the fragment's fields. This
 * works because those fields are public or package-private and this class is in the fragment's
 * package. There is one setter for each of the fragment's seven @Inject fields, and the class
 * holds no state of its own.
 */
package de.meldalio.smarthomeb2c.scenes.deviceselection;

import devicepicker.DevicePickerContract;

import app.presentation.DeviceRefreshObservable;

import app.remotecontrol.adapters.ActionItemHook;

import androidx.lifecycle.LiveData;

import dagger.MembersInjector;

import de.meldalio.smarthomeb2c.commons.preference.PreferencesProvider;
import de.meldalio.smarthomeb2c.commons.util.LayoutConfiguration;
import de.meldalio.smarthomeb2c.commons.util.Utils;

import java.util.Set;

public final class SceneDeviceSelectionFragmentMembersInjector {
  /**
   * Assigns the field without checks, so a null argument is stored as null, and a later call
   * replaces the earlier value.
   */
  public static void setLoadedState(SceneDeviceSelectionFragment instance,
      LiveData<Boolean> loadedState) {
    instance.loadedState = loadedState;
  }

  public static void setDevices(SceneDeviceSelectionFragment instance, Set<ActionItemHook> devices) {
    instance.devices = devices;
  }

  public static void setLayoutConfiguration(SceneDeviceSelectionFragment instance,
      LayoutConfiguration layoutConfiguration) {
    instance.layoutConfiguration = layoutConfiguration;
  }

  public static void setPreferences(SceneDeviceSelectionFragment instance,
      PreferencesProvider preferences) {
    instance.preferences = preferences;
  }

  public static void setPresenter(SceneDeviceSelectionFragment instance,
      DevicePickerContract presenter) {
    instance.presenter = presenter;
  }

  public static void setRefreshEvent(SceneDeviceSelectionFragment instance,
      DeviceRefreshObservable refreshEvent) {
    instance.refreshEvent = refreshEvent;
  }

  /**
   * The same direct assignment applies to utils, which the fragment uses for dialogs, analytics
   * and the dialog controller.
   */
  public static void setUtils(SceneDeviceSelectionFragment instance, Utils utils) {
    instance.utils = utils;
  }
}
