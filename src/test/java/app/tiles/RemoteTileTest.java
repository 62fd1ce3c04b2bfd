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
public class RemoteTileTest {

    // On the Devices tab a remote's tile tells when one of its buttons was last pressed, as the gateway reports it.
    @Test
    public void aRemotesTileShowsWhenItWasLastPressed() throws Exception {
        try {
            Device remote = device("rc-1", "Wall remote", DeviceType.REMOTE, null);
            remote.setSwitchButtonTriggerTime(System.currentTimeMillis() - 5 * 60_000L);
            String shown = KnownUserApp.texts(new RemoteControlTab().openTab(remote));
            assertTrue(shown, shown.contains("Wall remote|Last update: 5 min|")); // the minutes since, not the text for never
        } finally { DialogHelperFactory.newDialogHelper().dismissDialog(); KnownUserApp.gateway.shutdown(); }
    }
}
