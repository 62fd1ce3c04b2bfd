/*
 * Static setters that write a Bus, a DeviceRepository and a SentryHelper into package-visible
 * fields of Co2SensorDetailsDialogRemote, each by plain assignment that overwrites any earlier
 * value.
 */
package de.meldalio.smarthomeb2c.commons.view.dialog;

import com.squareup.otto.Bus;

import dagger.MembersInjector;

import app.devicemenu.DeviceRepository;
import de.meldalio.smarthomeb2c.commons.sentry.SentryHelper;

public final class Co2SensorDetailsDialogRemoteMembersInjector {

  public static void injectBus(Co2SensorDetailsDialogRemote instance, Bus bus) {
    instance.eventBus = bus;
  }

  public static void injectSensorMapper(Co2SensorDetailsDialogRemote instance,
      DeviceRepository sensorMapper) {
    // The repository goes into sensorProvider and, above, the bus into eventBus; the field names
    // do not follow the method names.
    instance.sensorProvider = sensorMapper;
  }

  public static void injectSentryHelper(Co2SensorDetailsDialogRemote instance,
      SentryHelper sentryHelper) {
    instance.sentryHelper = sentryHelper;
  }
}
