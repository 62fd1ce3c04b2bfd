/*
 * Maps presenter interfaces to implementations. The first group of methods constructs presenters
 * directly around a SceneStore, which bindSceneStore resolves to the injected DeviceCache. Most of
 * the rest simply return an injected implementation under its interface type. Several constructors
 * receive a RecentValuesStore built with new on each call, so presenters never share a store
 * created here. RecommendationPresenter is bound twice, once without a qualifier and once under
 * the name recommendationsSummary, and both resolve to RecommendationPresenterImpl.
 */
package app.di7;

import dagger.Module;
import dagger.Provides;

import javax.inject.Named;

import de.meldalio.smarthomeb2c.automations.actions.duration.DurationFragmentPresenter;
import de.meldalio.smarthomeb2c.automations.actions.duration.DurationPickerContract;
import de.meldalio.smarthomeb2c.automations.actions.duration.DurationPickerPresenter;
import de.meldalio.smarthomeb2c.automations.actions.duration.DurationPresenter;
import de.meldalio.smarthomeb2c.commons.business.api.DeviceApi;
import de.meldalio.smarthomeb2c.commons.preference.PreferencesProvider;
import de.meldalio.smarthomeb2c.commons.sentry.SentryHelper;
import de.meldalio.smarthomeb2c.commons.util.RxUtils;
import de.meldalio.smarthomeb2c.commons.util.Utils;
import de.meldalio.smarthomeb2c.commons.view.timePicker.TimeNumberFormatter;
import de.meldalio.smarthomeb2c.remotecontrol.ui.view.RecentValuesStore;

import app.devices.SceneStore;
import app.devicemenu.DeviceRepository;
import analytics.DeviceCache;
import app.resources.StringResources;
import app.remotecontrol.dimmer.DimmerPresenter;
import app.remotecontrol.dimmer.DimmerSettingsPresenter;
import app.remotecontrol.junkers.HotCircuitPresenter;
import app.remotecontrol.junkers.JunkersHotCircuitPresenterLegacy;
import app.shutter.ui.ShutterDialogPresenter;
import app.shutter.ui.ShutterSettingsPresenter;
import app.presenter.colorsettings.ColorSettingsPresenter;
import app.presenter.colorsettings.ColorSettingsPresenterImpl;
import app.automation.ui.ActionPresenter;
import app.automation.ui.HeatingActionPresenter;
import app.automation.ui.ScenePresenter;
import app.automation.ui.ScenePresenterImpl;
import app.repository.RepositoryHolder;
import app.repository.RepositoryProvider;
import app.range.RangePresenter;
import app.range.RangePresenterImpl;
import app.slider.RangeSliderPresenter;
import app.slider.RangeSliderPresenterImpl;
import app.ui.itemselect.ItemSelectPresenter;
import app.ui.itemselect.ItemSelectPresenterImpl;
import app.timeslot.TimeStatePresenter;
import app.timeslot.TimeStatePresenterImpl;
import app.selectionlist.AutomationSelectionPresenter;
import app.selectionlist.SelectionPresenter;
import app.automation.edit.AutomationEditPresenter;
import app.automation.edit.ScreenView;
import app.actions.ActionValues;
import app.command.CommandCodec;
import climate.ClimatePresenter;
import climate.ClimatePresenterAltImpl;
import geofence.GeofenceStatePresenter;
import geofence.GeofenceStatePresenterImpl;
import app.presentation.RemoteControlAction;
import app.presentation.SpeakerPresenter;
import app.presentation.SpeakerPresenterImpl;
import homestate.HomeStatePresenter;
import homestate.HomeStatePresenterImpl;
import app.recommendations2.RecommendationsCategoryPresenter;
import app.sensor.SensorPresenter;
import app.sensor.SensorPresenterAltImpl;
import recommendation.ui.RecommendationPresenter;
import recommendation.ui.RecommendationPresenterImpl;
import belnovex.BelnoVexDetailActions;
import belnovex.BelnoVexGroupDetailPresenter;
import devicestatus.DeviceStatusInput;
import devicestatus.DeviceStatusProvider;

/**
 * Scene-store variants of the presenter bindings. This module must not be installed alongside
 * PresenterProvisionModule, because both bind DimmerPresenter, HotCircuitPresenter,
 * ShutterSettingsPresenter, SensorPresenter, BelnoVexDetailActions, ClimatePresenter, SceneStore
 * and RepositoryProvider.
 */
