/*
 * Scene storage contract in which device models are read, added and removed by uuid, and a boolean
 * flag picks which of two lists an operation uses.
 */
package app.devices;

import de.meldalio.smarthome.android.data.remotecontrol.DeviceModel;

import java.util.List;

public interface SceneStore {

    List<DeviceModel> getScenes(boolean local);

    void removeScene(String uuid, boolean local);

    void addScene(DeviceModel model, String location);

    DeviceModel getScene(String uuid, boolean local);

}
