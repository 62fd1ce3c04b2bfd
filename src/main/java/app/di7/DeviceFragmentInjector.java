/*
 * Component interface listing member-injection methods for automation, recommendation,
 * sensor-state, scene and device-detail fragments and dialogs, plus three accessors for presenters
 * and a hook set. Each inject method fills the @Inject members of the instance passed in, so a
 * screen's injected members stay null until its own method has been called on it. The bindings
 * these screens receive come from whatever modules are installed on the component that implements
 * this interface.
 */
package app.di7;

import app.automation.ui.ActionPresenter;
import app.automation.ui.ScenePresenter;
import app.remotecontrol.adapters.ActionItemHook;
import java.util.Set;

import de.meldalio.smarthomeb2c.automations.actions.AutomationSceneBottomSheetFragment;
import de.meldalio.smarthomeb2c.automations.actions.AutomationsActionSelectionFragment;
import de.meldalio.smarthomeb2c.automations.actions.duration.DurationFragment;
import de.meldalio.smarthomeb2c.automations.actions.duration.DurationPicker;
import de.meldalio.smarthomeb2c.automations.actions.heating.AutomationSelectHeatingProfileFragment;
import de.meldalio.smarthomeb2c.automations.actions.message.AutomationMessageFragment;
import de.meldalio.smarthomeb2c.automations.overview.AutomationsOverviewFragment;
import de.meldalio.smarthomeb2c.automations.recommendations.category.RecommendationsCategoryFragment;
import de.meldalio.smarthomeb2c.automations.recommendations.details.RecommendationsDetailsFragment;
import de.meldalio.smarthomeb2c.automations.recommendations.overview.RecommendationsOverviewFragment;
import de.meldalio.smarthomeb2c.automations.recommendations.selection.RecommendationsSelectionFragment;
import de.meldalio.smarthomeb2c.automations.recommendations.summary.RecommendationsSummaryFragment;
import de.meldalio.smarthomeb2c.automations.sensorDetail.geofence.GeofenceStateFragment;
import de.meldalio.smarthomeb2c.automations.sensorDetail.homeState.HomeStateFragment;
import de.meldalio.smarthomeb2c.automations.sensorDetail.range.RangeSensorStateFragment;
import de.meldalio.smarthomeb2c.automations.sensorDetail.range.detail.RangeSensorDetailFragment;
import de.meldalio.smarthomeb2c.automations.sensorDetail.simple.OptionSensorStateFragment;
import de.meldalio.smarthomeb2c.automations.sensorDetail.time.TimeStateFragment;
import de.meldalio.smarthomeb2c.automations.summary.AutomationsSummaryFragment;
import de.meldalio.smarthomeb2c.automations.triggers.AutomationsTriggerSelectionFragment;
import de.meldalio.smarthomeb2c.automations.welcome.recommendations.WelcomeRecommendationsFragment;
import de.meldalio.smarthomeb2c.devices.climatecontrol.actors.ClimateControlActionFragment;
import de.meldalio.smarthomeb2c.devices.garden.scenes.IrrigationActionFragment;
import de.meldalio.smarthomeb2c.devices.logitech.actors.levelb.HarmonyActorDetailsFragment;
import de.meldalio.smarthomeb2c.levelb.belnovex.BelnoVexDetailDialog;
import de.meldalio.smarthomeb2c.levelb.dimmer.DimmerActorDetailsDialog;
import de.meldalio.smarthomeb2c.levelb.junkerscircuit.JunkersHotCircuitDetailsDialog;
import de.meldalio.smarthomeb2c.levelb.shutter.ShutterDetailsDialog;
import de.meldalio.smarthomeb2c.levelb.shutter.VenetianBlindsDetailsDialog;
import de.meldalio.smarthomeb2c.levelb.thermostat.ThermostatActorDetailsDialog;
import de.meldalio.smarthomeb2c.levelb.timer.LifxCleanFragment;
import de.meldalio.smarthomeb2c.levelb.tunablewhite.TunableWhiteDetailDialog;
import de.meldalio.smarthomeb2c.scenes.fragment.EditSyladexFragment;
import de.meldalio.smarthomeb2c.scenes.fragment.SceneDeviceDetailsFragment;
import de.meldalio.smarthomeb2c.scenes.fragment.SimpleActorBottomSheetFragment;

/**
 * Injects the automation, scene and device detail screens.
 */
public interface DeviceFragmentInjector {

    /**
     * Dagger member injection works on the declared parameter type, so an instance of a subclass
     * passed here only receives the members declared on AutomationSceneBottomSheetFragment and its
     * supertypes; the same holds for every inject method below.
     */
    void injectAutomationSceneBottomSheet(AutomationSceneBottomSheetFragment automationSceneBottomSheetFragment);

