/*
 * Declares members-injection entry points for device detail dialogs, scene screens and action
 * fragments. Each method takes an object that already exists, such as a fragment the Android
 * framework created, and assigns its injected fields and methods; it never constructs the object.
 * The owner must call the matching method before any injected member is read, or those members
 * stay unset.
 */
package app.di7;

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
import de.meldalio.smarthomeb2c.scenes.details.SceneDetailsFragment;
import de.meldalio.smarthomeb2c.scenes.deviceselection.SceneDeviceSelectionFragment;
import de.meldalio.smarthomeb2c.scenes.fragment.EditSyladexFragment;
import de.meldalio.smarthomeb2c.scenes.fragment.SceneDeviceDetailsFragment;
import de.meldalio.smarthomeb2c.scenes.fragment.SceneIconPickerFragment;
import de.meldalio.smarthomeb2c.scenes.fragment.SimpleActorBottomSheetFragment;
import de.meldalio.smarthomeb2c.scenes.fragment.SyladexSoundListFragment;
import de.meldalio.smarthomeb2c.scenes.overview.ScenesOverviewFragment;

public interface FragmentMembersInjector {
  /**
   * Dagger decides what to inject from the declared parameter type, so a subclass of
   * ShutterDetailsDialog passed here gets only the members ShutterDetailsDialog declares, not its
   * own.
   */
  void injectShutterDetailsDialog(ShutterDetailsDialog shutterDetailsDialog);

  void injectLifxCleanFragment(LifxCleanFragment lifxCleanFragment);

  void injectVenetianBlindsDetailsDialog(
      VenetianBlindsDetailsDialog venetianBlindsDetailsDialog);

  void injectTunableWhiteDetailDialog(TunableWhiteDetailDialog tunableWhiteDetailDialog);

  void injectSceneDeviceDetailsFragment(SceneDeviceDetailsFragment sceneDeviceDetailsFragment);

  void injectBelnoVexDetailDialog(BelnoVexDetailDialog belnoVexDetailDialog);

  void injectDimmerActorDetailsDialog(DimmerActorDetailsDialog dimmerActorDetailsDialog);

  void injectJunkersHotCircuitDetailsDialog(JunkersHotCircuitDetailsDialog junkersHotCircuitDetailsDialog);

  void injectThermostatActorDetailsDialog(ThermostatActorDetailsDialog thermostatActorDetailsDialog);

  /**
   * Calling any of these methods a second time on the same instance reassigns every injected field
   * from the current bindings.
   */
  void injectEditSyladexFragment(EditSyladexFragment editSyladexFragment);

  void injectIrrigationActionFragment(IrrigationActionFragment irrigationActionFragment);

  void injectSimpleActorBottomSheetFragment(
      SimpleActorBottomSheetFragment simpleActorBottomSheetFragment);

  void injectClimateControlActionFragment(
      ClimateControlActionFragment climateControlActionFragment);

  void injectHarmonyActorDetailsFragment(
      HarmonyActorDetailsFragment harmonyActorDetailsFragment);

  /**
   * Fills the fields of the Syladex sound list fragment, which uses SoundFilesPresenter.
   */
  void injectSyladexSoundListFragment(SyladexSoundListFragment syladexSoundListFragment);

  /**
   * The scene fragments below follow the same rule: a new fragment type needs its own method here
   * with that exact class as the parameter.
   */
  void injectSceneDeviceSelectionFragment(
      SceneDeviceSelectionFragment sceneDeviceSelectionFragment);

  void injectSceneIconPickerFragment(SceneIconPickerFragment sceneIconPickerFragment);

  void injectScenesOverviewFragment(ScenesOverviewFragment scenesOverviewFragment);

  void injectSceneDetailsFragment(SceneDetailsFragment sceneDetailsFragment);
}
