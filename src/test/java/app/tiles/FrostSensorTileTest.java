/*
 * Checks that the Devices tab shows a frost sensor reporting frost with its alarm text. The tab is
 * opened on that one device, every text it shows is joined into one string, and the finally block
 * closes any open dialog and shuts the gateway down whether or not the check passes.
 */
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
public class FrostSensorTileTest {

    // On the Devices tab a frost sensor that detects frost shows its tile with the frost alarm.
    @Test
    public void aFrostSensorsTileShowsItsFrostAlarm() throws Exception {
        try {
            Device frost = device("fr-1", "Cellar", DeviceType.FROST_SENSOR, null);
            frost.setFrostDetected(true);
            String shown = KnownUserApp.texts(new RemoteControlTab().openTab(frost));
            // The bar after the alarm word means the alarm has to be a whole text of its own, so a
            // longer text that only starts with it does not match.
            assertTrue(shown, shown.contains("Frostalarm|"));
        } finally { DialogHelperFactory.newDialogHelper().dismissDialog(); KnownUserApp.gateway.shutdown(); }
    }
}
