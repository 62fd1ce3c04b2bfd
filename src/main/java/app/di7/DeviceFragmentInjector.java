package app.di7;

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
import app.automation.ui.ActionPresenter;
import app.automation.ui.ScenePresenter;
import app.remotecontrol.adapters.ActionItemHook;
import java.util.Set;

/**
 * Injects the automation, scene and device detail screens.
 */
public interface DeviceFragmentInjector {

    /**
     * Members-injection entry points. Each method fills the injectable fields of the given
     * instance. The fragment or dialog must call it before it uses those fields, usually early in
     * its lifecycle.
     */
    void injectAutomationSceneBottomSheet(AutomationSceneBottomSheetFragment automationSceneBottomSheetFragment);

    void inject(AutomationsSummaryFragment automationsSummaryFragment);

    void inject(AutomationMessageFragment automationMessageFragment);

    void inject(AutomationsTriggerSelectionFragment automationsTriggerSelectionFragment);

    void injectRecommendationsOverview(RecommendationsOverviewFragment recommendationsOverviewFragment);

    void injectOptionSensorStateFragment(OptionSensorStateFragment optionSensorStateFragment);

    void inject(RecommendationsSelectionFragment recommendationsSelectionFragment);

    void inject(HomeStateFragment homeStateFragment);

    void inject(AutomationsOverviewFragment automationsOverviewFragment);

    /**
     * The detail dialogs below get presenters through interfaces such as ShutterSettingsPresenter.
     * Which implementation they receive depends on the module installed in the component behind
     * this injector.
     */
    void injectShutterDetails(ShutterDetailsDialog shutterDetailsDialog);

    void injectLifxClean(LifxCleanFragment lifxCleanFragment);

    void injectVenetianBlindsDetails(VenetianBlindsDetailsDialog venetianBlindsDetailsDialog);

    void inject(TunableWhiteDetailDialog tunableWhiteDetailDialog);

    void injectSceneDeviceDetails(SceneDeviceDetailsFragment sceneDeviceDetailsFragment);

    void inject(BelnoVexDetailDialog belnoVexDetailDialog);

    void injectDimmerActorDetails(DimmerActorDetailsDialog dimmerActorDetailsDialog);

    void injectJunkersHotCircuitDetails(JunkersHotCircuitDetailsDialog junkersHotCircuitDetailsDialog);

    void inject(ThermostatActorDetailsDialog thermostatActorDetailsDialog);

    void injectEditSyladex(EditSyladexFragment editSyladexFragment);

    void inject(IrrigationActionFragment irrigationActionFragment);

    void injectSimpleActorBottomSheet(SimpleActorBottomSheetFragment simpleActorBottomSheetFragment);

    void inject(ClimateControlActionFragment climateControlActionFragment);

    void inject(HarmonyActorDetailsFragment harmonyActorDetailsFragment);

    void inject(AutomationsActionSelectionFragment automationsActionSelectionFragment);

    void injectRangeSensorDetail(RangeSensorDetailFragment rangeSensorDetailFragment);

    void injectDurationFragment(DurationFragment durationFragment);

    void inject(AutomationSelectHeatingProfileFragment automationSelectHeatingProfileFragment);

    void injectTimeStateFragment(TimeStateFragment timeStateFragment);

    void inject(GeofenceStateFragment geofenceStateFragment);

    void inject(RecommendationsSummaryFragment recommendationsSummaryFragment);

    void inject(RecommendationsCategoryFragment recommendationsCategoryFragment);

    void injectRecommendationsDetails(RecommendationsDetailsFragment recommendationsDetailsFragment);

    /**
     * DurationPicker is injected separately from DurationFragment. It uses the
     * DurationPickerContract.Presenter binding.
     */
    void injectDurationPicker(DurationPicker durationPicker);

    void injectWelcomeRecommendations(WelcomeRecommendationsFragment welcomeRecommendationsFragment);

    void inject(RangeSensorStateFragment rangeSensorStateFragment);

    /**
     * Provision methods that the action-selection and scene bottom-sheet members injectors read.
     */
    ActionPresenter getActionPresenter();

    Set<ActionItemHook> getSelectedItemSet();

    ScenePresenter getScenePresenter();
}
