/*
 * Callback contract that receives the affected SceneItem when a device is added, updated or
 * removed.
 */
package app.device.listener;

import app.dashboard.SceneItem;

public interface DeviceListener {
    void onDeviceAdded(SceneItem sceneItem);
    void onDeviceUpdated(SceneItem sceneItem);
    void onDeviceRemoved(SceneItem sceneItem);
}
