/*
 * Static setters that write a Bus, a DeviceRepository and a SentryHelper into package-visible
 * fields of AirPressureSensorDetailDialogRemote. Each one is a plain assignment, so calling it
 * again replaces the earlier value, and a null argument is stored as null.
 */
package de.meldalio.smarthomeb2c.commons.view.dialog;

import com.squareup.otto.Bus;

import dagger.MembersInjector;

import app.devicemenu.DeviceRepository;
import de.meldalio.smarthomeb2c.commons.sentry.SentryHelper;

public final class AirPressureSensorDetailDialogRemoteMembersInjector {

  public static void injectBus(AirPressureSensorDetailDialogRemote instance, Bus bus) {
    instance.bus = bus;
  }

  public static void injectSensorMapper(AirPressureSensorDetailDialogRemote instance,
      DeviceRepository sensorMapper) {
    // The repository is stored in deviceMapper, a field not named after this method, so search by
    // field name when tracing its use.
    instance.deviceMapper = sensorMapper;
  }

  public static void injectSentryHelper(AirPressureSensorDetailDialogRemote instance,
      SentryHelper sentryHelper) {
    instance.sentryHelper = sentryHelper;
  }
}
