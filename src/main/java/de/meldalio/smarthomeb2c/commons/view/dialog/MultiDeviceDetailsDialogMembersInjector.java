/*
 * Static setters that fill the package-visible fields of MultiDeviceDetailsDialog with nine
 * collaborators, from cloud storage and feature flags to preferences and device data. Each setter
 * is one assignment and is independent of the others, so they can run in any order. Several method
 * names describe a different type than the one they take, and several field names differ from
 * both, so follow the assignment rather than the method name.
 */
package de.meldalio.smarthomeb2c.commons.view.dialog;

import app.devicemenu.RemoteControlPresenter;
import app.devicemenu.DeviceRepository;
import app.remote2.RemotePagePolicy;

import dagger.MembersInjector;

import de.meldalio.smarthomeb2c.cameras.cloud.CloudStorageSession;
import de.meldalio.smarthomeb2c.commons.business.api.DashboardSync;
import de.meldalio.smarthomeb2c.commons.business.api.DeviceApi;
import de.meldalio.smarthomeb2c.commons.featureflags.FeatureFlags;
import de.meldalio.smarthomeb2c.commons.preference.PreferencesProvider;
import de.meldalio.smarthomeb2c.commons.util.AppLauncher;
import de.meldalio.smarthomeb2c.commons.util.Utils;

import java.util.Set;

public final class MultiDeviceDetailsDialogMembersInjector {

  public static void injectCloudStorageSession(MultiDeviceDetailsDialog instance,
      CloudStorageSession cloudStorageSession) {
    // The CloudStorageSession is stored as cloudSession.
    instance.cloudSession = cloudStorageSession;
  }

  public static void injectSubscribers(MultiDeviceDetailsDialog instance,
      Set<RemotePagePolicy> subscribers) {
    // The set object itself is stored by reference, so later changes to it through other holders
    // are visible through listeners.
    instance.listeners = subscribers;
  }

  public static void injectFeatureFlags(MultiDeviceDetailsDialog instance,
      FeatureFlags featureFlags) {
    instance.featureFlags = featureFlags;
  }

  public static void injectBusinessApi(MultiDeviceDetailsDialog instance, DeviceApi apiHelper) {
    // The DeviceApi argument is kept in apiHelper.
    instance.apiHelper = apiHelper;
  }

  public static void injectDeviceUtil(MultiDeviceDetailsDialog instance,
      AppLauncher dialogHelper) {
    // An AppLauncher lands in a field named dialogHelper; the method name injectDeviceUtil matches
    // neither the type nor the field.
    instance.dialogHelper = dialogHelper;
  }

  public static void injectPreferences(MultiDeviceDetailsDialog instance,
      PreferencesProvider preferencesProvider) {
    instance.preferencesProvider = preferencesProvider;
  }

  public static void injectDataSource(MultiDeviceDetailsDialog instance,
      RemoteControlPresenter remoteControlPresenter) {
    // The RemoteControlPresenter is kept as presenter, although the method is named
    // injectDataSource.
    instance.presenter = remoteControlPresenter;
  }

  public static void injectSensorMapper(MultiDeviceDetailsDialog instance,
      DeviceRepository deviceMapper) {
    // The DeviceRepository is kept in deviceManager.
    instance.deviceManager = deviceMapper;
  }

  /**
   * The DashboardSync is stored in apiCallback.
   */
  public static void injectRepository(MultiDeviceDetailsDialog instance,
      DashboardSync deviceRepositoryInfo) {
    instance.apiCallback = deviceRepositoryInfo;
  }

  public static void injectUtils(MultiDeviceDetailsDialog instance, Utils utils) {
    // Plain Utils assignment, like the other setters here.
    instance.utils = utils;
  }
}
