/*
 * Humidity sensor model for climate-control units. It extends AirHumiditySensor, reports itself as
 * neither favorizable nor remote-controllable, and clones itself through its copy constructor.
 */
package de.meldalio.smarthome.android.data.remotecontrol.climatecontrol;

import app.device.CloneableDevice;
import app.device.Favorizable;
import app.device.RemoteControllable;

import de.meldalio.smarthome.android.data.remotecontrol.AirHumiditySensor;

public class ClimateControlHumiditySensor extends AirHumiditySensor
  implements RemoteControllable, Favorizable,
             CloneableDevice<ClimateControlHumiditySensor> {

  public ClimateControlHumiditySensor() {}

  /**
   * cloneDevice uses this copy constructor, and the superclass constructor does all of the
   * copying.
   */
  public ClimateControlHumiditySensor(ClimateControlHumiditySensor from) {
    super(from);
  }

  @Override
  public boolean isFavorizable() {
    return false;
  }

  @Override
  public boolean isRemoteControllable() {
    return false;
  }

  @Override
  public String toString() {
    return "ClimateControlHumiditySensor{} " + super.toString();
  }

  @Override
  public ClimateControlHumiditySensor cloneDevice() {
    return new ClimateControlHumiditySensor(this);
  }
}
