package app.tiles;

import static org.junit.Assert.*;
import static de.meldalio.smarthomeb2c.commons.RemoteControlTab.*;

import de.meldalio.networking.beans.Device;
import de.meldalio.networking.enums.DeviceType;
import de.meldalio.smarthomeb2c.commons.KnownUserApp;
import de.meldalio.smarthomeb2c.commons.RemoteControlTab;
import de.meldalio.smarthomeb2c.commons.view.dialog.DialogHelperFactory;
import org.junit.Test; import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

@RunWith(KnownUserApp.WithKeyStore.class)
@Config(application = KnownUserApp.class)
public class SmartCameraTileTest {

    // On the Devices tab the tile of a switched-on smart camera, as the gateway's room list brings it, says it is ready, not that its stream is unavailable.
    @Test
    public void aSwitchedOnSmartCamerasTileSaysItIsReady() throws Exception {
        String texts = porchsTileTexts(false);
        assertTrue(texts, texts.contains("|Ready|"));
    }

    // The same camera recording: its tile says Recording.
    @Test
    public void aRecordingCamerasTileSaysRecording() throws Exception {
        String texts = porchsTileTexts(true);
        assertTrue(texts, texts.contains("|Recording|"));
    }

    private static String porchsTileTexts(boolean recording) throws Exception {
        try {
            Device cam = device("cam-1", "Porch", DeviceType.CAMERA, null);
            cam.setSmartCamera(true);
            cam.setCameraOn(true);
            cam.setSupportsStreaming(true);
            cam.setCameraRecording(recording);
            return KnownUserApp.texts(tile(new RemoteControlTab().openTab(cam), "Porch"));
        } finally { DialogHelperFactory.newDialogHelper().dismissDialog(); KnownUserApp.gateway.shutdown(); }
    }
}
