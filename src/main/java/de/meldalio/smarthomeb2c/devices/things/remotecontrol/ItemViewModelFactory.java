/*
 * Dagger factory for ItemViewModel. It holds six providers, one per constructor dependency; on
 * each get it reads every provider and passes the values to newInstance, which calls the
 * package-private constructor. create is the static entry point and only wraps the providers in a
 * new factory.
 */
package de.meldalio.smarthomeb2c.devices.things.remotecontrol;

import dagger.internal.Factory;

import dagger.internal.Provider;

import de.meldalio.smarthomeb2c.commons.event.device.ItemUpdatedEvent;
import de.meldalio.smarthomeb2c.commons.sentry.SentryHelper;

import io.reactivex.Observable;

import app.di.ItemCommandService;
import app.devicemenu.DeviceRepository;
import app.devices4.ResourceResolver;
import app.viewmodel.ScreenModelMapper;

public final class ItemViewModelFactory implements Factory<ItemViewModel> {
  private final Provider<DeviceRepository> deviceRepositoryProvider;

  private final Provider<ItemCommandService> commandsProvider;

  /**
   * Supplies the stream of item update events; the view model filters it by uid and throttles it
   * itself.
   */
  private final Provider<Observable<ItemUpdatedEvent>> updateEventsProvider;

  private final Provider<ResourceResolver> eventFilterProvider;

  private final Provider<ScreenModelMapper> descriptorMapperProvider;

  private final Provider<SentryHelper> sentryProvider;

  public ItemViewModelFactory(Provider<DeviceRepository> deviceRepositoryProvider,
      Provider<ItemCommandService> commandsProvider,
      Provider<Observable<ItemUpdatedEvent>> updateEventsProvider,
      Provider<ResourceResolver> eventFilterProvider,
      Provider<ScreenModelMapper> descriptorMapperProvider,
      Provider<SentryHelper> sentryProvider) {
    this.deviceRepositoryProvider = deviceRepositoryProvider;
    this.commandsProvider = commandsProvider;
    this.updateEventsProvider = updateEventsProvider;
    this.eventFilterProvider = eventFilterProvider;
    this.descriptorMapperProvider = descriptorMapperProvider;
    this.sentryProvider = sentryProvider;
  }

  @Override
  public ItemViewModel get() {
    // Nothing is cached, so each call builds a separate view model, which opens its own update
    // subscription once init loads a device.
    return newInstance(deviceRepositoryProvider.get(), commandsProvider.get(), updateEventsProvider.get(), eventFilterProvider.get(), descriptorMapperProvider.get(), sentryProvider.get());
  }

  public static ItemViewModelFactory create(
      Provider<DeviceRepository> deviceRepositoryProvider, Provider<ItemCommandService> commandsProvider,
      Provider<Observable<ItemUpdatedEvent>> updateEventsProvider,
      Provider<ResourceResolver> eventFilterProvider,
      Provider<ScreenModelMapper> descriptorMapperProvider,
      Provider<SentryHelper> sentryProvider) {
    return new ItemViewModelFactory(deviceRepositoryProvider, commandsProvider, updateEventsProvider, eventFilterProvider, descriptorMapperProvider, sentryProvider);
  }

  /**
   * Builds the view model from plain values without going through the providers; get routes
   * through here.
   */
  public static ItemViewModel newInstance(DeviceRepository deviceRepository,
      ItemCommandService commands, Observable<ItemUpdatedEvent> updateEvents,
      ResourceResolver eventFilter, ScreenModelMapper descriptorMapper, SentryHelper sentry) {
    return new ItemViewModel(deviceRepository, commands, updateEvents, eventFilter, descriptorMapper, sentry);
  }
}
