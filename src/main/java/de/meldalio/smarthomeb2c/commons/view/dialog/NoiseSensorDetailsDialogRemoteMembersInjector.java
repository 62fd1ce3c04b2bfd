package de.meldalio.smarthomeb2c.commons.view.dialog;

import com.squareup.otto.Bus;

import dagger.MembersInjector;

import app.devicemenu.DeviceRepository;
import de.meldalio.smarthomeb2c.commons.sentry.SentryHelper;

/**
 * Field injection for the noise dialog. The sensor mapper is stored in deviceManager.
 */
public final class NoiseSensorDetailsDialogRemoteMembersInjector {

  public static void injectBus(NoiseSensorDetailsDialogRemote instance, Bus bus) {
    instance.eventBus = bus;
  }

  public static void injectSensorMapper(NoiseSensorDetailsDialogRemote instance,
      DeviceRepository sensorMapper) {
    instance.deviceManager = sensorMapper;
  }

  public static void injectSentryHelper(NoiseSensorDetailsDialogRemote instance,
      SentryHelper sentryHelper) {
    instance.sentryHelper = sentryHelper;
  }
}
