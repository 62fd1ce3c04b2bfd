/*
 * Opens the Devices tab with a single shutter device named Patio at level "40" and finds its tile
 * by that name. The test then checks that the tile's texts contain the level with a percent sign
 * and that its card layout is visible. The finally block dismisses any dialog and shuts down the
 * stub gateway, so the next test starts without them.
 */
package app.shutter.viewmodel;

import static org.junit.Assert.*;
import static de.meldalio.smarthomeb2c.commons.RemoteControlTab.*;

import android.view.View;
import app.resources.ResourceIds;
import de.meldalio.networking.enums.DeviceType;
import de.meldalio.smarthomeb2c.commons.KnownUserApp;
import de.meldalio.smarthomeb2c.commons.RemoteControlTab;
import de.meldalio.smarthomeb2c.commons.view.dialog.DialogHelperFactory;
import org.junit.Test; import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

@RunWith(KnownUserApp.WithKeyStore.class)
@Config(application = KnownUserApp.class)
public class ShutterTileTest {

    // On the Devices tab a roller shutter's tile shows its level and offers its up/down control.
    @Test
    public void aShuttersTileShowsItsLevelAndItsControl() throws Exception {
        try {
            View shutter = tile(new RemoteControlTab().openTab(device("sh-1", "Patio", DeviceType.SHUTTER_CONTROL, "40")), "Patio");
            // The tile's texts serve as the failure message, so a failing run prints what the tile
            // actually shows.
            assertTrue(KnownUserApp.texts(shutter), KnownUserApp.texts(shutter).contains("40 %|"));
            assertEquals(View.VISIBLE, shutter.findViewById(ResourceIds.card_relative_layout).getVisibility());
        } finally { DialogHelperFactory.newDialogHelper().dismissDialog(); KnownUserApp.gateway.shutdown(); }
    }
}
