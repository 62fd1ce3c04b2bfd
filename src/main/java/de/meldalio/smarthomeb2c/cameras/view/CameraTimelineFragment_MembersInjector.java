/*
 * Sets four dependency fields of a CameraTimelineFragment, one per static method, by direct
 * assignment without checks. The calls are independent of each other and can run in any order.
 */
package de.meldalio.smarthomeb2c.cameras.view;

import app.camera.timeline.CameraInfoPresenter;

import dagger.MembersInjector;

import de.meldalio.smarthomeb2c.cameras.cloud.CloudStorageSession;
import de.meldalio.smarthomeb2c.commons.preference.PreferencesProvider;
import de.meldalio.smarthomeb2c.commons.util.Utils;

public final class CameraTimelineFragment_MembersInjector {
  public static void injectCloudStorageSession(CameraTimelineFragment instance,
      CloudStorageSession cloudStorageSession) {
    instance.cloudStorageSession = cloudStorageSession;
  }

  public static void injectPreferencesProvider(CameraTimelineFragment instance,
      PreferencesProvider preferencesProvider) {
    instance.preferencesProvider = preferencesProvider;
  }

  /**
   * Although the parameter is named recordingSource, the CameraInfoPresenter is written into the
   * fragment's presenter field.
   */
  public static void injectRecordingSource(CameraTimelineFragment instance,
      CameraInfoPresenter recordingSource) {
    instance.presenter = recordingSource;
  }

  public static void injectUtils(CameraTimelineFragment instance, Utils utils) {
    instance.utils = utils;
  }
}
