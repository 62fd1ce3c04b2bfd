package app.syladex;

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
public class SyladexTileTest {

    // On the Devices tab the tile of a speaker group that the user put together (an ad-hoc group) bears the group's name.
    @Test
    public void anAdhocSpeakerGroupsTileBearsTheGroupsName() throws Exception {
        try {
            Device group = device("sp-1", "Sound bar", DeviceType.SYLADEX_DEVICE, null);
            group.setGroupType("ADHOC"); group.setCoordinator(true); group.setFunctionalName("Living and kitchen");
            tile(new RemoteControlTab().openTab(group), "Living and kitchen");
        } finally { DialogHelperFactory.newDialogHelper().dismissDialog(); KnownUserApp.gateway.shutdown(); }
    }

    // On the Devices tab a stopped speaker's tile says Stopped, and a speaker set to play with no track yet says Not playing.
    @Test
    public void aStoppedSpeakersTileSaysStoppedAndOneSetToPlayWithNoTrackSaysNotPlaying() throws Exception {
        try {
            Device playing = device("sp-2", "Kitchen", DeviceType.SYLADEX_DEVICE, null); playing.setPlaying(true);
            androidx.recyclerview.widget.RecyclerView tiles = new RemoteControlTab().openTab(device("sp-1", "Sofa", DeviceType.SYLADEX_DEVICE, null), playing);
            KnownUserApp.shownWithText(tile(tiles, "Sofa"), "Stopped");
            KnownUserApp.shownWithText(tile(tiles, "Kitchen"), "Not playing");
        } finally { DialogHelperFactory.newDialogHelper().dismissDialog(); KnownUserApp.gateway.shutdown(); }
    }
}
