/*
 * Sets the dialog's repository, event bus and error-reporting fields from three javax.inject
 * Providers. create is the only way to build the injector. Each injectMembers call takes one value
 * from every provider and passes it to a static per-field setter. The setters are public and write
 * the package-private fields directly, so they can also be called one at a time.
 */
package de.meldalio.smarthomeb2c.devices.talvera.remotecontrol.levelb;

import com.squareup.otto.Bus;

import dagger.MembersInjector;

import de.meldalio.smarthomeb2c.commons.sentry.SentryHelper;

import app.devicemenu.DeviceRepository;

import javax.inject.Provider;

public final class TalveRaDetailsDialogRemoteInjector implements MembersInjector<TalveRaDetailsDialogRemote> {
  private final Provider<DeviceRepository> presenterProvider;
  private final Provider<Bus> eventBusProvider;
  private final Provider<SentryHelper> sentryHelperProvider;

  /**
   * Private constructor, so instances come only from create.
   */
  private TalveRaDetailsDialogRemoteInjector(Provider<DeviceRepository> presenterProvider,
      Provider<Bus> eventBusProvider, Provider<SentryHelper> sentryHelperProvider) {
    this.presenterProvider = presenterProvider;
    this.eventBusProvider = eventBusProvider;
    this.sentryHelperProvider = sentryHelperProvider;
  }

  public static MembersInjector<TalveRaDetailsDialogRemote> create(Provider<DeviceRepository> presenterProvider,
      Provider<Bus> eventBusProvider, Provider<SentryHelper> sentryHelperProvider) {
    return new TalveRaDetailsDialogRemoteInjector(presenterProvider, eventBusProvider, sentryHelperProvider);
  }

  public void injectMembers(TalveRaDetailsDialogRemote instance) {
    // Each call asks every provider again, so the dialog gets whatever its binding returns at
    // injection time.
    TalveRaDetailsDialogRemoteInjector.injectPresenter(instance, presenterProvider.get());
    TalveRaDetailsDialogRemoteInjector.injectEventBus(instance, eventBusProvider.get());
    TalveRaDetailsDialogRemoteInjector.injectSentryHelper(instance, sentryHelperProvider.get());
  }

  public static void injectPresenter(TalveRaDetailsDialogRemote instance, DeviceRepository presenter) {
    instance.presenter = presenter;
  }

  public static void injectEventBus(TalveRaDetailsDialogRemote instance, Bus eventBus) {
    instance.eventBus = eventBus;
  }

  public static void injectSentryHelper(TalveRaDetailsDialogRemote instance, SentryHelper sentryHelper) {
    instance.sentryHelper = sentryHelper;
  }
}
