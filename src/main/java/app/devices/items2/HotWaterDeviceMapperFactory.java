/*
 * Builds a new HotWaterDeviceMapper from context, utils and the DeviceApi used for switching, on
 * every create call.
 */
package app.devices.items2;

import android.content.Context;

import de.meldalio.smarthomeb2c.commons.business.api.DeviceApi;
import de.meldalio.smarthomeb2c.commons.util.Utils;

public abstract class HotWaterDeviceMapperFactory implements dagger.internal.Factory<HotWaterDeviceMapper> {
  public static HotWaterDeviceMapper create(Context context, Utils utils, DeviceApi syncApi) {
    return new HotWaterDeviceMapper(context, utils, syncApi);
  }
}
