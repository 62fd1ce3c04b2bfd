package de.meldalio.smarthomeb2c.commons.fragment;

import static org.junit.Assert.*;

import android.net.*;
import android.view.ViewGroup;
import androidx.fragment.app.FragmentActivity;
import com.google.gson.JsonObject;
import de.meldalio.networking.enums.RemoteConfigType;
import de.meldalio.smarthome.android.data.remotecontrol.VirtualButton;
import de.meldalio.smarthome.android.event.enums.TaskType;
import de.meldalio.smarthome.android.event.success.KeyDevicePressedSuccessEvent;
import de.meldalio.smarthomeb2c.commons.*;
import de.meldalio.smarthomeb2c.keydevice.KeyDevicePairingDialog;
import java.util.*;
import java.util.function.BooleanSupplier;
import org.junit.Test; import org.junit.runner.RunWith;
import org.robolectric.*; import org.robolectric.annotation.Config; import org.robolectric.shadows.*;

@RunWith(KnownUserApp.WithKeyStore.class)
@Config(application = KnownUserApp.class)
public class KeyDevicePairingTest {

    private RemoteSelectionFragment profiles; // the screen that opens the dialog and takes its command
    private KeyDevicePairingDialog dialog;

    @Test
    public void aRemotesTwoKeysAreTaughtWhileTheGatewayHoldsItsKeyServiceAndTheirCommandsReachIt() throws Exception {
        try {
            open();
            assertEquals(20, sent("interruptKeyService", 1).get(0).get("duration").getAsInt()); // the key service waits for the presses
            await(() -> step(1).isShown()); // then the first key's step
            press("k1"); press("k1"); press("k2"); press("k2"); // each key pressed, then confirmed
            assertEquals(0, sent("interruptKeyService", 2).get(1).get("duration").getAsInt()); // handed back to the gateway
            dialog.getView().findViewById(app.resources.ResourceIds.message_text).performClick(); // leaving the confirmed dialog
            ShadowLooper.idleMainLooper();
            List<JsonObject> assigned = sent("assignCommandToKey", 2);
            Map<String, String> states = new HashMap<>();
            for (JsonObject a : assigned) states.put(a.get("buttonUid").getAsString(), a.getAsJsonObject("commandToBeAssigned").get("homeState").getAsString());
            assertEquals(Map.of("k1", "AWAY", "k2", "PRESENT"), states);
        } finally { KnownUserApp.gateway.shutdown(); KnownUserApp.answers.clear(); }
    }

    private void open() throws Exception {
        ConnectivityManager network = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkCapabilities online = ShadowNetworkCapabilities.newInstance(); // the phone is online
        Shadows.shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        Shadows.shadowOf(network).setNetworkCapabilities(network.getActiveNetwork(), online);
        BraderoApplication shared = BraderoApplication.getInstance();
        for (String key : List.of("k1", "k2")) { // the remote's keys as the room sync stores them
            VirtualButton b = new VirtualButton(); b.setUuid(key); b.setName("Key " + key); b.setParentUuid("remote-1");
            shared.getAppComponent().getDeviceRegistry().addDevice(b);
        }
        profiles = new RemoteSelectionFragment();
        shared.getAppComponent().injectRemoteSelectionFragment(profiles);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        dialog = KeyDevicePairingDialog.newInstance(null, null, RemoteConfigType.PROFILE, profiles); // as its add button does
        profiles.utils.getDialogHelper().showFragment(host.getSupportFragmentManager(), dialog, "remote_device_dialog", true);
        ShadowLooper.idleMainLooper();
        step(0).findViewById(resources.ResourceIds.start_button).performClick();
    }

    private android.view.View step(int index) {
        return ((ViewGroup) dialog.getView().findViewById(app.resources.ResourceIds.button_container)).getChildAt(index);
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) { Thread.sleep(50); ShadowLooper.idleMainLooper(); }
        assertTrue(done.getAsBoolean());
    }

    private void press(String key) {
        KeyDevicePressedSuccessEvent press = (KeyDevicePressedSuccessEvent) TaskType.KEY_DEVICE_PRESS.getSuccessEvent();
        press.setDeviceId(key); press.setParentId("remote-1"); // as the gateway's key event sets it
        profiles.eventBus.post(press);
        ShadowLooper.idleMainLooper();
    }

    private static List<JsonObject> sent(String command, int count) throws InterruptedException {
        List<JsonObject> found = new ArrayList<>();
        for (int i = 0; i < 100; i++) {
            found.clear();
            for (JsonObject c : new ArrayList<>(KnownUserApp.pluginCommands)) if (command.equals(c.get("command").getAsString())) found.add(c);
            if (found.size() >= count) break;
            Thread.sleep(50); ShadowLooper.idleMainLooper();
        }
        assertEquals(command, count, found.size());
        return found;
    }
}
