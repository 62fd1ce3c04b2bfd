package de.meldalio.smarthomeb2c.commons.fragment;

import static de.meldalio.smarthomeb2c.commons.KnownUserApp.waitFor;
import static org.junit.Assert.*;

import android.net.*; import android.view.*; import androidx.fragment.app.FragmentActivity; import app.resources.ResourceIds;
import com.google.gson.JsonObject; import de.meldalio.networking.enums.RemoteConfigType; import de.meldalio.smarthome.android.data.remotecontrol.*;
import de.meldalio.smarthome.android.event.enums.TaskType; import de.meldalio.smarthome.android.event.success.KeyDevicePressedSuccessEvent;
import de.meldalio.smarthomeb2c.commons.*; import de.meldalio.smarthomeb2c.commons.view.dialog.DialogHelperFactory; import de.meldalio.smarthomeb2c.keydevice.KeyDevicePairingDialog;
import java.util.*; import java.util.function.BooleanSupplier; import org.junit.*; import org.junit.runner.RunWith;
import org.robolectric.*; import org.robolectric.annotation.Config; import org.robolectric.shadows.*;

@RunWith(KnownUserApp.WithKeyStore.class)
@Config(application = KnownUserApp.class)
public class KeyDevicePairingTest {
    private RemoteSelectionFragment profiles; // the screen that opens the dialog (its add button) and takes its command
    private KeyDevicePairingDialog dialog; // shown in the app's shared dialog container, which each test leaves closed
    @After public void shutDown() throws Exception { DialogHelperFactory.newDialogHelper().dismissDialog(); KnownUserApp.gateway.shutdown(); KnownUserApp.answers.clear(); }

    @Test
    public void aRemotesTwoKeysAreTaughtWhileTheGatewayHoldsItsKeyServiceAndTheirCommandsReachIt() throws Exception {
        open(null);
        assertEquals(20, sent("interruptKeyService", 1).get(0).get("duration").getAsInt()); // the key service waits for the presses
        KnownUserApp.shownWithText(step(1), "Away"); KnownUserApp.shownWithText(step(1), "Press the key on your remote for this."); // the first key's step names what it will set
        press("k1"); KnownUserApp.shownWithText(step(1), "Press the same key again to confirm it.");
        press("k1"); KnownUserApp.shownWithText(step(1), "At home"); KnownUserApp.shownWithText(step(1), "Now press the key on your remote for this."); // and so does the second's
        press("k2"); press("k2"); // each key pressed, then confirmed
        assertEquals("Key k2|Home state|", KnownUserApp.texts(step(2))); // the confirmation: the key and what the remote now sets
        assertEquals(0, sent("interruptKeyService", 2).get(1).get("duration").getAsInt()); // handed back to the gateway
        leave();
        Map<String, String> states = new HashMap<>(); // the first key sets AWAY, the second PRESENT
        for (JsonObject a : sent("assignCommandToKey", 2)) states.put(a.get("buttonUid").getAsString(), a.getAsJsonObject("commandToBeAssigned").get("homeState").getAsString());
        assertEquals(Map.of("k1", "AWAY", "k2", "PRESENT"), states);
    }

    @Test
    public void aKeyOtherThanTheOneToConfirmAndTheFirstKeyAgainAreRefusedInWords() throws Exception {
        open(null);
        press("k1"); press("k2"); KnownUserApp.shownWithText(dialog.getView(), "That was another key. Please press the same key again.");
        press("k1"); press("k1"); KnownUserApp.shownWithText(dialog.getView(), "That is the first key. Please press another key.");
        press("k2"); press("k2"); leave(); // the second key is still taught
        sent("assignCommandToKey", 2);
    }

    @Test
    public void keysAlreadyBoundAreOfferedForOverrideAndUnboundAtTheGatewayBeforeTheyAreTaughtAgain() throws Exception {
        open("setHomeState"); // the remote's keys are already bound: the first switches the home state,
        BraderoApplication.getInstance().getAppComponent().getDeviceRegistry().getRemoteByUuid("k2").setCommandType("activateAlarmSystem"); // the second arms the alarm
        press("k1"); assertTrue(step(3).isShown()); KnownUserApp.shownWithText(step(3), "Home state"); // the key is taken: choose again or take it over
        override(); press("k1"); press("k2"); KnownUserApp.shownWithText(step(3), "Alarm"); // so is the second key
        override(); press("k2"); leave();
        sent("assignCommandToKey", 2);
        List<String> order = new ArrayList<>(KnownUserApp.commands); order.retainAll(List.of("SetKeyBindingsCommand", "assignCommandToKey"));
        assertEquals(List.of("SetKeyBindingsCommand", "SetKeyBindingsCommand", "assignCommandToKey", "assignCommandToKey"), order);
    }

