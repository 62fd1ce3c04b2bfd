package auth;

import de.meldalio.networking.enums.DeviceType;
import de.meldalio.smarthome.android.data.remotecontrol.Camera;
import de.meldalio.smarthome.android.data.remotecontrol.DeviceModel;
import de.meldalio.smarthome.android.data.remotecontrol.DeviceRegistry;

/**
 * The accessory authorization of the registry's cameras: the WebRTC auth token ("Bearer ...")
 * the backend gave the first camera that carries one. Null while no camera carries one, which
 * counts as logged out.
 */
public class CameraAccessoryIdSource implements AccessoryIdSource {

    private final DeviceRegistry deviceRegistry;

    public CameraAccessoryIdSource(DeviceRegistry deviceRegistry) {
        this.deviceRegistry = deviceRegistry;
    }

    @Override
    public String getAccessoryId() {
        // The registry is read on every call, so a token the backend sends later is picked up.
        for (DeviceModel device : deviceRegistry.getDevicesByType(DeviceType.CAMERA)) {
            String authToken = ((Camera) device).getWebRtcAuthToken();
            if (authToken != null) {
                return authToken;
            }
        }
        return null;
    }
}
