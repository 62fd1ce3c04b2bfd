/*
 * Static helpers that assign the injected bus, device repository and logger to
 * MoistureSensorFragment's package-private fields. All three must be set before its onCreate uses
 * the repository and the bus.
 */
package de.meldalio.smarthomeb2c.devices.garden.remotecontrol.levelb;

import com.squareup.otto.Bus;

import dagger.MembersInjector;

import de.meldalio.smarthomeb2c.commons.sentry.SentryHelper;

import app.devicemenu.DeviceRepository;

public final class MoistureSensorFragment_MembersInjector {
  public static void injectEventBus(MoistureSensorFragment instance, Bus eventBus) {
    instance.eventBus = eventBus;
  }

  public static void injectRemoteControlManager(MoistureSensorFragment instance,
      DeviceRepository remoteControlManager) {
    instance.remoteControlManager = remoteControlManager;
  }

  public static void injectLogger(MoistureSensorFragment instance, SentryHelper logger) {
    instance.logger = logger;
  }
}
