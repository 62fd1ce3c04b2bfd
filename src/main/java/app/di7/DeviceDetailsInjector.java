/*
 * Declares members-injection methods through which a Dagger component fills the injectable fields
 * and methods of device detail dialogs, device fragments and two view binders. Each method takes
 * an object that already exists, returns nothing and changes that object in place, so it must be
 * called before the object reads any injected member.
 */
package app.di7;

import de.meldalio.smarthomeb2c.commons.view.dialog.MultiDeviceDetailsDialog;
import de.meldalio.smarthomeb2c.devices.cameras.pairing.BlePairingFragment;
import de.meldalio.smarthomeb2c.devices.climatecontrol.remotecontrol.levelb.ClimateControlRemoteControlFragment;
import de.meldalio.smarthomeb2c.devices.garden.remotecontrol.levelb.IrrigationFragment;
import de.meldalio.smarthomeb2c.heating.dialog.TemperatureSliderDialog;
import de.meldalio.smarthomeb2c.levelb.belnovex.BelnoVexDetailDialog;
import de.meldalio.smarthomeb2c.levelb.dimmer.DimmerActorDetailsDialog;
import de.meldalio.smarthomeb2c.levelb.junkersbooster.JunkersHotWaterDeviceFragment;
import de.meldalio.smarthomeb2c.levelb.junkerscircuit.JunkersHotCircuitDetailsDialog;
import de.meldalio.smarthomeb2c.levelb.plug.PlugDetailsFragment;
import de.meldalio.smarthomeb2c.levelb.shutter.ShutterDetailsDialog;
import de.meldalio.smarthomeb2c.levelb.shutter.VenetianBlindsDetailsDialog;
import de.meldalio.smarthomeb2c.levelb.speaker.SyladexGroupFragment;
import de.meldalio.smarthomeb2c.levelb.speaker.SyladexRemoteFragment;
import de.meldalio.smarthomeb2c.levelb.speaker.SpeakerPlaylistFragment;
import de.meldalio.smarthomeb2c.levelb.thermostat.ThermostatActorDetailsDialog;
import de.meldalio.smarthomeb2c.levelb.timer.LifxCleanFragment;
import de.meldalio.smarthomeb2c.levelb.tunablewhite.TunableWhiteDetailDialog;
import de.meldalio.smarthomeb2c.remotecontrol.fragment.RemoteControlFragment;
import de.meldalio.smarthomeb2c.remotecontrol.fragment.StateDeviceAbstractFragment;
import de.meldalio.smarthomeb2c.scenes.fragment.SceneDeviceDetailsFragment;
import app.ui.devices.DeviceTileBinder;
import app.ui.devices.SensorViewBinder;

public interface DeviceDetailsInjector {
  /**
   * Java picks the overload from the argument's static type at compile time, so an object passed
   * through a parent type's method gets only that parent's members filled; calling an overload
   * twice assigns the members again.
   */
  void inject(ShutterDetailsDialog fragment);

  void inject(LifxCleanFragment fragment);

  void inject(VenetianBlindsDetailsDialog fragment);

  void inject(TunableWhiteDetailDialog fragment);

  void inject(SceneDeviceDetailsFragment fragment);

  void inject(BelnoVexDetailDialog fragment);

  void inject(DimmerActorDetailsDialog fragment);

  void inject(JunkersHotCircuitDetailsDialog fragment);

  void inject(ThermostatActorDetailsDialog fragment);

  void inject(SyladexGroupFragment fragment);

  void inject(MultiDeviceDetailsDialog fragment);

  void inject(PlugDetailsFragment fragment);

  /**
   * An object of a subtype passed through this overload gets only the members declared on
   * StateDeviceAbstractFragment and its supertypes; members added by the subtype stay unset unless
   * the subtype has its own overload here.
   */
  void inject(StateDeviceAbstractFragment fragment);

  void inject(SyladexRemoteFragment fragment);

  /**
   * The parameter is named fragment, yet any DeviceTileBinder is accepted; the SensorViewBinder
   * overload below works the same way.
   */
  void inject(DeviceTileBinder fragment);

  void inject(IrrigationFragment fragment);

  void inject(SensorViewBinder fragment);

  void inject(RemoteControlFragment fragment);

  void inject(BlePairingFragment fragment);

  void inject(JunkersHotWaterDeviceFragment fragment);

  void inject(SpeakerPlaylistFragment fragment);

  void inject(ClimateControlRemoteControlFragment fragment);

  void inject(TemperatureSliderDialog fragment);
}
