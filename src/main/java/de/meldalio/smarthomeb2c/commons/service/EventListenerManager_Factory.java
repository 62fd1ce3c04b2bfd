/*
 * Builds EventListenerManager from eleven providers, one for each constructor parameter. The
 * providers are stored at construction and not resolved there. Each get() call asks every provider
 * for a value and passes the values to newInstance, so every call constructs a new manager. Two
 * create overloads accept either javax.inject or dagger.internal providers and end up at the same
 * constructor.
 */
package de.meldalio.smarthomeb2c.commons.service;


import io.reactivex.subjects.BehaviorSubject;
import dagger.internal.Factory;
import dagger.internal.Providers;

import android.content.Context;

import com.squareup.otto.Bus;

import dagger.internal.Provider;

import de.meldalio.networking.MobileClient;
import de.meldalio.smarthomeb2c.commons.business.api.DashboardSync;
import de.meldalio.smarthomeb2c.commons.event.device.ItemStateUpdateEvent;
import de.meldalio.smarthomeb2c.commons.event.device.ThingUpdatedEvent;
import de.meldalio.smarthomeb2c.commons.sentry.SentryHelper;
import de.meldalio.smarthomeb2c.commons.util.RxUtils;
import de.meldalio.smarthomeb2c.networking.NetworkManager;

import platform.PlatformStateEventListener;

/**
 * Sits in EventListenerManager's package, which it needs because that class's constructor is
 * package-private.
 */
public final class EventListenerManager_Factory implements Factory<EventListenerManager> {
  /**
   * The provider fields follow the manager's constructor parameters in the same order, and none of
   * them is read before get().
   */
  private final Provider<Context> contextProvider;

  private final Provider<MobileClient> mobileClientProvider;

  private final Provider<SmartHomeServiceHelper> serviceHelperProvider;

  private final Provider<NetworkManager> networkManagerProvider;

  private final Provider<Bus> eventBusProvider;

  private final Provider<RxUtils> rxUtilsProvider;

  private final Provider<SentryHelper> sentryHelperProvider;

  private final Provider<PlatformStateEventListener> platformStateEventListenerProvider;

  private final Provider<BehaviorSubject<ItemStateUpdateEvent>> itemStateUpdateSubjectProvider;

  private final Provider<BehaviorSubject<ThingUpdatedEvent>> thingUpdatedEventSubjectProvider;

  private final Provider<DashboardSync> roomManagerProvider;

  /**
   * Stores the providers unchanged; nothing is resolved here, so a binding can still be
   * unavailable at this point as long as it is ready by the first get().
   */
  public EventListenerManager_Factory(Provider<Context> contextProvider,
      Provider<MobileClient> mobileClientProvider,
      Provider<SmartHomeServiceHelper> serviceHelperProvider,
      Provider<NetworkManager> networkManagerProvider, Provider<Bus> eventBusProvider,
      Provider<RxUtils> rxUtilsProvider, Provider<SentryHelper> sentryHelperProvider,
      Provider<PlatformStateEventListener> platformStateEventListenerProvider,
      Provider<BehaviorSubject<ItemStateUpdateEvent>> itemStateUpdateSubjectProvider,
      Provider<BehaviorSubject<ThingUpdatedEvent>> thingUpdatedEventSubjectProvider,
      Provider<DashboardSync> roomManagerProvider) {
    this.contextProvider = contextProvider;
    this.mobileClientProvider = mobileClientProvider;
    this.serviceHelperProvider = serviceHelperProvider;
    this.networkManagerProvider = networkManagerProvider;
    this.eventBusProvider = eventBusProvider;
    this.rxUtilsProvider = rxUtilsProvider;
    this.sentryHelperProvider = sentryHelperProvider;
    this.platformStateEventListenerProvider = platformStateEventListenerProvider;
    this.itemStateUpdateSubjectProvider = itemStateUpdateSubjectProvider;
    this.thingUpdatedEventSubjectProvider = thingUpdatedEventSubjectProvider;
    this.roomManagerProvider = roomManagerProvider;
  }

