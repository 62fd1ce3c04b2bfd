/*
 * Repository-backed presenter bindings: most provides methods build a presenter from the
 * DeviceRepository plus the DeviceApi or ConfigStore, adding a new RecentValuesStore where the
 * presenter takes one. SceneStore is bound to RemoteControlDeviceRepository and RepositoryProvider
 * to a NullRepositoryProvider, while PresenterBindingModule maps the same types to DeviceCache and
 * RepositoryHolder. The last two methods only expose injected implementations under their
 * interface types.
 */
package app.di7;

import com.squareup.otto.Bus;

import climate.ClimatePresenter;
import climate.ClimatePresenterImpl;
import app.devicemenu.DeviceRepository;
import app.devicemenu.FolderView;
import app.devicemenu.RemoteControlPresenter;
import app.devicemenu.RemoteControlPresenterImpl;
import app.devicemenu.RoomControlPresenter;
import app.devices.SceneStore;
import app.hotwater.mvp.HotWaterPresenter;
import app.hotwater.mvp.HotWaterPresenterContract;
import app.heating.ConfigStore;
import app.plug.PlugStatePresenter;
import app.plug.PlugStatePresenterImpl;
import app.remote3.RemoteControlDeviceRepository;
import app.remotecontrol.dimmer.DimmerCommandPresenter;
import app.remotecontrol.dimmer.DimmerPresenter;
import app.remotecontrol.junkers.HotCircuitPresenter;
import app.remotecontrol.junkers.JunkersHotCircuitPresenter;
import app.repository.NullRepositoryProvider;
import app.repository.RepositoryProvider;
import app.sensor.SensorPresenter;
import app.sensor.SensorPresenterImpl;
import app.shutter.ui.SetShutterPresenter;
import app.shutter.ui.ShutterSettingsPresenter;
import belnovex.BelnoVexDetailActions;
import belnovex.BelnoVexDetailPresenter;
import speaker.player.SpeakerPlayerPresenter;
import speaker.player.SpeakerPlayerPresenterImpl;

import dagger.Module;
import dagger.Provides;

import de.meldalio.smarthomeb2c.commons.business.api.DeviceApi;
import de.meldalio.smarthomeb2c.commons.featureflags.FeatureFlags;
import de.meldalio.smarthomeb2c.commons.preference.PreferencesProvider;
import de.meldalio.smarthomeb2c.commons.sentry.SentryHelper;
import de.meldalio.smarthomeb2c.commons.util.RxUtils;
import de.meldalio.smarthomeb2c.commons.util.Utils;
import de.meldalio.smarthomeb2c.remotecontrol.ui.view.RecentValuesStore;

@Module
public class PresenterProvisionModule {

    /**
     * Preferences and the Sentry helper build the RecentValuesStore, and the Sentry helper is also
     * passed to DimmerCommandPresenter on its own.
     */
    @Provides
    DimmerPresenter createDevicePresenter(DeviceRepository deviceRepository, DeviceApi api, PreferencesProvider preferencesProvider, SentryHelper sentryHelper, RxUtils rxUtils) {
        return new DimmerCommandPresenter(deviceRepository, api, new RecentValuesStore(preferencesProvider, sentryHelper), sentryHelper, rxUtils);
    }

    /**
     * The hot circuit presenter takes ConfigStore rather than DeviceApi; SentryHelper goes into
     * both the RecentValuesStore and the presenter.
     */
    @Provides
    HotCircuitPresenter createSceneEditPresenter(DeviceRepository repo, ConfigStore configStore, PreferencesProvider preferencesProvider, SentryHelper sentryHelper, RxUtils rxUtils) {
        return new JunkersHotCircuitPresenter(repo, configStore, new RecentValuesStore(preferencesProvider, sentryHelper), sentryHelper, rxUtils);
    }

    /**
     * PlugStatePresenterImpl and HotWaterPresenter from createMessagePresenter take the same four
     * arguments in the same order, including the Otto Bus.
     */
    @Provides
    PlugStatePresenter createEventPresenter(DeviceRepository repo, DeviceApi api, Bus bus, Utils utils) {
        return new PlugStatePresenterImpl(repo, api, bus, utils);
    }

    /**
     * SetShutterPresenter is built from repository, API and Utils, unlike the scene-store-only
     * ShutterDialogPresenter of PresenterBindingModule.
     */
    @Provides
    ShutterSettingsPresenter createUtilsPresenter(DeviceRepository repo, DeviceApi api, Utils utils) {
        return new SetShutterPresenter(repo, api, utils);
    }

    @Provides
    SensorPresenter createSensorPresenter(DeviceRepository repo, ConfigStore store, PreferencesProvider prefs, SentryHelper helper, RxUtils rxUtils) {
        return new SensorPresenterImpl(repo, store, new RecentValuesStore(prefs, helper), helper, rxUtils);
    }

    @Provides
    BelnoVexDetailActions createSceneDevicePresenter(DeviceApi deviceApi, DeviceRepository deviceRepository, PreferencesProvider preferencesProvider, SentryHelper sentryHelper, Utils utils) {
        return new BelnoVexDetailPresenter(deviceApi, deviceRepository, new RecentValuesStore(preferencesProvider, sentryHelper), utils);
    }

    /**
     * Any SceneStore request resolved through this module yields the injected
     * RemoteControlDeviceRepository.
     */
    @Provides
    SceneStore provideLinkedRepository(RemoteControlDeviceRepository remoteControlDeviceRepository) {
        return remoteControlDeviceRepository;
    }

    @Provides
    HotWaterPresenterContract createMessagePresenter(DeviceRepository repo, DeviceApi api, Bus bus, Utils utils) {
        return new HotWaterPresenter(repo, api, bus, utils);
    }

    /**
     * Returns a new NullRepositoryProvider on each provision; it takes no dependencies.
     */
    @Provides
    RepositoryProvider provideNoOpCache() {
        return new NullRepositoryProvider();
    }

    /**
     * This is the only method here that receives FeatureFlags, passed last to
     * SpeakerPlayerPresenterImpl.
     */
    @Provides
    SpeakerPlayerPresenter createFlagsPresenter(DeviceRepository repo, DeviceApi api, Bus bus, Utils utils, FeatureFlags flags) {
        return new SpeakerPlayerPresenterImpl(repo, api, bus, utils, flags);
    }

    /**
     * ClimatePresenterImpl gets no SentryHelper directly; the helper only feeds its
     * RecentValuesStore.
     */
    @Provides
    ClimatePresenter createClimatePresenter(DeviceApi api, DeviceRepository deviceRepository, PreferencesProvider preferencesProvider, SentryHelper sentryHelper, RxUtils rxUtils) {
        return new ClimatePresenterImpl(api, deviceRepository, new RecentValuesStore(preferencesProvider, sentryHelper), rxUtils);
    }

    @Provides
    RemoteControlPresenter bindDataSource(RemoteControlPresenterImpl presenter) {
        return presenter;
    }

    /**
     * FolderView requests resolve to the injected RoomControlPresenter.
     */
    @Provides
    FolderView bindLinkSource(RoomControlPresenter presenter) {
        return presenter;
    }
}
