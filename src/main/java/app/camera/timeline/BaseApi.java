package app.camera.timeline;

import android.content.Context;

import app.devicemenu.FreemiumCameraBase;
import app.resources.ResourceIds2;

import de.meldalio.smarthome.android.data.remotecontrol.Camera;
import de.meldalio.smarthome.android.data.remotecontrol.MenuItem2;
import de.meldalio.smarthomeb2c.freemium.availability.FreemiumAvailability;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the menu of one camera on the camera settings page. Item id 0 opens the freemium
 * activation with the camera list, id 1 starts streaming; CameraSettingsPresenter handles both
 * ids.
 */
public class BaseApi extends FreemiumCameraBase {

    public BaseApi(Context context, FreemiumAvailability freemiumAvailability) {
        super(context, freemiumAvailability);
    }

    /**
     * The activation entry comes only for a limited camera, the streaming entry only for an
     * unproxied night-vision camera, in this order; a camera with neither gets an empty menu.
     */
    public List<MenuItem2> buildMenuItems(Camera camera) {
        List<MenuItem2> result = new ArrayList<>();
        if (isCameraLimited(camera)) {
            result.add(new MenuItem2(getContext().getString(ResourceIds2.openFreemiumActivation), 2, 0L));
        }
        if (camera.isNightVision() && !camera.isProxied()) {
            result.add(new MenuItem2(getContext().getString(ResourceIds2.streamingCamera), 3, 1L));
        }
        return result;
    }
}
