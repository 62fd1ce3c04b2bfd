/*
 * Static setters that assign the device repository, Otto bus and error reporter into a
 * SensorDeviceFragment's package-visible fields, which its onCreate reads right after requesting
 * injection from the application component.
 */
package de.meldalio.smarthomeb2c.devices.shared.ui;

import com.squareup.otto.Bus;

import dagger.MembersInjector;

import de.meldalio.smarthomeb2c.commons.sentry.SentryHelper;

import app.devicemenu.DeviceRepository;

public final class SensorDeviceFragment_MembersInjector {
  public static void injectDeviceManager(SensorDeviceFragment instance,
      DeviceRepository deviceManager) {
    instance.deviceManager = deviceManager;
  }

  public static void injectBus(SensorDeviceFragment instance, Bus bus) {
    instance.bus = bus;
  }

  public static void injectSentryHelper(SensorDeviceFragment instance,
      SentryHelper sentryHelper) {
    instance.sentryHelper = sentryHelper;
  }
}
