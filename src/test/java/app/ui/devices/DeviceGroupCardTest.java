/*
 * Checks how the Devices tab groups devices under a parent: a plug and three buttons whose parent
 * uuid points at the plug become one card. That card's own inner list then holds one row for the
 * plug and one row shared by all three buttons.
 */
package app.ui.devices;

import static de.meldalio.smarthomeb2c.commons.RemoteControlTab.device;
import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;
import app.resources.ResourceIds;
import de.meldalio.networking.beans.Device;
import de.meldalio.networking.enums.DeviceType;
import de.meldalio.smarthomeb2c.commons.KnownUserApp;
import de.meldalio.smarthomeb2c.commons.RemoteControlTab;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

@RunWith(KnownUserApp.WithKeyStore.class)
@Config(application = KnownUserApp.class)
public class DeviceGroupCardTest {

    // The Devices tab: a plug with three wall buttons on the same parent shows one card listing the plug and one button row
    @Test
    public void aParentsButtonsShowAsOneRowBesideItsDeviceInTheGroupCard() throws Exception {
        try {
            // The plug's uuid "p1" is the same value key() writes into each button's parent uuid,
            // and that shared value is what ties the four devices together.
            RecyclerView cards = new RemoteControlTab().openTab(device("p1", "Kettle", DeviceType.PLUG, "0"),
                    key("k1"), key("k2"), key("k3"));
            // One card, not four, so the buttons do not get cards of their own.
            assertEquals(1, cards.getAdapter().getItemCount());
            RecyclerView rows = RemoteControlTab.laidOut(cards.getChildAt(0)).findViewById(ResourceIds.cardList);
            // Two rows, the plug and one row for all the buttons; three button rows would give
            // four.
            assertEquals(2, rows.getAdapter().getItemCount());
        } finally { KnownUserApp.gateway.shutdown(); }
    }

    /**
     * Builds a wall button under the plug "p1" and names it after its uuid, so each of the three
     * buttons gets its own uuid and label.
     */
    private static Device key(String uuid) {
        Device button = device(uuid, "Button " + uuid, DeviceType.GENERIC_KEY_DEVICE, null);
        button.setParentUuid("p1");
        return button;
    }
}
