/*
 * Checks that the multi-device presenter, given a parent uuid, shows that parent's shutters in a
 * known room as one folder, and shows the empty state when no device has that parent. The room
 * sync is fed to the dialog's injected device manager. A reflective proxy stands in for the view
 * and records each call it gets as a string in shown. The presenter is then driven through
 * bindView, setDeviceUuid and onAttach, and onDestroy closes each of the two runs.
 */
package de.meldalio.smarthomeb2c.commons.view.dialog;

import static org.junit.Assert.*;

import app.devicemenu.DevicesView;
import de.meldalio.networking.beans.*;
import de.meldalio.networking.enums.DeviceType;
import de.meldalio.smarthome.android.data.remotecontrol.*;
import de.meldalio.smarthomeb2c.commons.BraderoApplication;
import de.meldalio.smarthomeb2c.commons.KnownUserApp;
import java.lang.reflect.Proxy;
import java.util.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

@RunWith(KnownUserApp.WithKeyStore.class)
@Config(application = KnownUserApp.class)
public class RemoteControlPresenterTest {

    /**
     * Holds the view calls in the order they came, one string each; it is cleared between the runs
     * so the second assertion sees only its own calls.
     */
    private final List<String> shown = new ArrayList<>();

    @Test
    public void theDevicesOfOneParentInAKnownRoomAreListedTogetherAndAnUnknownParentShowsTheEmptyState() throws Exception {
        try {
            // The dialog is never shown; only its injected deviceManager and presenter are used.
            MultiDeviceDetailsDialog screen = new MultiDeviceDetailsDialog();
            BraderoApplication.getInstance().getDeviceComponent().inject(screen); // as the dialog's onAttach does
            Room living = new Room(); living.setUuid("r1"); living.setName("Living");
            // the gateway's rooms and devices as the room sync hands them to the repository; r2 is no room of this home
            screen.deviceManager.syncRoomInfo(new RoomInfo(new ArrayList<>(List.of(shutter("s1", "Left blind", "r1"),
                    shutter("s2", "Right blind", "r1"), shutter("s3", "Garage blind", "r2"))), new ArrayList<>(), new ArrayList<>(List.of(living))), null);
            // The proxy returns null, which suits only view methods that return nothing or an
            // object.
            DevicesView view = (DevicesView) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{DevicesView.class}, (p, m, a) -> {
                // updateFolder is recorded as the group's sorted device names plus its second
                // argument, showRooms as the list size, and anything else as the name plus its
                // arguments, e.g. showFolderName[Left blind].
                if (m.getName().equals("updateFolder")) {
                    List<String> names = new ArrayList<>();
                    for (DeviceModel d : ((DeviceGroup) a[0]).getSortedDevices()) names.add(d.getName());
                    shown.add("updateFolder" + names + a[1]);
                } else if (m.getName().equals("showRooms")) {
                    shown.add("showRooms(" + ((List<MenuItem2>) a[0]).size() + ")");
                } else shown.add(m.getName() + (a == null ? "" : Arrays.toString(a)));
                return null;
            });
            screen.presenter.bindView(view);
            screen.presenter.setDeviceUuid("p1");
            screen.presenter.onAttach();
            // Runs the main-thread work the attach posted, so the list drawn from it is recorded
            // before the assertion.
            ShadowLooper.idleMainLooper();
            // the connection state's first value draws the list, then the attach itself
            assertEquals(List.of("showFolderName[Left blind]", "showRooms(1)", "updateFolder[Left blind, Right blind]true",
                    "showFolderName[Left blind]", "showRooms(1)"), shown);

            screen.presenter.onDestroy();
            shown.clear();
            // The looper is not idled in this run, yet two showEmptyState calls are expected.
            screen.presenter.setDeviceUuid("p9"); // no device has this parent
            screen.presenter.onAttach();
            assertEquals(List.of("showEmptyState", "showEmptyState"), shown);
            screen.presenter.onDestroy();
        } finally { KnownUserApp.gateway.shutdown(); KnownUserApp.answers.clear(); }
    }

    /**
     * Every shutter shares parent p1, level "40" and status true; only uuid, name and room differ.
     */
    private static Device shutter(String uuid, String name, String room) {
        Device d = new Device(); d.setUuid(uuid); d.setDeviceName(name); d.setRoomUuid(room); d.setParentUuid("p1");
        d.setType(DeviceType.SHUTTER_CONTROL); d.setLevel("40"); d.setStatus(true);
        return d;
    }
}
