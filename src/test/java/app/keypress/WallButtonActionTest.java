package app.keypress;

import static org.junit.Assert.*;
import static de.meldalio.smarthomeb2c.commons.RemoteControlTab.*;

import android.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import app.resources.ResourceIds;
import app.ui.binding.TitleListBinding;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import de.meldalio.networking.beans.Device;
import de.meldalio.networking.enums.DeviceType;
import de.meldalio.smarthomeb2c.commons.KnownUserApp;
import de.meldalio.smarthomeb2c.commons.RemoteControlTab;
import de.meldalio.smarthomeb2c.commons.view.dialog.DialogHelperFactory;
import de.meldalio.smarthomeb2c.commons.view.dialog.GenericDialog;
import de.meldalio.smarthomeb2c.levelb.belnovex.BelnoVexDetailDialog;
import de.meldalio.smarthomeb2c.levelb.switchdevice.SwitchDevicesFragment;
import de.meldalio.smarthomeb2c.levelb.switchdeviceactions.SwitchDeviceActionsFragment;
import de.meldalio.smarthomeb2c.scenes.fragment.SceneDeviceDetailsFragment;
import de.meldalio.smarthomeb2c.scenes.fragment.SimpleActorBottomSheetFragment;
import app.core.EventBus;
import com.bradero.client.impl.connection.notification.ServiceGatewayEventImpl;
import de.meldalio.smarthomeb2c.commons.event.device.KeyBindingEvent;
import io.reactivex.disposables.Disposable;
import java.lang.reflect.Method;
import java.util.Map;
import java.util.concurrent.*;
import org.robolectric.shadows.ShadowLooper;
import org.junit.Test; import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

@RunWith(KnownUserApp.WithKeyStore.class)
@Config(application = KnownUserApp.class)
public class WallButtonActionTest {
    private final RemoteControlTab tab = new RemoteControlTab();

    // A wall button's page: its button offers a slot for each way it can be pressed, as the gateway lists them; the press's
    // slot opens the choice of actions (its title; the home states, the alarm system's and the scenes' rows, each saying what it
    // does), and the action chosen is what the gateway gets for that button and press.
    @Test
    public void anActionChosenForAWallButtonsPressReachesTheGateway() throws Exception {
        try {
            Device button = device("key-1", "Hall switch", DeviceType.REMOTE, null);
            button.setSwitchButtonTriggerTypes(new String[]{"shortPress", "longPress"});
            RecyclerView slots = pressesOf(button);
            assertEquals("Empty action|Trigger press|Empty action|Trigger long press|", KnownUserApp.texts(slots));
            app.presence.state.PresenceState evening = new app.presence.state.PresenceState(); // as the scene sync stores it: the gateway's id under name
            evening.setName("scene-7"); evening.setId("Movie night"); evening.setHomeId("scene_icon_1");
            ((app.presence.state.PresenceStateRepository) KnownUserApp.provided("presenceStateRepositoryProvider")).save(evening);
            slots.getChildAt(0).findViewById(ResourceIds.contentLayout).performClick(); // the press's slot

            View choice = laidOut(shown(SwitchDeviceActionsFragment.class, tab.screens).getView());
            laidOut(choice.getRootView()); // the window, at a phone's size
            String offered = KnownUserApp.texts(choice); // its title, then each header and its rows
            assertTrue(offered, offered.startsWith("Cancel|Choose action|Save|Home state||At home|Sets the home state to at home||Away|Sets the home state to away|"
                    + "Alarm system||Activate alarm system|Arms the alarm system||Deactivate alarm system|Disarms the alarm system|Scenes||Movie night|Switch scene on|"));
            KnownUserApp.tapWhereShown(tile(choice.findViewById(ResourceIds.recyclerList), "Activate alarm system").findViewById(ResourceIds.radioCardButton));
            choice.findViewById(ResourceIds.fl_remote_control_save_button).performClick();
            assertEquals(JsonParser.parseString("{\"command\": \"assignCommandToKey\", \"buttonUid\": \"key-1\", \"commandToBeAssigned\": "
                    + "{\"triggerType\": \"shortPress\", \"commands\": [{\"command\": \"activateAlarmSystem\"}]}}"), JsonParser.parseString(sent("key-1")));
        } finally { DialogHelperFactory.newDialogHelper().dismissDialog(); KnownUserApp.gateway.shutdown(); }
    }

