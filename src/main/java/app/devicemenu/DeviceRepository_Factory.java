/*
 * Builds DeviceRepository instances for Dagger from one provider per constructor dependency.
 * create and the constructor only store the providers; get resolves them and hands them to
 * newInstance, which calls the repository constructor. Each get call produces a new repository,
 * since this factory keeps no instance between calls.
 */
package app.devicemenu;


import io.reactivex.subjects.BehaviorSubject;
import android.content.Context;

import com.squareup.otto.Bus;

import dagger.Lazy;
import dagger.internal.Provider;

import de.meldalio.networking.NetworkingFacade;
import de.meldalio.smarthome.android.data.remotecontrol.DeviceRegistry2;
import de.meldalio.smarthome.gwcomm.rest.ItemRetriever;
import de.meldalio.smarthomeb2c.commons.event.device.ItemStateUpdateEvent;
import de.meldalio.smarthomeb2c.commons.event.device.ItemUpdatedEvent;
import de.meldalio.smarthomeb2c.commons.event.device.ThingUpdatedEvent;
import de.meldalio.smarthomeb2c.commons.sentry.SentryHelper;
import de.meldalio.smarthomeb2c.commons.util.LocalCameraCounter;
import de.meldalio.smarthomeb2c.commons.util.Utils;
import de.meldalio.smarthomeb2c.commons.util.DashboardLoader;
import de.meldalio.smarthomeb2c.commons.util.DeviceCountTracker;
import de.meldalio.smarthomeb2c.networking.NetworkManager;

import dagger.internal.Factory;
import dagger.internal.DoubleCheck;

import io.reactivex.Observable;

/**
 * Stateless beyond its final provider fields, so one factory can serve any number of get calls.
 */
public final class DeviceRepository_Factory implements Factory<DeviceRepository> {
    /**
     * Each provider field feeds the repository constructor parameter with the matching role; they
     * are resolved only inside get.
     */
    private final Provider<Context> contextProvider;

    private final Provider<de.meldalio.smarthome.android.data.remotecontrol.DeviceRegistry> deviceStoreProvider;

    private final Provider<DeviceRegistry2> folderStoreProvider;

    private final Provider<NetworkingFacade> facadeProvider;

    private final Provider<Bus> busProvider;

    private final Provider<NetworkManager> networkManagerProvider;

    /**
     * Kept as a plain provider and turned into the Lazy that BaseTaskService expects when get
     * runs.
     */
    private final Provider<DashboardLoader> lazyProvider;

    private final Provider<Utils> utilsProvider;

    private final Provider<SentryHelper> sentryProvider;

    private final Provider<DeviceMapper2> deviceMapperProvider;

    /**
     * Not resolved by get; the repository asks it for a retriever at each sync.
     */
    private final Provider<ItemRetriever> itemRetrieverProvider;

    private final Provider<Observable<ItemStateUpdateEvent>> itemStateEventsProvider;

    private final Provider<Observable<ThingUpdatedEvent>> thingUpdateEventsProvider;

    private final Provider<BehaviorSubject<ItemUpdatedEvent>> itemUpdateRelayProvider;

    /**
     * Like lazyProvider, stored plain and wrapped into a Lazy per repository.
     */
    private final Provider<remotecontrol.RemoteControlButtonHandler> refreshHelperProvider;

    private final Provider<DeviceCountTracker> statsReporterProvider;

    private final Provider<LocalCameraCounter> orderHelperProvider;

    /**
     * Only stores the providers; nothing is resolved or created at this point.
     */
    public DeviceRepository_Factory(Provider<Context> contextProvider,
                                    Provider<de.meldalio.smarthome.android.data.remotecontrol.DeviceRegistry> deviceStoreProvider,
                                    Provider<DeviceRegistry2> folderStoreProvider,
                                    Provider<NetworkingFacade> facadeProvider, Provider<Bus> busProvider,
                                    Provider<NetworkManager> networkManagerProvider,
                                    Provider<DashboardLoader> lazyProvider,
                                    Provider<Utils> utilsProvider, Provider<SentryHelper> sentryProvider,
                                    Provider<DeviceMapper2> deviceMapperProvider,
                                    Provider<ItemRetriever> itemRetrieverProvider,
                                    Provider<Observable<ItemStateUpdateEvent>> itemStateEventsProvider,
                                    Provider<Observable<ThingUpdatedEvent>> thingUpdateEventsProvider,
                                    Provider<BehaviorSubject<ItemUpdatedEvent>> itemUpdateRelayProvider,
                                    Provider<remotecontrol.RemoteControlButtonHandler> refreshHelperProvider,
                                    Provider<DeviceCountTracker> statsReporterProvider,
                                    Provider<LocalCameraCounter> orderHelperProvider) {
        this.contextProvider = contextProvider;
        this.deviceStoreProvider = deviceStoreProvider;
        this.folderStoreProvider = folderStoreProvider;
        this.facadeProvider = facadeProvider;
        this.busProvider = busProvider;
        this.networkManagerProvider = networkManagerProvider;
        this.lazyProvider = lazyProvider;
        this.utilsProvider = utilsProvider;
        this.sentryProvider = sentryProvider;
        this.deviceMapperProvider = deviceMapperProvider;
        this.itemRetrieverProvider = itemRetrieverProvider;
        this.itemStateEventsProvider = itemStateEventsProvider;
        this.thingUpdateEventsProvider = thingUpdateEventsProvider;
        this.itemUpdateRelayProvider = itemUpdateRelayProvider;
        this.refreshHelperProvider = refreshHelperProvider;
        this.statsReporterProvider = statsReporterProvider;
        this.orderHelperProvider = orderHelperProvider;
    }

