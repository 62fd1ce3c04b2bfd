/*
 * Loads the device from the scene store instead of the repository, but reuses the base presenter's
 * value handling, so each change is still sent to the bulb at once. On Done it writes color
 * temperature and brightness into that device and swaps it in for any scene with the same parent.
 * loadDevice must run before onDoneClicked, since both use the device and inGroup fields that
 * loadDevice sets.
 */
package climate;

import app.devicemenu.DeviceRepository;
import app.devices.SceneStore;
import app.remote3.RemoteControlDeviceRepository;
import de.meldalio.smarthome.android.data.remotecontrol.DeviceModel;
import de.meldalio.smarthome.android.data.remotecontrol.LevelSensor;
import de.meldalio.smarthome.android.data.remotecontrol.TunableWhiteBelnoVexState;
import de.meldalio.smarthome.android.data.remotecontrol.TunableWhiteBulbState;
import de.meldalio.smarthomeb2c.commons.business.api.DeviceApi;
import de.meldalio.smarthomeb2c.commons.util.RxUtils;
import de.meldalio.smarthomeb2c.remotecontrol.ui.view.RecentValuesStore;

import java.util.ArrayList;

/**
 * Scene and group variant: edits a copy of the device held in the scene store, previews the
 * values on the bulb, and stores the copy in the scene when Done is clicked.
 */
public class ClimatePresenterAltImpl extends ClimatePresenterImpl {

    private final SceneStore sceneStore;
    /**
     * Kept from loadDevice so that onDoneClicked reads and removes scenes in the same list, group
     * or not, that the device came from.
     */
    private boolean inGroup;

    public ClimatePresenterAltImpl(SceneStore sceneStore, DeviceApi deviceApi, DeviceRepository repository,
                                   RecentValuesStore recentValues, RxUtils rxUtils) {
        super(deviceApi, repository, recentValues, rxUtils);
        this.sceneStore = sceneStore;
    }

    @Override
    public void loadDevice(String deviceUuid, boolean inGroup, String virtualButton) {
        // A virtual button uid goes only to the store, which is cast to
        // RemoteControlDeviceRepository to receive it; for null nothing is set.
        if (virtualButton != null) {
            ((RemoteControlDeviceRepository) sceneStore).setVirtualButtonUid(virtualButton);
        }
        this.inGroup = inGroup;
        device = sceneStore.getScene(deviceUuid, inGroup);
        colorTemperature = readColorTemperature(device);
        brightness = readBrightness(device);
        // This is the same per-type key the base presenter builds, so the scene dialog and the
        // single-device dialog share recent values for a device type.
        recentValues.setKey(device.getType().toString() + "TunableWhiteDetailDialog");
        view().addRecentValues(recentValues.getRecentValues());
    }

    @Override
    public void onDoneClicked() {
        // A TunableWhiteBelnoVexState is also marked colorTemperatureOnly, and a plain bulb is
        // not; in both cases the value is stored as text, so 40 becomes "40".
        if (device instanceof TunableWhiteBelnoVexState) {
            ((TunableWhiteBelnoVexState) device).setColorTemperature(String.valueOf(colorTemperature));
            ((TunableWhiteBelnoVexState) device).setColorTemperatureOnly(true);
        } else if (device instanceof TunableWhiteBulbState) {
            ((TunableWhiteBulbState) device).setColorTemperature(String.valueOf(colorTemperature));
        }
        // This is checked on its own, not as an else branch, because a device can be both a
        // tunable white state and a LevelSensor.
        if (device instanceof LevelSensor) {
            ((LevelSensor) device).setLevel(brightness);
        }
        // Only one scene entry is kept per parent.
        for (DeviceModel scene : new ArrayList<>(sceneStore.getScenes(inGroup))) {
            // The for loop walks a copy of the scene list, so removeScene can change the store's
            // list while the loop runs; every scene with this parent is removed, including an
            // older entry of this device.
            if (scene.getParentUuid().equals(device.getParentUuid())) {
                sceneStore.removeScene(scene.getUuid(), inGroup);
            }
        }
        // The device is added only after the removals, so it is left as the only entry for its
        // parent.
        sceneStore.addScene(device, "");
    }
}
