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

/**
 * Explicit members-injection entry points for dialogs and fragments that are not covered by
 * AndroidInjector subcomponents.
 */
public interface FragmentMembersInjector {
  /**
   * Each method fills the injected fields of an instance that already exists; it does not create
   * the instance.
   */
  void injectShutterDetails(ShutterDetailsDialog shutterDetailsDialog);

  void injectLifxCleanFragment(LifxCleanFragment lifxCleanFragment);

  void injectVenetianBlindsDetails(
      VenetianBlindsDetailsDialog venetianBlindsDetailsDialog);

  void inject(TunableWhiteDetailDialog tunableWhiteDetailDialog);

  void injectSceneDeviceDetails(SceneDeviceDetailsFragment sceneDeviceDetailsFragment);

  void inject(BelnoVexDetailDialog belnoVexDetailDialog);

  void inject(DimmerActorDetailsDialog dimmerActorDetailsDialog);

  /**
   * Fills the fields of the hot-circuit dialog, which uses the HotCircuitPresenter binding below.
   */
  void inject(JunkersHotCircuitDetailsDialog junkersHotCircuitDetailsDialog);

  /**
   * Fills the fields of the thermostat dialog.
   */
  void inject(ThermostatActorDetailsDialog thermostatActorDetailsDialog);

  void injectEditSyladex(EditSyladexFragment editSyladexFragment);

  /**
   * Fills the fields of the garden irrigation action fragment.
   */
  void inject(IrrigationActionFragment irrigationActionFragment);

  void injectSimpleActorBottomSheetFragment(
      SimpleActorBottomSheetFragment simpleActorBottomSheetFragment);

  /**
   * Fills the fields of the climate action fragment, which gets ClimatePresenter from one of two
   * providers.
   */
  void inject(
      ClimateControlActionFragment climateControlActionFragment);

  /**
   * Fills the fields of the Harmony actor fragment.
   */
  void inject(
      HarmonyActorDetailsFragment harmonyActorDetailsFragment);

  /**
   * Fills the fields of the Syladex sound list fragment, which uses SoundFilesPresenter.
   */
  void injectSyladexSoundListFragment(SyladexSoundListFragment syladexSoundListFragment);

  void inject(
      SceneDeviceSelectionFragment sceneDeviceSelectionFragment);

  void injectSceneIconPicker(SceneIconPickerFragment sceneIconPickerFragment);

  /**
   * Fills the fields of the scenes overview fragment.
   */
  void inject(ScenesOverviewFragment scenesOverviewFragment);

  /**
   * Fills the fields of the scene details fragment.
   */
  void injectSceneDetailsFragment(SceneDetailsFragment sceneDetailsFragment);
}