    // A scene switched off as a press's action: the scene's row opens its sheet (off is offered while the scene is on), off is
    // picked there, the row says so, and the gateway gets the scene's off for the press.
    @Test
    public void aSceneSwitchedOffForAPressSaysSoAndReachesTheGateway() throws Exception {
        try {
            Device button = device("key-1", "Hall switch", DeviceType.REMOTE, null);
            button.setSwitchButtonTriggerTypes(new String[]{"shortPress"});
            app.presence.state.PresenceState evening = new app.presence.state.PresenceState(); // as the scene sync stores it, on now
            evening.setName("scene-7"); evening.setId("Movie night"); evening.setHomeId("scene_icon_1"); evening.setActive(true);
            ((app.presence.state.PresenceStateRepository) KnownUserApp.provided("presenceStateRepositoryProvider")).save(evening);
            pressesOf(button).getChildAt(0).findViewById(ResourceIds.contentLayout).performClick();
            View choice = laidOut(shown(SwitchDeviceActionsFragment.class, tab.screens).getView());
            RecyclerView list = laidOut((RecyclerView) choice.findViewById(ResourceIds.recyclerList));
            tile(list, "Movie night").performClick();
            View states = shown(de.meldalio.smarthomeb2c.automations.actions.AutomationSceneBottomSheetFragment.class, tab.screens).getView();
            RecyclerView offered = laidOut(TitleListBinding.bind(states).recyclerView);
            assertEquals("Switch on|Switch off|", KnownUserApp.texts(offered)); // the scene's two states, in plain words
            offered.getChildAt(1).performClick(); // off, the second of the scene's states
            boolean said = KnownUserApp.waitFor(() -> KnownUserApp.texts(laidOut(list)).contains("Movie night|Switch scene off|"));
            assertTrue(KnownUserApp.texts(list), said);
            choice.findViewById(ResourceIds.fl_remote_control_save_button).performClick();
            JsonObject command = JsonParser.parseString(sent("key-1")).getAsJsonObject().getAsJsonObject("commandToBeAssigned").getAsJsonArray("commands").get(0).getAsJsonObject();
            assertEquals("triggerOffScene scene-7", command.get("command").getAsString() + " " + command.get("sceneId").getAsString());
        } finally { DialogHelperFactory.newDialogHelper().dismissDialog(); KnownUserApp.gateway.shutdown(); }
    }

    // A device's state as a press's action: the device's row offers its states (Switch on, Switch off), and the one picked (the lamp
    // on, while it is off now) is the command the gateway gets for the press.
    @Test
    public void aDeviceStatePickedForAPressReachesTheGatewayAsPicked() throws Exception {
        try {
            Device button = device("key-1", "Hall switch", DeviceType.REMOTE, null);
            button.setSwitchButtonTriggerTypes(new String[]{"shortPress"});
            pressesOf(button, device("plug-1", "Lamp", DeviceType.PLUG, "0")).getChildAt(0).findViewById(ResourceIds.contentLayout).performClick();
            View choice = laidOut(shown(SwitchDeviceActionsFragment.class, tab.screens).getView());
            tile(laidOut((RecyclerView) choice.findViewById(ResourceIds.recyclerList)), "Lamp").performClick();
            View states = shown(SimpleActorBottomSheetFragment.class, tab.screens).getView();
            RecyclerView offered = laidOut(TitleListBinding.bind(states).recyclerView);
            assertEquals("Switch on|Switch off|", KnownUserApp.texts(offered)); // the plug's states, in plain words
            tile(offered, "Switch on").performClick();
            choice.findViewById(ResourceIds.fl_remote_control_save_button).performClick();
            JsonObject command = JsonParser.parseString(sent("key-1")).getAsJsonObject().getAsJsonObject("commandToBeAssigned").getAsJsonArray("commands").get(0).getAsJsonObject();
            assertEquals("turnSwitchOn [\"plug-1\"]", command.get("command").getAsString() + " " + command.get("uids"));
        } finally { DialogHelperFactory.newDialogHelper().dismissDialog(); KnownUserApp.gateway.shutdown(); }
    }

