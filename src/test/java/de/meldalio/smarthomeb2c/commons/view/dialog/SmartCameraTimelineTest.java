package de.meldalio.smarthomeb2c.commons.view.dialog;

import static org.junit.Assert.*;

import androidx.fragment.app.FragmentManager;
import com.google.gson.JsonObject;
import de.meldalio.networking.beans.*;
import de.meldalio.networking.enums.DeviceType;
import de.meldalio.smarthomeb2c.commons.BraderoApplication;
import de.meldalio.smarthomeb2c.commons.KnownUserApp;
import de.meldalio.smarthomeb2c.commons.ui.MainMenuActivity;
import java.util.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

@RunWith(KnownUserApp.WithKeyStore.class)
@Config(application = KnownUserApp.class)
public class SmartCameraTimelineTest {

    // The gateway lists a smart camera (isSmart); opening its details page shows its timeline, which asks the gateway for the
    // camera's own recordings (listCameraRecordings), as the timeline does for a proxied camera, not for cloud storage files.
    @Test
    public void aSmartCamerasTimelineAsksTheGatewayForItsRecordings() throws Exception {
        DialogHelperFactory.newDialogHelper().dismissDialog(); // the shared dialog container, which an earlier test may have left open
        KnownUserApp.online();
        try {
            FragmentManager fm = Robolectric.buildActivity(MainMenuActivity.class).setup().get().getSupportFragmentManager();
            MultiDeviceDetailsDialog probe = new MultiDeviceDetailsDialog();
            BraderoApplication.getInstance().getDeviceComponent().inject(probe);
            Room living = new Room(); living.setUuid("r1"); living.setName("Living");
            Device camera = new Device(); camera.setUuid("c1"); camera.setDeviceName("Door cam"); camera.setRoomUuid("r1"); camera.setParentUuid("p1");
            camera.setType(DeviceType.CAMERA); camera.setStatus(true); camera.setSmartCamera(true);
            probe.deviceManager.syncRoomInfo(new RoomInfo(new ArrayList<>(List.of(camera)), new ArrayList<>(), new ArrayList<>(List.of(living))), null);

            probe.utils.getAppDialogController().showMultiDeviceDialog(fm, "p1", 0);
            ShadowLooper.idleMainLooper();

            assertTrue(KnownUserApp.commands.toString(), KnownUserApp.waitFor(() -> KnownUserApp.commands.contains("listCameraRecordings")));
            JsonObject listed = KnownUserApp.pluginCommands.stream().filter(c -> "listCameraRecordings".equals(c.get("command").getAsString())).findFirst().get();
            assertEquals("[\"c1\"]", listed.get("uids").toString());
        } finally {
            DialogHelperFactory.newDialogHelper().dismissDialog(); KnownUserApp.gateway.shutdown();
        }
    }
}
