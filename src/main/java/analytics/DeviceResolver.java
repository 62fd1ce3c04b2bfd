/*
 * Contract pairing two boolean checks, on an endpoint configuration and on a device, with a
 * device-to-device resolve call.
 */
package analytics;

import remotecontrol.settings.EndpointConfig;
import de.meldalio.smarthome.android.data.remotecontrol.DeviceModel;

public interface DeviceResolver {

    boolean matchesFilter(EndpointConfig endpointConfig);

    DeviceModel resolveDevice(DeviceModel device);

    boolean isEligible(DeviceModel device);
}
