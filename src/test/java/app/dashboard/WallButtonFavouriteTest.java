package app.dashboard;

import static org.junit.Assert.assertEquals;

import de.meldalio.smarthome.android.data.remotecontrol.VirtualButton;
import de.meldalio.smarthomeb2c.commons.KnownUserApp;
import org.junit.Test; import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

@RunWith(KnownUserApp.StartEnds.class)
@Config(application = KnownUserApp.class)
public class WallButtonFavouriteTest {

    // Favourites, scenes and the offline list show a wall button through the app's device mapping, under its name.
    @Test
    public void aWallButtonMapsToAnItemUnderItsName() throws Exception {
        VirtualButton button = new VirtualButton();
        button.setName("Hall switch");
        button.setParentUuid("k1");
        DeviceItem item = ((DeviceItemFactory) KnownUserApp.provided("deviceItemFactoryProvider")).createForFavorite(button);
        assertEquals("Hall switch", item.getName());
    }
}
