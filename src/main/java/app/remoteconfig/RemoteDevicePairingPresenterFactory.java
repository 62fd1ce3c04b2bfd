/*
 * Static builder that passes its arguments unchanged to the package-private presenter constructor,
 * so code outside the package can create one.
 */
package app.remoteconfig;


import com.squareup.otto.Bus;

import de.meldalio.smarthome.android.data.remotecontrol.DeviceRegistry;
import de.meldalio.smarthomeb2c.commons.util.Utils;
import de.meldalio.smarthomeb2c.scenes.ScenesManager;

public final class RemoteDevicePairingPresenterFactory {

  public static RemoteDevicePairingPresenter newInstance(DeviceRegistry deviceRegistry, Utils utils, Bus bus, RemoteConfigTexts textFormatter, RemoteConfigManager remoteConfigManager, ScenesManager scenesManager) {
    return new RemoteDevicePairingPresenter(deviceRegistry, utils, bus, textFormatter, remoteConfigManager, scenesManager);
  }
}
