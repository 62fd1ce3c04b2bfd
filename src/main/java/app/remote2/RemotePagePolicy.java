package app.remote2;

import android.os.Bundle;

import app.devices.reorder.FragmentHolder;
import app.devices.SceneStore;

import de.meldalio.smarthome.android.data.remotecontrol.DeviceModel;

import java.util.List;

/**
 * Decides which fragment pages are shown for a device and which page is opened first.
 */
public interface RemotePagePolicy {
    FragmentHolder from(DeviceModel device, PageType type);

    List<FragmentHolder> extraPagesFrom(
        DeviceModel device,
        PageType type,
        boolean paged,
        Bundle extras,
        Boolean flag);

    /**
     * Returns the index of the page to open; it receives the requested index.
     */
    int getInitialPageIndex(
        DeviceModel device, int index, boolean paged, SceneStore store);

    public enum PageType {
        AUTOMATION,
        SCENE,
        SWITCH,
        REMOTE,
        DEFAULT
    }
}
