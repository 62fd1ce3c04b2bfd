/*
 * Opens the Devices tab with one irrigation valve named Lawn, reported connected and off. It
 * checks that the tile's texts read Lawn then Off and that the card layout is visible.
 */
package viewbinding;

import static org.junit.Assert.*;
import static de.meldalio.smarthomeb2c.commons.RemoteControlTab.*;

import android.view.View;
import app.resources.ResourceIds;
import de.meldalio.networking.beans.GardenDevice;
import de.meldalio.networking.enums.DeviceType;
import de.meldalio.smarthomeb2c.commons.KnownUserApp;
import de.meldalio.smarthomeb2c.commons.RemoteControlTab;
import de.meldalio.smarthomeb2c.commons.view.dialog.DialogHelperFactory;
import org.junit.Test; import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

@RunWith(KnownUserApp.WithKeyStore.class)
@Config(application = KnownUserApp.class)
public class IrrigationTileTest {

    // On the Devices tab an irrigation valve's tile shows its name, that it is off (Off), and its on/off switch.
    @Test
    public void anIrrigationTileShowsItsStateAndSwitch() throws Exception {
        try {
            GardenDevice valve = new GardenDevice(); valve.setFunctionalName("Lawn"); valve.setValveConnected(true); valve.setValue("off");
            View tile = tile(new RemoteControlTab().openTab(device(valve, "ir-1", "Lawn", DeviceType.GARDEN_IRRIGATION, "off")), "Lawn");
            // The tile's whole text string is the failure message, so a mismatch shows what the
            // tile did display.
            assertTrue(KnownUserApp.texts(tile), KnownUserApp.texts(tile).contains("Lawn|Off|"));
            assertEquals(View.VISIBLE, tile.findViewById(ResourceIds.card_relative_layout).getVisibility());
        } finally { DialogHelperFactory.newDialogHelper().dismissDialog(); KnownUserApp.gateway.shutdown(); }
    }
}
