/*
 * Supplies a new ClimateControlFactory as the DeviceStateFactory on every call to provideFactory.
 */
package de.meldalio.smarthome.android.data.remotecontrol.climatecontrol;

import de.meldalio.smarthome.android.data.remotecontrol.DeviceStateFactory;

public class ClimateControlModule {

  public DeviceStateFactory provideFactory() {
    return new ClimateControlFactory();
  }
}