    // A colour lamp as a press's action: the lamp's row opens its colour page, where the brightness is slid down, Done and Save, and
    // the gateway gets the lamp at the brightness the page shows for the press (not an app that stops at Save).
    @Test
    public void aColourLampsBrightnessSetForAPressReachesTheGateway() throws Exception {
        try {
            Device button = device("key-1", "Hall switch", DeviceType.REMOTE, null), lamp = device("bl-1", "Lamp", DeviceType.BULB_DEVICE, null);
            button.setSwitchButtonTriggerTypes(new String[]{"shortPress"});
            lamp.setHue("120"); lamp.setSaturation("50"); lamp.setBrightness("80");
            pressesOf(button, lamp).getChildAt(0).findViewById(ResourceIds.contentLayout).performClick();
            View choice = laidOut(shown(SwitchDeviceActionsFragment.class, tab.screens).getView());
            KnownUserApp.press(tile(laidOut((RecyclerView) choice.findViewById(ResourceIds.recyclerList)), "Lamp")); // later than DialogPresenter's 200 ms after the button's page
            int level = slideBrightness(shown(BelnoVexDetailDialog.class, tab.screens).getView(), 0.3f).getProgress();
            KnownUserApp.pressShown(shown(SceneDeviceDetailsFragment.class, tab.screens).getView(), "Done");
            choice.findViewById(ResourceIds.fl_remote_control_save_button).performClick();
            JsonObject command = JsonParser.parseString(sent("key-1")).getAsJsonObject().getAsJsonObject("commandToBeAssigned").getAsJsonArray("commands").get(0).getAsJsonObject();
            assertEquals("setBulbValue [\"bl-1\"] " + level, command.get("deviceCommand").getAsString() + " " + command.get("uids") + " " + command.get("brightness").getAsString());
            assertTrue(level + " %", level > 0 && level < 80);
        } finally { DialogHelperFactory.newDialogHelper().dismissDialog(); KnownUserApp.gateway.shutdown(); }
    }

    /** The page of the wall button (the first of the devices) with the button selected; its list of presses. */
    private RecyclerView pressesOf(Device... devices) throws InterruptedException {
        View page = laidOut(tab.open(tab.openTab(devices), devices[0].getDeviceName(), SwitchDevicesFragment.class).getView());
        laidOut((RecyclerView) page.findViewById(ResourceIds.switch_devices_list)).getChildAt(0).performClick(); // the button
        return laidOut((RecyclerView) page.findViewById(ResourceIds.switch_devices_second_list));
    }

    // The page shows the action the gateway holds for a button's press: the device, its room and the state it is set to, the press under it.
    // A press's action is removed by swiping its row aside: a dialog asks first (its message and its remove and cancel buttons),
    // and once confirmed the gateway holds no command for that press.
    @Test
    public void anActionSwipedAsideAndConfirmedIsRemovedAtTheGateway() throws Exception {
        try {
            RecyclerView slots = pressWithTheGatewaysLampAction();
            View row = slots.getChildAt(0);
            assertTrue(row.findViewById(ResourceIds.subtitleText).getTop() >= row.findViewById(ResourceIds.titleText).getBottom()); // the press under its action
            for (int[] e : new int[][]{{MotionEvent.ACTION_DOWN, 1000}, {MotionEvent.ACTION_MOVE, 900}, {MotionEvent.ACTION_MOVE, 600}, {MotionEvent.ACTION_MOVE, 300}, {MotionEvent.ACTION_UP, 300}})
                slots.dispatchTouchEvent(MotionEvent.obtain(0, 0, e[0], e[1], 10, 0)); // a swipe to the left across the press's row
            AlertDialog ask = (AlertDialog) shown(GenericDialog.class, tab.screens).getDialog();
            String texts = KnownUserApp.texts(ask.getWindow().getDecorView());
            assertTrue(texts, texts.contains("Remove this action from the button?|") && texts.contains("Cancel|"));
            assertEquals("Remove", ask.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString()); // the removal, as the page takes it
            ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            assertEquals(JsonParser.parseString("{\"command\": \"assignCommandToKey\", \"buttonUid\": \"key-1\", \"commandToBeAssigned\": "
                    + "{\"triggerType\": \"shortPress\", \"commands\": []}}"), JsonParser.parseString(sent("key-1")));
        } finally { DialogHelperFactory.newDialogHelper().dismissDialog(); KnownUserApp.gateway.shutdown(); KnownUserApp.answers.clear(); }
    }

