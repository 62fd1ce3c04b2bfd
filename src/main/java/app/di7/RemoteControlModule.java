/*
 * Builds the scene-editing and remote-control presenters, the scene store and the scenes
 * repository from shared services. Every provide method returns a new object on each call;
 * provideDeviceActions creates the SceneStoreImpl that most other methods take as input, so they
 * all act on whichever SceneStore instance the caller passes in. Five methods also create their
 * own RecentValuesStore from the preferences provider and Sentry helper, so no two results share
 * one. The two bind methods only return their argument as the interface type.
 */
package app.di7;

import app.command.CommandCodec;
import app.device.DeviceCopier;
import app.devicemenu.DeviceRepository;
import app.devices.SceneStore;
import app.devices.SceneStoreImpl;
import app.remotecontrol.dimmer.DimmerPresenter;
import app.remotecontrol.dimmer.DimmerSettingsPresenter;
import app.remotecontrol.junkers.HotCircuitPresenter;
import app.remotecontrol.junkers.JunkersHotCircuitPresenterLegacy;
import app.repository.RepositoryHolder;
import app.repository.RepositoryProvider;
import app.presentation.ActionPresenter;
import app.presentation.RemoteControlAction;
import app.presentation.SoundFilesPresenter;
import app.presentation.SoundFilesPresenterImpl;
import app.presentation.SpeakerPresenter;
import app.presentation.SpeakerPresenterImpl;
import app.scenes.editor.SceneEditorPresenter;
import app.scenes.editor.SceneEditorPresenterImpl;
import app.shutter.ui.ShutterDialogPresenter;
import app.shutter.ui.ShutterSettingsPresenter;
import app.actions.ActionValues;
import climate.ClimatePresenter;
import climate.ClimatePresenterAltImpl;
import belnovex.BelnoVexDetailActions;
import belnovex.BelnoVexGroupDetailPresenter;
import devicepicker.DevicePickerContract;
import devicepicker.DevicePickerPresenter;
import scenes.repository.ScenesRepository;
import scenes.repository.ScenesRepositoryImpl;
import app.sensor.SensorPresenter;
import app.sensor.SensorPresenterAltImpl;
import de.meldalio.smarthomeb2c.commons.business.api.DeviceApi;
import de.meldalio.smarthomeb2c.commons.preference.PreferencesProvider;
import de.meldalio.smarthomeb2c.commons.sentry.SentryHelper;
import de.meldalio.smarthomeb2c.commons.util.RxUtils;
import de.meldalio.smarthomeb2c.commons.util.Utils;
import de.meldalio.smarthomeb2c.remotecontrol.ui.view.RecentValuesStore;
import de.meldalio.smarthomeb2c.scenes.ScenesManager;

public class RemoteControlModule {

    /**
     * Reorders its inputs: preferencesProvider and sentryHelper go only into the new
     * RecentValuesStore, which takes the second constructor slot of DimmerSettingsPresenter.
     */
    DimmerPresenter provideSceneRemotePresenter(
            SceneStore sceneStore,
            PreferencesProvider preferencesProvider,
            SentryHelper sentryHelper,
            RxUtils rxUtils,
            DeviceApi deviceApi,
            DeviceRepository deviceRepository) {
        return new DimmerSettingsPresenter(sceneStore, new RecentValuesStore(preferencesProvider, sentryHelper), rxUtils, deviceApi, deviceRepository);
    }

    HotCircuitPresenter provideHotCircuitPresenter(
            SceneStore sceneStore,
            PreferencesProvider preferencesProvider,
            SentryHelper sentryHelper) {
        // sentryHelper is passed twice, to the RecentValuesStore and to the presenter itself.
        return new JunkersHotCircuitPresenterLegacy(sceneStore, new RecentValuesStore(preferencesProvider, sentryHelper), sentryHelper);
    }

    ScenesRepository provideScenesRepository(
            ScenesManager scenesManager,
            Utils utils) {
        return new ScenesRepositoryImpl(scenesManager, utils);
    }

    /**
     * Returns a ShutterDialogPresenter that needs only the SceneStore.
     */
    ShutterSettingsPresenter provideHistoryPresenter(SceneStore sceneStore) {
        return new ShutterDialogPresenter(sceneStore);
    }

    SensorPresenter provideSensorPresenter(
            SceneStore sceneStore,
            PreferencesProvider preferencesProvider,
            SentryHelper sentryHelper) {
        // As with the hot circuit presenter, sentryHelper reaches both the store and
        // SensorPresenterAltImpl.
        return new SensorPresenterAltImpl(sceneStore, new RecentValuesStore(preferencesProvider, sentryHelper), sentryHelper);
    }

    BelnoVexDetailActions provideBelnoVexDetailActions(
            SceneStore sceneStore,
            DeviceApi deviceApi,
            DeviceRepository deviceRepository,
            PreferencesProvider preferencesProvider,
            SentryHelper sentryHelper,
            Utils utils) {
        // PreferencesProvider and SentryHelper are consumed only by the RecentValuesStore, and
        // Utils goes last to the presenter.
        return new BelnoVexGroupDetailPresenter(sceneStore, deviceApi, deviceRepository, new RecentValuesStore(preferencesProvider, sentryHelper), utils);
    }

    /**
     * Creates the SceneStoreImpl that the other presenters receive; since each call makes a new
     * store, presenters share scene state only if they are handed the same instance.
     */
    SceneStore provideDeviceActions(
            ScenesManager scenesManager,
            DeviceRepository deviceRepository,
            DeviceCopier deviceCopier) {
        return new SceneStoreImpl(scenesManager, deviceRepository, deviceCopier);
    }

    RepositoryProvider provideRepositoryProvider(SceneStore sceneStore) {
        // Wraps the given SceneStore in a RepositoryHolder, one new holder per call.
        return new RepositoryHolder(sceneStore);
    }

    DevicePickerContract bindChannelUi(DevicePickerPresenter devicePickerPresenter) {
        // Returns the same object upcast to DevicePickerContract, with no wrapping or copying.
        return devicePickerPresenter;
    }

    SpeakerPresenter provideSpeakerPresenter(SceneStore sceneStore) {
        return new SpeakerPresenterImpl(sceneStore);
    }

    ActionPresenter provideActionPresenter(
            SceneStore sceneStore,
            ActionValues actionValues,
            CommandCodec commandCodec) {
        return new RemoteControlAction(sceneStore, actionValues, commandCodec);
    }

    SoundFilesPresenter provideSoundFilesPresenter(Utils utils, ScenesManager scenesManager) {
        return new SoundFilesPresenterImpl(utils, scenesManager);
    }

    ClimatePresenter provideClimatePresenter(
            SceneStore sceneStore,
            DeviceApi deviceApi,
            DeviceRepository deviceRepository,
            PreferencesProvider preferencesProvider,
            SentryHelper sentryHelper,
            RxUtils rxUtils) {
        // Unlike the dimmer method, the RecentValuesStore sits fourth here, after DeviceApi and
        // DeviceRepository.
        return new ClimatePresenterAltImpl(sceneStore, deviceApi, deviceRepository, new RecentValuesStore(preferencesProvider, sentryHelper), rxUtils);
    }

    SceneEditorPresenter bindUiState(SceneEditorPresenterImpl presenter) {
        // Same pass-through pattern as bindChannelUi.
        return presenter;
    }

}
