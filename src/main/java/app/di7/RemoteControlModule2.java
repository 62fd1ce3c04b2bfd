package app.di7;

import climate.ClimatePresenter;
import climate.ClimatePresenterAltImpl;
import belnovex.BelnoVexDetailActions;
import belnovex.BelnoVexGroupDetailPresenter;
import de.meldalio.smarthomeb2c.commons.business.api.DeviceApi;
import de.meldalio.smarthomeb2c.commons.preference.PreferencesProvider;
import de.meldalio.smarthomeb2c.commons.sentry.SentryHelper;
import de.meldalio.smarthomeb2c.commons.util.RxUtils;
import de.meldalio.smarthomeb2c.commons.util.Utils;
import de.meldalio.smarthomeb2c.remotecontrol.ui.view.RecentValuesStore;
import app.devicemenu.DeviceRepository;
import app.remotecontrol.dimmer.DimmerPresenter;
import app.remotecontrol.dimmer.DimmerSettingsPresenter;
import app.remote3.RemoteControlDeviceRepository;
import app.repository.RepositoryHolder;
import app.repository.RepositoryProvider;
import app.devices.SceneStore;
import app.shutter.ui.ShutterDialogPresenter;
import app.shutter.ui.ShutterSettingsPresenter;

/**
 * Dagger module to provide level b dependencies.
 */
public class RemoteControlModule2 {

    /**
     * Provide an instance of the dimmer presenter as interface.
     *
     * @param interactor           to put control/wake up commands on the queue
     * @param preferencesProvider  to add preferences dependency to detailPresenter
     * @param sentryHelper         to submit stacktrace if an exception occurs
     * @param rxUtils              to manage execution executor
     * @param deviceApi            to fetch devices
     * @param remoteControlManager device management
     * @return dimmer presenter
     */
    DimmerPresenter createRemoteControlPresenter(SceneStore interactor,
                                                 PreferencesProvider preferencesProvider,
                                                 SentryHelper sentryHelper,
                                                 RxUtils rxUtils,
                                                 DeviceApi deviceApi,
                                                 DeviceRepository remoteControlManager) {
        // Each call creates a new RecentValuesStore, so a presenter shares no recent-value state
        // with another presenter through this path. The argument order differs from this method's
        // parameters: the store goes second, and deviceApi and the manager come after rxUtils.
        return new DimmerSettingsPresenter(interactor,
                new RecentValuesStore(preferencesProvider, sentryHelper),
                rxUtils,
                deviceApi,
                remoteControlManager);
    }

    /**
     * Provide preview presenter for the shutter detailsPresenter.
     *
     * @param interactor to put control/wake up commands on the queue
     * @return shutter preview presenter
     */
    ShutterSettingsPresenter createPreviewPresenter(SceneStore interactor) {
        // Only the interactor is passed. The shutter preview gets no preferences or executor.
        return new ShutterDialogPresenter(interactor);
    }

    /**
     * Provide an instance of the color bulb detailsPresenter as interface.
     *
     * @param interactor           to put control/wake up commands on the queue
     * @param deviceApi            to fetch devices
     * @param remoteControlManager device management
     * @param preferencesProvider  to add preferences dependency to detailPresenter
     * @param sentryHelper         to submit stacktrace if an exception occurs
     * @param utils                for execution executor
     * @return color bulb presenter
     */
    BelnoVexDetailActions createRemoteControlController(SceneStore interactor, DeviceApi deviceApi,
                                                         DeviceRepository remoteControlManager,
                                                         PreferencesProvider preferencesProvider,
                                                         SentryHelper sentryHelper, Utils utils) {
        // Here the store is placed fourth, after deviceApi and the manager. This order differs
        // from the dimmer presenter, so arguments cannot be copied across constructors.
        return new BelnoVexGroupDetailPresenter(interactor,
                deviceApi,
                remoteControlManager,
                new RecentValuesStore(preferencesProvider, sentryHelper),
                utils);
    }

    /**
     * Provide the remote control device repository as scene store.
     *
     * @param remoteControl level B service for remote control
     * @return level b interactor
     */
    SceneStore bindRemoteControlBackend(RemoteControlDeviceRepository remoteControl) {
        // The repository itself is returned as the SceneStore, so both bindings refer to the same
        // object.
        return remoteControl;
    }

    /**
     * Provide a repository provider backed by the given interactor.
     *
     * @param interactor level B
     * @return repository provider
     */
    RepositoryProvider createMapper(SceneStore interactor) {
        // Each call wraps the interactor in a new RepositoryHolder.
        return new RepositoryHolder(interactor);
    }

    /**
     * Provide the climate presenter.
     */
    ClimatePresenter createRxRemoteControlPresenter(SceneStore interactor,
                                                    DeviceApi deviceApi,
                                                    DeviceRepository remoteControlManager,
                                                    PreferencesProvider preferencesProvider,
                                                    SentryHelper sentryHelper,
                                                    RxUtils rxUtils) {
        // A new RecentValuesStore is built from preferences and sentry for every climate
        // presenter. The rxUtils argument is passed last.
        return new ClimatePresenterAltImpl(interactor,
                deviceApi, remoteControlManager,
                new RecentValuesStore(preferencesProvider, sentryHelper), rxUtils);
    }

}
