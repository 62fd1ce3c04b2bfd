/*
 * Default behaviour behind RemotePagePolicy's interface methods: no extra pages and no change to
 * the initial page index.
 */
package app.remote2;

import android.os.Bundle;

import app.devices.SceneStore;

import de.meldalio.smarthome.android.data.remotecontrol.DeviceModel;

import java.util.Collections;
import java.util.List;

public final class RemotePageDefaults {
    public static List extraPagesFrom(
        RemotePagePolicy policy,
        DeviceModel device,
        RemotePagePolicy.PageType type,
        boolean paged,
        Bundle bundle,
        Boolean flag) {
        // Collections.emptyList is immutable, so a caller that adds to the result gets
        // UnsupportedOperationException.
        return Collections.emptyList();
    }

    public static int getInitialPageIndex(
        RemotePagePolicy policy, DeviceModel device, int index, boolean paged, SceneStore store) {
        // The requested index is returned as is; for example, 2 stays 2.
        return index;
    }
}