  /**
   * Accepts javax.inject providers and adapts each one with Providers. This keeps older
   * callers that pass javax.inject providers working with this factory.
   */
  public static EventListenerManager_Factory create(
      javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<MobileClient> mobileClientProvider,
      javax.inject.Provider<SmartHomeServiceHelper> serviceHelperProvider,
      javax.inject.Provider<NetworkManager> networkManagerProvider,
      javax.inject.Provider<Bus> eventBusProvider, javax.inject.Provider<RxUtils> rxUtilsProvider,
      javax.inject.Provider<SentryHelper> sentryHelperProvider,
      javax.inject.Provider<PlatformStateEventListener> platformStateEventListenerProvider,
      javax.inject.Provider<BehaviorSubject<ItemStateUpdateEvent>> itemStateUpdateSubjectProvider,
      javax.inject.Provider<BehaviorSubject<ThingUpdatedEvent>> thingUpdatedEventSubjectProvider,
      javax.inject.Provider<DashboardSync> roomManagerProvider) {
    // Each argument keeps the constructor's order; the two BehaviorSubject providers differ only
    // in type argument, which the compiler still checks.
    return new EventListenerManager_Factory(Providers.asDaggerProvider(contextProvider),
        Providers.asDaggerProvider(mobileClientProvider), Providers.asDaggerProvider(serviceHelperProvider),
        Providers.asDaggerProvider(networkManagerProvider), Providers.asDaggerProvider(eventBusProvider),
        Providers.asDaggerProvider(rxUtilsProvider), Providers.asDaggerProvider(sentryHelperProvider),
        Providers.asDaggerProvider(platformStateEventListenerProvider),
        Providers.asDaggerProvider(itemStateUpdateSubjectProvider),
        Providers.asDaggerProvider(thingUpdatedEventSubjectProvider),
        Providers.asDaggerProvider(roomManagerProvider));
  }

  /**
   * Constructs the manager directly from values that are already resolved; get() uses it too, so
   * both paths create the instance the same way.
   */
  public static EventListenerManager newInstance(Context context, MobileClient mobileClient,
      SmartHomeServiceHelper serviceHelper, NetworkManager networkManager, Bus eventBus,
      RxUtils rxUtils, SentryHelper sentryHelper,
      PlatformStateEventListener platformStateEventListener,
      BehaviorSubject<ItemStateUpdateEvent> itemStateUpdateEventSubject,
      BehaviorSubject<ThingUpdatedEvent> thingUpdatedEventSubject, DashboardSync roomManager) {
    return new EventListenerManager(context, mobileClient, serviceHelper, networkManager, eventBus,
        rxUtils, sentryHelper, platformStateEventListener, itemStateUpdateEventSubject,
        thingUpdatedEventSubject, roomManager);
  }

  /**
   * Overload for callers that already hold dagger.internal providers; it passes them straight
   * through without wrapping.
   */
  public static EventListenerManager_Factory create(Provider<Context> contextProvider,
      Provider<MobileClient> mobileClientProvider,
      Provider<SmartHomeServiceHelper> serviceHelperProvider,
      Provider<NetworkManager> networkManagerProvider, Provider<Bus> eventBusProvider,
      Provider<RxUtils> rxUtilsProvider, Provider<SentryHelper> sentryHelperProvider,
      Provider<PlatformStateEventListener> platformStateEventListenerProvider,
      Provider<BehaviorSubject<ItemStateUpdateEvent>> itemStateUpdateSubjectProvider,
      Provider<BehaviorSubject<ThingUpdatedEvent>> thingUpdatedEventSubjectProvider,
      Provider<DashboardSync> roomManagerProvider) {
    return new EventListenerManager_Factory(contextProvider, mobileClientProvider,
        serviceHelperProvider, networkManagerProvider, eventBusProvider, rxUtilsProvider,
        sentryHelperProvider, platformStateEventListenerProvider, itemStateUpdateSubjectProvider,
        thingUpdatedEventSubjectProvider, roomManagerProvider);
  }

  @Override
  public EventListenerManager get() {
    // Resolves each provider once per call, in constructor order, so any side effects of the
    // providers run in that order, and returns a new manager each time.
    return newInstance(contextProvider.get(), mobileClientProvider.get(),
        serviceHelperProvider.get(), networkManagerProvider.get(), eventBusProvider.get(),
        rxUtilsProvider.get(), sentryHelperProvider.get(), platformStateEventListenerProvider.get(),
        itemStateUpdateSubjectProvider.get(), thingUpdatedEventSubjectProvider.get(),
        roomManagerProvider.get());
  }
}
