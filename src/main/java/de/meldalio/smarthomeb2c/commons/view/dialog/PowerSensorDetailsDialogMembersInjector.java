/*
 * Fills the three dependency fields of a PowerSensorDetailsDialog from Dagger providers. create
 * builds an injector that keeps one provider per dependency. injectMembers asks each provider for
 * a value and passes it to a static setter that writes a package-visible field on the dialog. The
 * static setters can also be called on their own with ready values, without any provider.
 */
package de.meldalio.smarthomeb2c.commons.view.dialog;

import app.devicemenu.DeviceRepository;

import com.squareup.otto.Bus;

import dagger.MembersInjector;

import de.meldalio.smarthomeb2c.commons.sentry.SentryHelper;

import javax.inject.Provider;

public final class PowerSensorDetailsDialogMembersInjector implements MembersInjector<PowerSensorDetailsDialog> {
  public static MembersInjector<PowerSensorDetailsDialog> create(
      Provider<Bus> busProvider,
      Provider<DeviceRepository> presenterProvider,
      Provider<SentryHelper> sentryHelperProvider) {
    return new PowerSensorDetailsDialogMembersInjector(busProvider, presenterProvider, sentryHelperProvider);
  }

  @Override
  public void injectMembers(PowerSensorDetailsDialog instance) {
    // Each call asks its provider again, so whether the dialog gets a shared or a fresh instance
    // depends on how the provider is bound. The three steps do not depend on one another.
    injectBus(instance, busProvider.get());
    injectPresenter(instance, presenterProvider.get());
    injectSentryHelper(instance, sentryHelperProvider.get());
  }

  public static  void injectBus(de.meldalio.smarthomeb2c.commons.view.dialog.PowerSensorDetailsDialog instance, Bus bus) {
    instance.eventBus = bus;
  }

  public static  void injectPresenter(de.meldalio.smarthomeb2c.commons.view.dialog.PowerSensorDetailsDialog instance, DeviceRepository presenter) {
    // The DeviceRepository passed as "presenter" is stored in the field sensorMapper, so trace it
    // by the field name rather than the parameter name.
    instance.sensorMapper = presenter;
  }

  public static  void injectSentryHelper(de.meldalio.smarthomeb2c.commons.view.dialog.PowerSensorDetailsDialog instance, SentryHelper sentryHelper) {
    // The SentryHelper ends up in errorReporter, another field whose name differs from its
    // parameter.
    instance.errorReporter = sentryHelper;
  }

  private final Provider<Bus> busProvider;

  private final Provider<DeviceRepository> presenterProvider;

  private final Provider<SentryHelper> sentryHelperProvider;

  private PowerSensorDetailsDialogMembersInjector(Provider<Bus> busProvider,
      Provider<DeviceRepository> presenterProvider,
      Provider<SentryHelper> sentryHelperProvider) {
    this.busProvider = busProvider;
    this.presenterProvider = presenterProvider;
    this.sentryHelperProvider = sentryHelperProvider;
  }
}
