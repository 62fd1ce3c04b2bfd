/*
 * Temperature sensor model for climate-control units. It extends TemperatureSensor, reports itself
 * as neither favorizable nor remote-controllable, and clones itself through its copy constructor.
 */
package de.meldalio.smarthome.android.data.remotecontrol.climatecontrol;

import app.device.CloneableDevice;
import app.device.Favorizable;
import app.device.RemoteControllable;

import de.meldalio.smarthome.android.data.remotecontrol.TemperatureSensor;

public class ClimateControlTemperatureSensor extends TemperatureSensor
    implements RemoteControllable, Favorizable, CloneableDevice<ClimateControlTemperatureSensor> {

  public ClimateControlTemperatureSensor() {}

  /**
   * cloneDevice uses this copy constructor, and the superclass copy constructor does all of the
   * copying.
   */
  public ClimateControlTemperatureSensor(ClimateControlTemperatureSensor from) {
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
    return "ClimateControlTemperatureSensor{} " + super.toString();
  }

  @Override
  public ClimateControlTemperatureSensor cloneDevice() {
    return new ClimateControlTemperatureSensor(this);
  }
}
