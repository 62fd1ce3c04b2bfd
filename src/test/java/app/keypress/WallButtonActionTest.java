package app.keypress;

import static org.junit.Assert.*;
import static de.meldalio.smarthomeb2c.commons.RemoteControlTab.*;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import app.resources.ResourceIds;
import com.google.gson.JsonParser;
import de.meldalio.networking.beans.Device;
import de.meldalio.networking.enums.DeviceType;
import de.meldalio.smarthomeb2c.commons.KnownUserApp;
import de.meldalio.smarthomeb2c.commons.RemoteControlTab;
import de.meldalio.smarthomeb2c.commons.view.dialog.DialogHelperFactory;
import de.meldalio.smarthomeb2c.levelb.switchdevice.SwitchDevicesFragment;
import de.meldalio.smarthomeb2c.levelb.switchdeviceactions.SwitchDeviceActionsFragment;
import org.junit.Test; import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

@RunWith(KnownUserApp.WithKeyStore.class)
@Config(application = KnownUserApp.class)
public class WallButtonActionTest {
    private final RemoteControlTab tab = new RemoteControlTab();

    // A wall button's page: its button offers a slot for each way it can be pressed, as the gateway lists them; the press's
    // slot takes an action, which the gateway gets for that button and press.
    @Test
    public void anActionChosenForAWallButtonsPressReachesTheGateway() throws Exception {
        try {
            Device button = device("key-1", "Hall switch", DeviceType.REMOTE, null);
            button.setSwitchButtonTriggerTypes(new String[]{"shortPress", "longPress"});
            tile(tab.openTab(button), "Hall switch").performClick();
            View page = laidOut(shown(SwitchDevicesFragment.class, tab.screens).getView());
            laidOut((RecyclerView) page.findViewById(ResourceIds.switch_devices_list)).getChildAt(0).performClick(); // the button
            RecyclerView slots = laidOut((RecyclerView) page.findViewById(ResourceIds.switch_devices_second_list));
            assertEquals("Empty action|Trigger press|Empty action|Trigger long press|", KnownUserApp.texts(slots));
            slots.getChildAt(0).findViewById(ResourceIds.contentLayout).performClick(); // the press's slot

            View choice = laidOut(shown(SwitchDeviceActionsFragment.class, tab.screens).getView());
            tile(laidOut((RecyclerView) choice.findViewById(ResourceIds.recyclerList)), "Activate alarm system").findViewById(ResourceIds.radioCardFrame).performClick();
            choice.findViewById(ResourceIds.fl_remote_control_save_button).performClick();
            assertEquals(JsonParser.parseString("{\"command\": \"assignCommandToKey\", \"buttonUid\": \"key-1\", \"commandToBeAssigned\": "
                    + "{\"triggerType\": \"shortPress\", \"commands\": [{\"command\": \"activateAlarmSystem\"}]}}"), JsonParser.parseString(sent("key-1")));
        } finally { DialogHelperFactory.newDialogHelper().dismissDialog(); KnownUserApp.gateway.shutdown(); }
    }

    // The page shows the action the gateway holds for a button's press: the device, its room and the state it is set to.
    @Test
    public void theGatewaysDeviceActionForAPressShowsOnTheButtonsPage() throws Exception {
        try {
            KnownUserApp.answers.put("listKeyBindings", "\"result\": {\"state\": \"ok\", \"result\": [{\"buttonUid\": \"key-1\", \"triggerType\": \"shortPress\", "
                    + "\"lastTriggerTime\": 0, \"commands\": [{\"command\": \"turnSwitchOn\", \"uids\": [\"plug-1\"]}]}]}");
            Device button = device("key-1", "Hall switch", DeviceType.REMOTE, null), lamp = device("plug-1", "Lamp", DeviceType.PLUG, "0");
            button.setSwitchButtonTriggerTypes(new String[]{"shortPress"});
            lamp.setRoomName("Living");
            tile(tab.openTab(button, lamp), "Hall switch").performClick();
            View page = laidOut(shown(SwitchDevicesFragment.class, tab.screens).getView());
            RecyclerView buttons = laidOut((RecyclerView) page.findViewById(ResourceIds.switch_devices_list)), slots = page.findViewById(ResourceIds.switch_devices_second_list);
            assertTrue(KnownUserApp.waitFor(() -> { // once the gateway's bindings are in
                buttons.getChildAt(0).performClick();
                return KnownUserApp.texts(laidOut(slots)).startsWith("Living: Lamp Plug state on|Trigger press|");
            }));
        } finally { DialogHelperFactory.newDialogHelper().dismissDialog(); KnownUserApp.gateway.shutdown(); KnownUserApp.answers.clear(); }
    }
}
