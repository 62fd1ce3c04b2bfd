package app.tiles;

import static org.junit.Assert.*;
import static de.meldalio.smarthomeb2c.commons.RemoteControlTab.*;

import app.resources.ResourceIds;
import de.meldalio.networking.beans.Device;
import de.meldalio.networking.enums.DeviceType;
import de.meldalio.smarthomeb2c.commons.KnownUserApp;
import de.meldalio.smarthomeb2c.commons.RemoteControlTab;
import de.meldalio.smarthomeb2c.commons.view.dialog.DialogHelperFactory;
import org.junit.Test; import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

@RunWith(KnownUserApp.WithKeyStore.class)
@Config(application = KnownUserApp.class)
public class CameraRecordingTileTest {

    // A tap on the recording control of a camera's tile on the Devices tab, the camera as the gateway's room list brings it
    // (a D-Link camera the gateway records, online and streaming), asks the gateway to start recording it.
    @Test
    public void theRecordingControlOfACamerasTileStartsARecording() throws Exception {
        try {
            Device cam = device("dlink_c1", "Porch", DeviceType.CAMERA, null);
            cam.setSmartCamera(true); cam.setSupportsRtspStreaming(true); cam.setCameraOn(true); cam.setSupportsStreaming(true); cam.setRecordingSupported(true);
            KnownUserApp.tapOnPhone(tile(new RemoteControlTab().openTab(cam), "Porch").findViewById(ResourceIds.card_relative_layout)); // the tile's control, where it shows
            assertTrue(KnownUserApp.commands.toString(), KnownUserApp.waitFor(() -> KnownUserApp.commands.contains("startCameraRecording")));
        } finally { DialogHelperFactory.newDialogHelper().dismissDialog(); KnownUserApp.gateway.shutdown(); }
    }
}