@Module
public class PresenterBindingModule {


    /**
     * Creates the climate presenter around the scene store, device API, repository and RxUtils;
     * PreferencesProvider and SentryHelper are used only to build its RecentValuesStore and are
     * not passed on.
     */
    @Provides
    ClimatePresenter createSceneBindingPresenter(SceneStore sceneStore, DeviceApi deviceApi, DeviceRepository deviceRepository, PreferencesProvider preferencesProvider, SentryHelper sentryHelper, RxUtils rxUtils) {
        return new ClimatePresenterAltImpl(sceneStore, deviceApi, deviceRepository, new RecentValuesStore(preferencesProvider, sentryHelper), rxUtils);
    }

    /**
     * Same pattern for the dimmer: preferences and the Sentry helper go only into the new
     * RecentValuesStore, while RxUtils, API and repository are handed to DimmerSettingsPresenter
     * in that order.
     */
    @Provides
    DimmerPresenter createDevicePresenterBinding(SceneStore sceneStore, PreferencesProvider preferencesProvider, SentryHelper sentryHelper, RxUtils rxUtils, DeviceApi deviceApi, DeviceRepository deviceRepository) {
        return new DimmerSettingsPresenter(sceneStore, new RecentValuesStore(preferencesProvider, sentryHelper), rxUtils, deviceApi, deviceRepository);
    }

    /**
     * SentryHelper is passed twice here, once inside the RecentValuesStore and once directly to
     * JunkersHotCircuitPresenterLegacy.
     */
    @Provides
    HotCircuitPresenter createSensorPresenterBinding(SceneStore sceneStore, PreferencesProvider preferencesProvider, SentryHelper sentryHelper) {
        return new JunkersHotCircuitPresenterLegacy(sceneStore, new RecentValuesStore(preferencesProvider, sentryHelper), sentryHelper);
    }

    /**
     * ShutterDialogPresenter needs only the scene store; unlike createUtilsPresenter in
     * PresenterProvisionModule, no device API or repository is involved.
     */
    @Provides
    ShutterSettingsPresenter createLinkPresenterBinding(SceneStore sceneStore) {
        return new ShutterDialogPresenter(sceneStore);
    }

    /**
     * As with the hot circuit, SentryHelper reaches SensorPresenterAltImpl both inside the
     * RecentValuesStore and as its own argument.
     */
    @Provides
    SensorPresenter createScenePresenterBinding(SceneStore sceneStore, PreferencesProvider preferencesProvider, SentryHelper sentryHelper) {
        return new SensorPresenterAltImpl(sceneStore, new RecentValuesStore(preferencesProvider, sentryHelper), sentryHelper);
    }

    /**
     * Utils is passed straight to BelnoVexGroupDetailPresenter; preferences and the Sentry helper
     * are consumed only by the RecentValuesStore.
     */
    @Provides
    BelnoVexDetailActions createMessageBindingPresenter(SceneStore sceneStore, DeviceApi deviceApi, DeviceRepository deviceRepository, PreferencesProvider preferencesProvider, SentryHelper sentryHelper, Utils utils) {
        return new BelnoVexGroupDetailPresenter(sceneStore, deviceApi, deviceRepository, new RecentValuesStore(preferencesProvider, sentryHelper), utils);
    }

    /**
     * Every SceneStore this module passes on is the injected DeviceCache, so the presenters above
     * and RepositoryHolder, SpeakerPresenterImpl and RemoteControlAction all read from one
     * instance only if DeviceCache itself is scoped.
     */
    @Provides
    SceneStore bindSceneStore(DeviceCache deviceCache) {
        return deviceCache;
    }

    /**
     * A new TimeNumberFormatter is built on every provision; only StringResources comes from the
     * graph.
     */
    @Provides
    DurationPickerContract.Presenter createDurationPresenter(StringResources stringResources) {
        return new DurationPickerPresenter(new TimeNumberFormatter(), stringResources);
    }


    @Provides
    DurationFragmentPresenter bindDurationView(DurationPresenter durationPresenterImpl) {
        return durationPresenterImpl;
    }

    @Provides
    GeofenceStatePresenter bindGeofenceStatePresenter(GeofenceStatePresenterImpl geofenceStatePresenterImpl) {
        return geofenceStatePresenterImpl;
    }