    @Test
    public void aKeyAlreadyBoundCanBeLeftForAnotherOne() throws Exception {
        open("setHomeState");
        press("k1"); KnownUserApp.tapWhereShown(dialog.getView(), "Choose another key"); // the key is taken: the user keeps it as it is
        assertEquals(20, sent("interruptKeyService", 2).get(1).get("duration").getAsInt()); // the key service waits for another key
    }

    @Test
    public void afterTheKeyServiceTimedOutRetryTappedWhereItShowsTeachesTheKeysAgain() throws Exception {
        open(null);
        sent("interruptKeyService", 1);
        ShadowLooper.idleMainLooper(21, java.util.concurrent.TimeUnit.SECONDS); // no key pressed within the 20 s
        KnownUserApp.tapWhereShown(dialog.getView(), "Try again");
        assertEquals(20, sent("interruptKeyService", 2).get(1).get("duration").getAsInt()); // the key service waits again
        press("k1"); press("k1"); press("k2"); press("k2"); leave();
        assertEquals(2, sent("assignCommandToKey", 2).size());
    }

    @Test
    public void savingSelectedRemotesUnbindsOnlyTheOtherKeyWithTheSameCommand() throws Exception {
        KnownUserApp.online(); app.di7.AppComponent component = BraderoApplication.getInstance().getAppComponent();
        DeviceRegistry devices = component.getDeviceRegistry(); devices.clearAll();
        for (String key : List.of("k1", "k2")) { VirtualButton b = new VirtualButton(); b.setUuid(key); b.setParentUuid("remote-1"); b.setCommandType("setHomeState"); b.setActive(true); devices.addDevice(b); }
        component.injectRemoteSelectionFragment(profiles = new RemoteSelectionFragment());
        profiles.remoteBusiness.saveRemoteControls(List.of(devices.getRemoteByUuid("k1"))); // as Done saves the selected remote's key
        assertTrue(waitFor(() -> devices.getRemoteByUuid("k2").getCommandType() == null)); // the conflicting key is released
        assertEquals("setHomeState", devices.getRemoteByUuid("k1").getCommandType()); // the saved key keeps its command
    }

    private void open(String boundTo) throws Exception {
        KnownUserApp.online(); // the phone is online
        app.di7.AppComponent component = BraderoApplication.getInstance().getAppComponent();
        DeviceRegistry devices = component.getDeviceRegistry(); devices.clearAll();
        for (String key : List.of("k1", "k2")) { // the remote's keys as the room sync stores them
            VirtualButton b = new VirtualButton(); b.setUuid(key); b.setName("Key " + key); b.setParentUuid("remote-1"); b.setCommandType(boundTo); devices.addDevice(b);
        }
        component.injectRemoteSelectionFragment(profiles = new RemoteSelectionFragment());
        dialog = KeyDevicePairingDialog.newInstance(null, null, RemoteConfigType.PROFILE, profiles); // as the add button opens it
        profiles.utils.getDialogHelper().showFragment(Robolectric.buildActivity(FragmentActivity.class).setup().get().getSupportFragmentManager(), dialog, "remote_device_dialog", true);
        ShadowLooper.idleMainLooper();
        KnownUserApp.shownWithText(dialog.getView(), "Cancel"); KnownUserApp.pressShown(step(0), "Start");
        assertTrue(waitFor(() -> step(1).isShown())); // the first key's step, once the gateway holds its key service
    }

    private View step(int index) { return ((ViewGroup) dialog.getView().findViewById(ResourceIds.button_container)).getChildAt(index); }
    private void override() { KnownUserApp.pressShown(step(3), "Override"); }
    private void leave() { KnownUserApp.pressShown(dialog.getView(), "Done"); } // the confirmation's close
    private void press(String key) { // as the gateway's key event reaches the bus
        KeyDevicePressedSuccessEvent press = (KeyDevicePressedSuccessEvent) TaskType.KEY_DEVICE_PRESS.getSuccessEvent();
        press.setDeviceId(key); press.setParentId("remote-1"); profiles.eventBus.post(press); ShadowLooper.idleMainLooper();
    }

    private static List<JsonObject> sent(String command, int count) throws InterruptedException {
        List<JsonObject> found = new ArrayList<>();
        assertTrue(waitFor(() -> { found.clear(); for (JsonObject c : new ArrayList<>(KnownUserApp.pluginCommands)) if (command.equals(c.get("command").getAsString())) found.add(c); return found.size() >= count; }));
        assertEquals(command, count, found.size()); return found;
    }
}
