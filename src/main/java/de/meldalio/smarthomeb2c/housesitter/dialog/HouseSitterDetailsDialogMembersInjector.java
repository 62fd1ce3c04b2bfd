/*
 * Assigns each of the five injectable fields of HouseSitterDetailsDialog through its own static
 * method. The instance-level injectMembers throws UnsupportedOperationException, so this class
 * sets fields only through the static calls.
 */
package de.meldalio.smarthomeb2c.housesitter.dialog;

import residents.VirtualResidentContract;

import dagger.MembersInjector;

import de.meldalio.smarthomeb2c.commons.business.api.DashboardSync;
import de.meldalio.smarthomeb2c.commons.business.api.DeviceApi;
import de.meldalio.smarthomeb2c.commons.preference.PreferencesProvider;
import de.meldalio.smarthomeb2c.commons.util.Utils;

public final class HouseSitterDetailsDialogMembersInjector implements MembersInjector<HouseSitterDetailsDialog> {
  @Override
  public void injectMembers(HouseSitterDetailsDialog instance) {
    throw new UnsupportedOperationException();
  }

  public static void injectApi(HouseSitterDetailsDialog instance, DeviceApi api) {
    instance.api = api;
  }

  public static void injectPreferences(HouseSitterDetailsDialog instance,
      PreferencesProvider preferences) {
    instance.preferences = preferences;
  }

  /**
   * Must have run by the time the dialog's onCreate calls presenter.bindView, or that call hits a
   * null field.
   */
  public static void injectPresenter(HouseSitterDetailsDialog instance,
      VirtualResidentContract presenter) {
    instance.presenter = presenter;
  }

  public static void injectBusinessApi(HouseSitterDetailsDialog instance, DashboardSync businessApi) {
    instance.businessApi = businessApi;
  }

  public static void injectUtils(HouseSitterDetailsDialog instance, Utils utils) {
    instance.utils = utils;
  }
}
