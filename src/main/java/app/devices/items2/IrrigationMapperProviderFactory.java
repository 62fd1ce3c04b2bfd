/*
 * Builds a new ClimateControlItem from the context, utils and DeviceRepository each time the
 * static create is called.
 */
package app.devices.items2;

import android.content.Context;

import app.devicemenu.DeviceRepository;
import de.meldalio.smarthomeb2c.commons.util.Utils;

public abstract class IrrigationMapperProviderFactory implements dagger.internal.Factory<ClimateControlItem> {
  public static ClimateControlItem create(Context context, Utils utils,
      DeviceRepository deviceRepository) {
    return new ClimateControlItem(context, utils, deviceRepository);
  }
}
