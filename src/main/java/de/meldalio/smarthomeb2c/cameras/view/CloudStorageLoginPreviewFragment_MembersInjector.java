/*
 * Gives a CloudStorageLoginPreviewFragment its CloudStorageSession and Utils by assigning each
 * argument directly to the matching field. The two methods are independent and can run in either
 * order.
 */
package de.meldalio.smarthomeb2c.cameras.view;

import dagger.MembersInjector;

import de.meldalio.smarthomeb2c.cameras.cloud.CloudStorageSession;
import de.meldalio.smarthomeb2c.commons.util.Utils;

public final class CloudStorageLoginPreviewFragment_MembersInjector {
  public static void injectCloudStorageSession(CloudStorageLoginPreviewFragment instance,
      CloudStorageSession cloudStorageSession) {
    instance.cloudStorageSession = cloudStorageSession;
  }

  public static void injectUtils(CloudStorageLoginPreviewFragment instance, Utils utils) {
    instance.utils = utils;
  }
}