    @Provides
    HomeStatePresenter bindHomeStatePresenter(HomeStatePresenterImpl homeStatePresenter) {
        return homeStatePresenter;
    }

    /**
     * Wraps the scene store in a new RepositoryHolder on each provision.
     */
    @Provides
    RepositoryProvider createHeaderCache(SceneStore sceneStore) {
        return new RepositoryHolder(sceneStore);
    }

    @Provides
    RangeSliderPresenter bindRangeSliderPresenter(RangeSliderPresenterImpl rangePresenterImpl) {
        return rangePresenterImpl;
    }

    @Provides
    RangePresenter bindRangePresenter(RangePresenterImpl rangePresenterImpl) {
        return rangePresenterImpl;
    }

    /**
     * The next methods bind RecommendationsPresenter types of the same simple name from different
     * packages, so fully qualified names keep them apart and each injection site gets the binding
     * matching the type it imports.
     */
    @Provides
    RecommendationsCategoryPresenter bindRecommendationsCategoryPresenter(app.recommendations2.RecommendationsPresenterImpl recommendationsCategoryPresenterImpl) {
        return recommendationsCategoryPresenterImpl;
    }

    @Provides
    RecommendationPresenter bindRecommendationPresenter(RecommendationPresenterImpl recommendationsPresenterImpl) {
        return recommendationsPresenterImpl;
    }

    @Provides
    automations.recommendations.RecommendationsPresenter bindAutomationRecommendationsPresenter(automations.recommendations.RecommendationsPresenterImpl app) {
        return app;
    }

    @Provides
    recommendations.RecommendationsPresenter bindRecommendationsPresenter(recommendations.RecommendationsPresenterImpl app) {
        return app;
    }

    @Provides
    app.recommendations.RecommendationsPresenter bindRecommendationListPresenter(app.recommendations.RecommendationsPresenterImpl app) {
        return app;
    }

    @Provides
    @Named("recommendationsSummary")
    RecommendationPresenter bindRecommendationsSummaryPresenter(RecommendationPresenterImpl recommendationsSummaryPresenterImpl) {
        return recommendationsSummaryPresenterImpl;
    }

    /**
     * Resolves the app.automation.ui ActionPresenter to HeatingActionPresenter, which is what
     * DeviceFragmentInjector.getActionPresenter returns when this module supplies the binding.
     */
    @Provides
    ActionPresenter bindActionPresenter(HeatingActionPresenter heatingActionPresenter) {
        return heatingActionPresenter;
    }

    @Provides
    SpeakerPresenter createSceneStore(SceneStore sceneStore) {
        return new SpeakerPresenterImpl(sceneStore);
    }

    /**
     * This is the app.presentation ActionPresenter, a different type from the one bound above; it
     * builds a RemoteControlAction from the scene store, action values and command codec.
     */
    @Provides
    app.presentation.ActionPresenter createSceneStoreWithCache(SceneStore sceneStore, ActionValues actionValues, CommandCodec commandCodec) {
        return new RemoteControlAction(sceneStore, actionValues, commandCodec);
    }

    @Provides
    ItemSelectPresenter bindItemSelectPresenter(ItemSelectPresenterImpl itemSelectPresenterImpl) {
        return itemSelectPresenterImpl;
    }

    @Provides
    ScreenView bindScreenView(AutomationEditPresenter app) {
        return app;
    }

    @Provides
    TimeStatePresenter bindTimeStatePresenter(TimeStatePresenterImpl timeStatePresenterImpl) {
        return timeStatePresenterImpl;
    }

    @Provides
    SelectionPresenter bindSelectionPresenter(AutomationSelectionPresenter automationSelectionPresenter) {
        return automationSelectionPresenter;
    }

    @Provides
    ScenePresenter bindScenePresenter(ScenePresenterImpl scenePresenterImpl) {
        return scenePresenterImpl;
    }

    @Provides
    ColorSettingsPresenter bindColorSettingsPresenter(ColorSettingsPresenterImpl colorSettingsPresenter) {
        return colorSettingsPresenter;
    }

    /**
     * Requests for DeviceStatusProvider resolve to the injected DeviceStatusInput.
     */
    @Provides
    DeviceStatusProvider bindDeviceStatusInput(DeviceStatusInput deviceStatusInput) {
        return deviceStatusInput;
    }
}