    void injectAutomationsSummary(AutomationsSummaryFragment automationsSummaryFragment);

    void injectAutomationMessage(AutomationMessageFragment automationMessageFragment);

    void injectTriggerSelection(AutomationsTriggerSelectionFragment automationsTriggerSelectionFragment);

    void injectRecommendationsOverview(RecommendationsOverviewFragment recommendationsOverviewFragment);

    void injectOptionSensorState(OptionSensorStateFragment optionSensorStateFragment);

    void injectRecommendationsSelection(RecommendationsSelectionFragment recommendationsSelectionFragment);

    void injectHomeState(HomeStateFragment homeStateFragment);

    void injectAutomationsOverview(AutomationsOverviewFragment automationsOverviewFragment);

    /**
     * The detail dialogs from here on receive presenters such as ShutterSettingsPresenter,
     * DimmerPresenter or ClimatePresenter only if they declare them, and which implementation they
     * get depends on whether PresenterBindingModule or PresenterProvisionModule supplies those
     * types.
     */
    void injectShutterDetails(ShutterDetailsDialog shutterDetailsDialog);

    void injectLifxClean(LifxCleanFragment lifxCleanFragment);

    void injectVenetianBlindsDetails(VenetianBlindsDetailsDialog venetianBlindsDetailsDialog);

    void injectTunableWhiteDetail(TunableWhiteDetailDialog tunableWhiteDetailDialog);

    void injectSceneDeviceDetails(SceneDeviceDetailsFragment sceneDeviceDetailsFragment);

    void injectBelnoVexDetail(BelnoVexDetailDialog belnoVexDetailDialog);

    void injectDimmerActorDetails(DimmerActorDetailsDialog dimmerActorDetailsDialog);

    void injectJunkersHotCircuitDetails(JunkersHotCircuitDetailsDialog junkersHotCircuitDetailsDialog);

    void injectThermostatActorDetails(ThermostatActorDetailsDialog thermostatActorDetailsDialog);

    void injectEditSyladex(EditSyladexFragment editSyladexFragment);

    void injectIrrigationAction(IrrigationActionFragment irrigationActionFragment);

    void injectSimpleActorBottomSheet(SimpleActorBottomSheetFragment simpleActorBottomSheetFragment);

    void injectClimateControlAction(ClimateControlActionFragment climateControlActionFragment);

    void injectHarmonyActorDetails(HarmonyActorDetailsFragment harmonyActorDetailsFragment);

    void injectActionSelection(AutomationsActionSelectionFragment automationsActionSelectionFragment);

    /**
     * RangeSensorDetailFragment and RangeSensorStateFragment are injected by separate methods, so
     * each fragment must call its own one.
     */
    void injectRangeSensorDetail(RangeSensorDetailFragment rangeSensorDetailFragment);

    /**
     * DurationFragment and DurationPicker likewise have separate inject methods; with
     * PresenterBindingModule installed, DurationPickerContract.Presenter is a new
     * DurationPickerPresenter on every injection.
     */
    void injectDuration(DurationFragment durationFragment);

    void injectSelectHeatingProfile(AutomationSelectHeatingProfileFragment automationSelectHeatingProfileFragment);

    void injectTimeState(TimeStateFragment timeStateFragment);

    void injectGeofenceState(GeofenceStateFragment geofenceStateFragment);

    void injectRecommendationsSummary(RecommendationsSummaryFragment recommendationsSummaryFragment);

    void injectRecommendationsCategory(RecommendationsCategoryFragment recommendationsCategoryFragment);

    void injectRecommendationsDetails(RecommendationsDetailsFragment recommendationsDetailsFragment);

    void injectDurationPicker(DurationPicker durationPicker);

    void injectWelcomeRecommendations(WelcomeRecommendationsFragment welcomeRecommendationsFragment);

    void injectRangeSensorState(RangeSensorStateFragment rangeSensorStateFragment);

    /**
     * Returns the app.automation.ui ActionPresenter binding; where PresenterBindingModule supplies
     * it, this is the HeatingActionPresenter passed to bindActionPresenter, a new instance per
     * call unless that type is scoped.
     */
    ActionPresenter getActionPresenter();

    /**
     * Returns the Set of ActionItemHook objects the component resolves for that type; callers
     * receive whatever the installed modules contribute.
     */
    Set<ActionItemHook> getSelectedItemSet();

    /**
     * Returns the ScenePresenter binding, which PresenterBindingModule maps to ScenePresenterImpl.
     */
    ScenePresenter getScenePresenter();
}