    // The press's action removed while the press again has one too (the home state away): the gateway keeps the press again's
    // command as it held it (not a command, value and control "null").
    @Test
    public void aPressRemovedKeepsThePressAgainsCommandAsTheGatewayHeldIt() throws Exception {
        try {
            JsonObject kept = keptOnRemoving(pressWithTheGatewaysLampAction(", " + AWAY), 0);
            assertEquals("setHomeState AWAY", kept.get("command").getAsString() + " " + kept.get("homeState").getAsString());
            assertFalse(kept.toString(), kept.has("value") || kept.has("control"));
        } finally { DialogHelperFactory.newDialogHelper().dismissDialog(); KnownUserApp.gateway.shutdown(); KnownUserApp.answers.clear(); }
    }

    // The press again's action removed while the press has the home state away: the gateway keeps the press's command as it held it.
    @Test
    public void aPressAgainRemovedKeepsThePressCommandAsTheGatewayHeldIt() throws Exception {
        try {
            JsonObject kept = keptOnRemoving(pressesHeld(AWAY + ", " + LAMP_ON, "Living: Lamp On|Trigger press again|"), 1);
            assertEquals("setHomeState AWAY", kept.get("command").getAsString() + " " + kept.get("homeState").getAsString());
        } finally { DialogHelperFactory.newDialogHelper().dismissDialog(); KnownUserApp.gateway.shutdown(); KnownUserApp.answers.clear(); }
    }

    // The press's action that the gateway holds (the lamp on) saved again as the choice offers it: the gateway gets the lamp on as it
    // held it (not a value "null").
    @Test
    public void aPressesActionSavedAgainReachesTheGatewayWithoutAValueNull() throws Exception {
        try {
            pressWithTheGatewaysLampAction().getChildAt(0).findViewById(ResourceIds.contentLayout).performClick();
            laidOut(shown(SwitchDeviceActionsFragment.class, tab.screens).getView()).findViewById(ResourceIds.fl_remote_control_save_button).performClick();
            JsonObject command = JsonParser.parseString(sent("key-1")).getAsJsonObject().getAsJsonObject("commandToBeAssigned").getAsJsonArray("commands").get(0).getAsJsonObject();
            assertEquals("turnSwitchOn [\"plug-1\"] null", command.get("deviceCommand").getAsString() + " " + command.get("uids") + " " + command.get("value"));
        } finally { DialogHelperFactory.newDialogHelper().dismissDialog(); KnownUserApp.gateway.shutdown(); KnownUserApp.answers.clear(); }
    }

    private static final String AWAY = "{\"command\": \"setHomeState\", \"homeState\": \"AWAY\"}", LAMP_ON = "{\"command\": \"turnSwitchOn\", \"uids\": [\"plug-1\"]}";

