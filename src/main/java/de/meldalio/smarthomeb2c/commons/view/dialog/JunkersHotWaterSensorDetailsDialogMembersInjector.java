/*
 * Static setters that write a Bus, a DeviceRepository and a SentryHelper into package-visible
 * fields of JunkersHotWaterSensorDetailsDialog, each by a plain assignment that overwrites the
 * previous value.
 */
package de.meldalio.smarthomeb2c.commons.view.dialog;

import com.squareup.otto.Bus;

import dagger.MembersInjector;

import app.devicemenu.DeviceRepository;
import de.meldalio.smarthomeb2c.commons.sentry.SentryHelper;

public final class JunkersHotWaterSensorDetailsDialogMembersInjector {

  public static void injectBus(JunkersHotWaterSensorDetailsDialog instance, Bus bus) {
    instance.eventBus = bus;
  }

  public static void injectSensorMapper(JunkersHotWaterSensorDetailsDialog instance,
      DeviceRepository sensorMapper) {
    // The repository is kept in dataProvider and the bus in eventBus; neither field matches its
    // method name.
    instance.dataProvider = sensorMapper;
  }

  public static void injectSentryHelper(JunkersHotWaterSensorDetailsDialog instance,
      SentryHelper sentryHelper) {
    instance.sentryHelper = sentryHelper;
  }
}
