/*
 * Static setters that each assign one injected dependency straight into a package-visible field of
 * a HouseSitterFragment, so the fields can be filled one at a time without a constructor. The
 * methods share no state and need no call order. Each one overwrites its field, and a null
 * argument is stored as is. Several setter names differ from the field they write, so the
 * assignment in the body tells which field changes.
 */
package de.meldalio.smarthomeb2c.housesitter.fragment;

import residents.HouseSitterContract;

import dagger.MembersInjector;

import de.meldalio.smarthome.android.data.remotecontrol.DeviceRegistry;
import de.meldalio.smarthomeb2c.arrival.HomePresence;
import de.meldalio.smarthomeb2c.commons.business.api.DashboardSync;
import de.meldalio.smarthomeb2c.commons.business.api.DeviceApi;
import de.meldalio.smarthomeb2c.commons.preference.PreferencesProvider;
import de.meldalio.smarthomeb2c.commons.util.LayoutConfiguration;
import de.meldalio.smarthomeb2c.commons.util.Utils;
import de.meldalio.smarthomeb2c.freemium.availability.FreemiumAvailability;

import housesitter.HouseSitterManager;

public final class HouseSitterFragmentInjector {
  /**
   * Writes the plural remoteControls field.
   */
  public static void setRemoteControl(HouseSitterFragment instance, DeviceRegistry remoteControl) {
    instance.remoteControls = remoteControl;
  }

  public static void setFreemiumAvailability(HouseSitterFragment instance,
      FreemiumAvailability freemiumAvailability) {
    instance.freemiumAvailability = freemiumAvailability;
  }

  public static void setHomePresence(HouseSitterFragment instance, HomePresence homePresence) {
    instance.homePresence = homePresence;
  }

  /**
   * Stores the DeviceApi in the api field; the DashboardSync goes to the separate businessApi
   * field through setBusinessService.
   */
  public static void setBusinessApi(HouseSitterFragment instance, DeviceApi api) {
    instance.api = api;
  }

  /**
   * Despite its name, this stores the HouseSitterManager in the fragment's dataSource field; the
   * presenter field is written by setBackendService.
   */
  public static void setPresenter(HouseSitterFragment instance, HouseSitterManager dataSource) {
    instance.dataSource = dataSource;
  }

  public static void setLayoutConfiguration(HouseSitterFragment instance,
      LayoutConfiguration layoutConfiguration) {
    instance.layoutConfiguration = layoutConfiguration;
  }

  public static void setPreferencesProvider(HouseSitterFragment instance,
      PreferencesProvider preferences) {
    instance.preferences = preferences;
  }

  /**
   * Puts the HouseSitterContract into the fragment's presenter field.
   */
  public static void setBackendService(HouseSitterFragment instance, HouseSitterContract presenter) {
    instance.presenter = presenter;
  }

  public static void setBusinessService(HouseSitterFragment instance, DashboardSync businessApi) {
    instance.businessApi = businessApi;
  }

  public static void setUtils(HouseSitterFragment instance, Utils utils) {
    instance.utils = utils;
  }
}