    /**
     * Static entry point equivalent to the constructor; the argument order must match the
     * constructor's, because all parameters are passed by position.
     */
    public static DeviceRepository_Factory create(Provider<Context> contextProvider,
                                                  Provider<de.meldalio.smarthome.android.data.remotecontrol.DeviceRegistry> deviceStoreProvider,
                                                  Provider<DeviceRegistry2> folderStoreProvider,
                                                  Provider<NetworkingFacade> facadeProvider,
                                                  Provider<Bus> busProvider,
                                                  Provider<NetworkManager> networkManagerProvider,
                                                  Provider<DashboardLoader> lazyProvider,
                                                  Provider<Utils> utilsProvider,
                                                  Provider<SentryHelper> sentryProvider,
                                                  Provider<DeviceMapper2> deviceMapperProvider,
                                                  Provider<ItemRetriever> itemRetrieverProvider,
                                                  Provider<Observable<ItemStateUpdateEvent>> itemStateEventsProvider,
                                                  Provider<Observable<ThingUpdatedEvent>> thingUpdateEventsProvider,
                                                  Provider<BehaviorSubject<ItemUpdatedEvent>> itemUpdateRelayProvider,
                                                  Provider<remotecontrol.RemoteControlButtonHandler> refreshHelperProvider,
                                                  Provider<DeviceCountTracker> statsReporterProvider,
                                                  Provider<LocalCameraCounter> orderHelperProvider) {
        return new DeviceRepository_Factory(contextProvider, deviceStoreProvider, folderStoreProvider,
                facadeProvider, busProvider, networkManagerProvider, lazyProvider, utilsProvider, sentryProvider,
                deviceMapperProvider, itemRetrieverProvider,
                itemStateEventsProvider, thingUpdateEventsProvider, itemUpdateRelayProvider,
                refreshHelperProvider, statsReporterProvider, orderHelperProvider);
    }

    /**
     * Builds a repository directly from resolved values. The mapper arrives as Object and is cast
     * to DeviceMapper2, so any other type fails with a ClassCastException at that cast.
     */
    public static DeviceRepository newInstance(Context context,
                                               de.meldalio.smarthome.android.data.remotecontrol.DeviceRegistry deviceStore,
                                               DeviceRegistry2 folderStore,
                                               NetworkingFacade networkingFacade, Bus bus, NetworkManager networkManager,
                                               Lazy<DashboardLoader> customDashboardHelper, Utils utils,
                                               SentryHelper sentryHelper,
                                               Object deviceMapper,
                                               javax.inject.Provider<ItemRetriever> itemRetrieverProvider,
                                               Observable<ItemStateUpdateEvent> itemStateEvents,
                                               Observable<ThingUpdatedEvent> thingUpdateEvents,
                                               BehaviorSubject<ItemUpdatedEvent> itemUpdateRelay,
                                               Lazy<remotecontrol.RemoteControlButtonHandler> refreshHelper,
                                               DeviceCountTracker statsReporter,
                                               LocalCameraCounter orderHelper) {
        // Arguments follow the repository constructor's parameter order; swapping two of the same
        // type would compile but wire the wrong dependency.
        return new DeviceRepository(context, deviceStore, folderStore, networkingFacade, bus, networkManager,
                customDashboardHelper, utils, sentryHelper, (DeviceMapper2) deviceMapper, itemRetrieverProvider,
                itemStateEvents, thingUpdateEvents, itemUpdateRelay, refreshHelper, statsReporter, orderHelper);
    }

    /**
     * Resolves every dependency on each call, so scoping or reuse depends on the providers given
     * to the factory.
     */
    @Override
    public DeviceRepository get() {
        // Two dependencies are wrapped with DoubleCheck.lazy, so they are created only when the
        // repository first uses them. The ItemRetriever provider itself is passed on, so each sync
        // asks it for a retriever.
        return newInstance(contextProvider.get(), deviceStoreProvider.get(), folderStoreProvider.get(),
                facadeProvider.get(), busProvider.get(), networkManagerProvider.get(),
                DoubleCheck.lazy(lazyProvider), utilsProvider.get(), sentryProvider.get(), deviceMapperProvider.get(),
                itemRetrieverProvider, itemStateEventsProvider.get(), thingUpdateEventsProvider.get(),
                itemUpdateRelayProvider.get(), DoubleCheck.lazy(refreshHelperProvider), statsReporterProvider.get(),
                orderHelperProvider.get());
    }
}