    /** The command the gateway is left with for the other press, once the action in the row is swiped aside and its removal confirmed. */
    private JsonObject keptOnRemoving(RecyclerView slots, int row) throws InterruptedException {
        int y = slots.getChildAt(row).getTop() + 10;
        for (int[] e : new int[][]{{MotionEvent.ACTION_DOWN, 1000}, {MotionEvent.ACTION_MOVE, 900}, {MotionEvent.ACTION_MOVE, 600}, {MotionEvent.ACTION_MOVE, 300}, {MotionEvent.ACTION_UP, 300}})
            slots.dispatchTouchEvent(MotionEvent.obtain(0, 0, e[0], e[1], y, 0)); // a swipe to the left across the row
        ((AlertDialog) shown(GenericDialog.class, tab.screens).getDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        return JsonParser.parseString(sent("key-1")).getAsJsonObject().getAsJsonObject("commandToBeAssigned").getAsJsonArray("commands").get(0).getAsJsonObject();
    }

    // The gateway tells of a changed key binding (here another key's): the page reads the bindings again as the app announces them,
    // and still shows the lamp for the press, as the gateway holds it (not every press emptied, as while the bindings are read).
    @Test
    public void aKeyBindingChangedAtTheGatewayLeavesThePagesActionsAsTheGatewayHoldsThem() throws Exception {
        Disposable page = null;
        try {
            RecyclerView slots = pressWithTheGatewaysLampAction();
            BlockingQueue<CountDownLatch> announced = new LinkedBlockingQueue<>();
            page = EventBus.INSTANCE.listen(KeyBindingEvent.class).subscribe(e -> { // after the page's own listener: the app
                CountDownLatch read = new CountDownLatch(1); announced.add(read); read.await(5, TimeUnit.SECONDS); }); // goes on once it read them
            Object events = KnownUserApp.provided("smartHomeServiceHelperProvider"); // the gateway's event, as the event listener hands it on
            Method handle = events.getClass().getDeclaredMethod("handleEvent", com.bradero.client.ServiceGatewayEvent.class);
            handle.setAccessible(true);
            handle.invoke(events, new ServiceGatewayEventImpl("gw-1", "de/meldalio/smarthome/event/key/unbind", null, Map.of("uuid", "key-2")));
            for (CountDownLatch read; (read = announced.poll(3, TimeUnit.SECONDS)) != null; read.countDown()) ShadowLooper.idleMainLooper();
            assertTrue(KnownUserApp.texts(laidOut(slots)), KnownUserApp.waitFor(() -> KnownUserApp.texts(laidOut(slots)).startsWith("Living: Lamp On|Trigger press|")));
        } finally { if (page != null) page.dispose(); DialogHelperFactory.newDialogHelper().dismissDialog(); KnownUserApp.gateway.shutdown(); KnownUserApp.answers.clear(); }
    }

    /** A wall button's page with its button selected, once the gateway's action for its press (the lamp on, then any press again's given) shows; its list of presses. */
    private RecyclerView pressWithTheGatewaysLampAction(String... pressAgain) throws InterruptedException {
        return pressesHeld(LAMP_ON + String.join("", pressAgain), "Living: Lamp On|Trigger press|");
    }

    /** A wall button's page with its button selected, once the gateway's short-press commands for it show (the row given); its list of presses. */
    private RecyclerView pressesHeld(String commands, String row) throws InterruptedException {
        KnownUserApp.answers.put("listKeyBindings", "\"result\": {\"state\": \"ok\", \"result\": [{\"buttonUid\": \"key-1\", \"triggerType\": \"shortPress\", "
                + "\"lastTriggerTime\": 0, \"commands\": [" + commands + "]}]}");
        Device button = device("key-1", "Hall switch", DeviceType.REMOTE, null), lamp = device("plug-1", "Lamp", DeviceType.PLUG, "0");
        button.setSwitchButtonTriggerTypes(new String[]{"shortPress"});
        lamp.setRoomName("Living");
        View page = laidOut(tab.open(tab.openTab(button, lamp), "Hall switch", SwitchDevicesFragment.class).getView());
        RecyclerView buttons = laidOut((RecyclerView) page.findViewById(ResourceIds.switch_devices_list)), slots = page.findViewById(ResourceIds.switch_devices_second_list);
        assertTrue(KnownUserApp.waitFor(() -> { // once the gateway's bindings are in
            buttons.getChildAt(0).performClick();
            return KnownUserApp.texts(laidOut(slots)).contains(row);
        }));
        return slots;
    }
}
