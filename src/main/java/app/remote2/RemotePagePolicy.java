/*
 * Policy that maps a device and page type to a page holder. It also has optional hooks for extra
 * pages and the starting page index, whose default bodies forward to RemotePageDefaults with the
 * policy itself as first argument.
 */
package app.remote2;

import android.os.Bundle;

import app.devices.reorder.FragmentHolder;
import app.devices.SceneStore;

import de.meldalio.smarthome.android.data.remotecontrol.DeviceModel;

import java.util.List;

public interface RemotePagePolicy {
    FragmentHolder from(DeviceModel device, PageType type);

    /** By default a policy adds no extra pages (RemotePageDefaults). */
    @SuppressWarnings("unchecked")
    default List<FragmentHolder> extraPagesFrom(
        DeviceModel device,
        PageType type,
        boolean paged,
        Bundle extras,
        Boolean flag) {
        // The helper returns a raw List, hence the unchecked suppression when it is returned as
        // List<FragmentHolder>.
        return RemotePageDefaults.extraPagesFrom(this, device, type, paged, extras, flag);
    }

    default int getInitialPageIndex(
        DeviceModel device, int index, boolean paged, SceneStore store) {
        return RemotePageDefaults.getInitialPageIndex(this, device, index, paged, store);
    }

    /**
     * Kinds of page that callers pass to from() and extraPagesFrom().
     */
    public enum PageType {
        AUTOMATION,
        SCENE,
        SWITCH,
        REMOTE,
        DEFAULT
    }
}
