package de.meldalio.smarthomeb2c.commons.view.dialog;

import static org.junit.Assert.*;

import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import de.meldalio.networking.beans.*;
import de.meldalio.networking.enums.DeviceType;
import de.meldalio.smarthomeb2c.commons.BraderoApplication;
import de.meldalio.smarthomeb2c.commons.KnownUserApp;
import de.meldalio.smarthomeb2c.commons.ui.MainMenuActivity;
import de.meldalio.smarthomeb2c.levelb.belnovex.BelnoVexDetailDialog;
import de.meldalio.smarthomeb2c.levelb.speaker.SyladexRemoteFragment;
import de.meldalio.smarthomeb2c.levelb.thermostat.ThermostatActorDetailsDialog;
import java.util.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

@RunWith(KnownUserApp.WithKeyStore.class)
@Config(application = KnownUserApp.class)
public class DeviceDetailsPagesTest {

    // A tap on a device card opens the multi-device dialog of its parent, one details page per device (DevicePagerAdapter).
    @Test
    public void theColourBulbAndThermostatPagesOfAParentOpenWithTheirViews() throws Exception {
        try {
            FragmentManager fm = Robolectric.buildActivity(MainMenuActivity.class).setup().get().getSupportFragmentManager();
            MultiDeviceDetailsDialog probe = new MultiDeviceDetailsDialog();
            BraderoApplication.getInstance().getDeviceComponent().inject(probe);
            Room living = new Room(); living.setUuid("r1"); living.setName("Living");
            probe.deviceManager.syncRoomInfo(new RoomInfo(new ArrayList<>(List.of(device("b1", DeviceType.BULB_DEVICE),
                    device("t1", DeviceType.THERMOSTAT))), new ArrayList<>(), new ArrayList<>(List.of(living))), null);

            probe.utils.getAppDialogController().showMultiDeviceDialog(fm, "p1", 0);
            ShadowLooper.idleMainLooper();

            BelnoVexDetailDialog bulb = find(fm, BelnoVexDetailDialog.class);
            assertNotNull(bulb);
            ImageView wheel = bulb.getView().findViewById(app.resources.ResourceIds.bgImageView);
            assertTrue(wheel.getDrawable() instanceof BitmapDrawable); // the colour wheel the handle picks from
            ThermostatActorDetailsDialog thermostat = find(fm, ThermostatActorDetailsDialog.class);
            assertNotNull(thermostat);
            assertNotNull(thermostat.getView());
        } finally { DialogHelperFactory.newDialogHelper().dismissDialog(); KnownUserApp.gateway.shutdown(); } // closes the app's shared dialog container
    }

    // The speaker's remote page: its skip-forward button asks the gateway for the next track.
    @Test
    public void theSpeakerRemotesSkipForwardButtonPlaysTheNextTrack() throws Exception {
        try {
            FragmentManager fm = Robolectric.buildActivity(MainMenuActivity.class).setup().get().getSupportFragmentManager();
            MultiDeviceDetailsDialog probe = new MultiDeviceDetailsDialog();
            BraderoApplication.getInstance().getDeviceComponent().inject(probe);
            Room living = new Room(); living.setUuid("r1"); living.setName("Living");
            probe.deviceManager.syncRoomInfo(new RoomInfo(new ArrayList<>(List.of(device("s1", DeviceType.SYLADEX_DEVICE))),
                    new ArrayList<>(), new ArrayList<>(List.of(living))), null);
            probe.utils.getAppDialogController().showMultiDeviceDialog(fm, "p1", 0);
            ShadowLooper.idleMainLooper();
            KnownUserApp.online();
            find(fm, SyladexRemoteFragment.class).getView().findViewById(resources.R.id.speaker_remote_skip_forward).performClick();
            assertTrue(KnownUserApp.waitFor(() -> KnownUserApp.commands.contains("controlPlayer")));
            assertEquals("\"NEXT\"", KnownUserApp.pluginCommands.stream().filter(c -> c.get("command").getAsString().equals("controlPlayer"))
                    .findFirst().get().get("control").toString());
        } finally { DialogHelperFactory.newDialogHelper().dismissDialog(); KnownUserApp.gateway.shutdown(); }
    }

    private static Device device(String uuid, DeviceType type) {
        Device d = new Device(); d.setUuid(uuid); d.setDeviceName("Dev " + uuid); d.setRoomUuid("r1"); d.setParentUuid("p1");
        d.setType(type); d.setLevel("40"); d.setStatus(true);
        return d;
    }

    private static <T extends Fragment> T find(FragmentManager fm, Class<T> type) {
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
            T inner = find(f.getChildFragmentManager(), type);
            if (inner != null) return inner;
        }
        return null;
    }
}
