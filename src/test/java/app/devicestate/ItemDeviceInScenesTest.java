package app.devicestate;

import static org.junit.Assert.assertEquals;

import app.command.Command;
import app.command.Item;
import app.device.item.ItemDevice;
import app.remote.scene.DeviceItemFactory;
import de.meldalio.smarthomeb2c.commons.KnownUserApp;
import java.util.List;
import org.junit.Test; import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

@RunWith(KnownUserApp.StartEnds.class)
@Config(application = KnownUserApp.class)
public class ItemDeviceInScenesTest {

    // The scene editor, device picker and automations list a gateway item (here a coffee machine to be switched on)
    // under its command's label (the string remote_control_CanBeSwitchedOn), not as "Not supported".
    @Test
    public void anItemDeviceIsListedUnderItsCommand() throws Exception {
        Item coffee = new Item("thing:coffee:1", null, "CoffeeMachine", "Coffee", null, List.of(), List.of(), "OFF", null, null, Item.ItemStatus.ONLINE, null, List.of(), false);
        ItemDevice device = new ItemDevice(coffee, "r1", "r1", "Kitchen", new Command("thing:coffee:1:power", "on"));
        assertEquals("Switch on", ((DeviceItemFactory) KnownUserApp.provided("deviceItemFactoryProvider2")).create(device).getLabel());
    }
}
