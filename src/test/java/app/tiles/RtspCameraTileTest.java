/*
 * Checks that a camera whose stream the gateway can record shows the recording control on its
 * tile. The test finds the tile by its label "Porch", reads the control's visibility and then
 * always closes dialogs and shuts down the gateway.
 */
package app.tiles;

import static org.junit.Assert.*;
import static de.meldalio.smarthomeb2c.commons.RemoteControlTab.*;

import android.view.View;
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
public class RtspCameraTileTest {

    // On the Devices tab the tile of a camera whose stream the gateway can record (RTSP) carries its recording control.
    @Test
    public void anRtspCamerasTileShowsItsRecordingControl() throws Exception {
        try {
            Device cam = device("cam-1", "Porch", DeviceType.CAMERA, null);
            // Only the RTSP and streaming flags are set, and the camera is neither smart nor
            // switched on, so the control must show with these two flags alone.
            cam.setSupportsRtspStreaming(true);
            cam.setSupportsStreaming(true);
            View tile = tile(new RemoteControlTab().openTab(cam), "Porch");
            // A visibility of GONE or INVISIBLE fails the test, so a control that exists in the
            // layout but stays hidden does not count.
            assertEquals(View.VISIBLE, tile.findViewById(ResourceIds.card_relative_layout).getVisibility());
        } finally { DialogHelperFactory.newDialogHelper().dismissDialog(); KnownUserApp.gateway.shutdown(); }
    }
}
