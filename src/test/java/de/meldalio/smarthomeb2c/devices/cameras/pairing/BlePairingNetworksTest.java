package de.meldalio.smarthomeb2c.devices.cameras.pairing;

import static org.junit.Assert.*;

import android.bluetooth.*;
import android.bluetooth.le.*;
import androidx.recyclerview.widget.RecyclerView;
import de.meldalio.smarthomeb2c.commons.KnownUserApp;
import java.util.*;
import java.util.concurrent.TimeUnit;
import okhttp3.mockwebserver.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

@RunWith(KnownUserApp.WithKeyStore.class)
@Config(application = KnownUserApp.class)
public class BlePairingNetworksTest {

    // The camera's Bluetooth set-up (opened by the set-up page with the camera's name as target) finds the camera, unlocks it with
    // the keys from the vendor's key service and lists the Wi-Fi networks that the camera sees, for the user to pick one.
    @Test
    public void theCamerasBluetoothSetUpListsTheWifiNetworksTheCameraSees() throws Exception {
        try (MockWebServer keys = new MockWebServer()) { // the vendor's key service
            RecyclerView networks = networksListed(keys, cameraService()).findViewById(app.resources.ResourceIds.listRecycler);
            assertTrue(KnownUserApp.texts(networks.getChildAt(0)).startsWith("Home Wifi|")); // the network's name, then its (hidden) status
            assertEquals("/v2/device/ble_encryption_keys?access_token=t0k3n", keys.takeRequest().getPath());
        }
    }

    // In the camera's Bluetooth set-up, the Wi-Fi network tapped in the list asks for its password (EnterPasswordDialog), whose OK is
    // off until the user types; the password typed and OK tapped, the camera is sent the network with that password (encrypted with
    // the key service's keys), and the set-up says in words that it connects; once the camera is on the network it says that the
    // camera restarts, hands the camera its bind key, and closes once the camera is registered.
    @Test
    public void aNetworksPasswordTypedInTheSetUpIsSentAndTheCameraJoinsTheNetwork() throws Exception {
        try (MockWebServer keys = new MockWebServer()) {
            BluetoothGattService service = cameraService();
            BlePairingActivity setUp = networksListed(keys, service);
            KnownUserApp.tapWhereShown(((RecyclerView) setUp.findViewById(app.resources.ResourceIds.listRecycler)).getChildAt(0));
            androidx.fragment.app.DialogFragment ask = (androidx.fragment.app.DialogFragment) setUp.getSupportFragmentManager().findFragmentByTag("tag_password_dialog");
            assertNotNull("the network's tap asks for no password", ask);
            androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) ask.getDialog();
            assertTrue(KnownUserApp.texts(dialog.getWindow().getDecorView()).contains("Password for Home Wifi|"));
            android.widget.Button ok = dialog.getButton(android.app.AlertDialog.BUTTON_POSITIVE);
            assertFalse("OK is on before the user typed", ok.isEnabled());
            ((android.widget.EditText) dialog.findViewById(de.meldalio.smarthomeb2c.R.id.editText)).setText("s3cret!");
            characteristic(service, "a000").setValue("C=41217;R=0".getBytes()); // the camera took the network, and still connects to it
            KnownUserApp.tapWhereShown(ok);
            String sent = new String(characteristic(service, "a400").getValue());
            assertTrue(sent, sent.startsWith("M=") && sent.endsWith(";S=s4lt"));
            javax.crypto.Cipher aes = javax.crypto.Cipher.getInstance("AES/CBC/NoPadding");
            aes.init(javax.crypto.Cipher.DECRYPT_MODE, new javax.crypto.spec.SecretKeySpec("0123456789abcdef".getBytes(), "AES"), new javax.crypto.spec.IvParameterSpec("0123456789abcdef".getBytes()));
            assertEquals("0=41217;I=Home%20Wifi;M=1;S=4;E=2;K=s3cret%21", new String(aes.doFinal(Base64.getDecoder().decode(sent.substring(2, sent.indexOf(';'))))).trim());
            String shown = KnownUserApp.texts(setUp.getWindow().getDecorView());
            assertTrue(shown, shown.contains("|Connecting to the network…|"));
            characteristic(service, "a103").setValue("S=1".getBytes()); // on the network
            ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
            shown = KnownUserApp.texts(setUp.getWindow().getDecorView());
            assertTrue(shown, shown.contains("|Restarting the camera…|"));
            assertEquals("b1nd", new String(characteristic(service, "a303").getValue()));
            characteristic(service, "a304").setValue("E=0;S=11".getBytes()); // registered
            ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
            assertTrue("the set-up stays open", setUp.isFinishing());
        }
    }

    // The camera's Bluetooth set-up that finds no camera in its search (10 s) tells the user so, in words, and its OK closes the set-up.
    @Test
    public void aSetUpThatFindsNoCameraSaysSoAndItsOkClosesIt() throws Exception {
        try (MockWebServer keys = new MockWebServer()) {
            BlePairingActivity setUp = setUpOpened(keys);
            ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
            android.app.AlertDialog told = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
            assertTrue("the set-up tells nothing", told != null && told.isShowing());
            String words = KnownUserApp.texts(told.getWindow().getDecorView());
            assertTrue(words, words.contains("Camera not found|No camera was found nearby."));
            KnownUserApp.tapWhereShown(told.getButton(android.app.AlertDialog.BUTTON_POSITIVE));
            assertTrue("OK left the set-up open", setUp.isFinishing());
        }
    }

    /** The camera's Bluetooth service: unlock, last action, encrypted message, its access points (the network Home Wifi), and its
     *  Wi-Fi and registration steps. */
    private static BluetoothGattService cameraService() {
        BluetoothGattService service = new BluetoothGattService(UUID.randomUUID(), BluetoothGattService.SERVICE_TYPE_PRIMARY);
        Map<String, String> values = Map.of("a001", "M=0;C=ch4llenge", "a000", "C=40961;R=0", "a400", "",
                "a100", "N=1;P=1;L=I=Home%20Wifi,P=70,S=4,M=1,E=2", "a101", "I=Home%20Wifi", "a102", "", "a103", "S=2", "a303", "", "a304", "E=0;S=1");
                // unlock, last action, encrypted message, access points, Wi-Fi settings, connect, connection (connecting), registration, its state
        for (Map.Entry<String, String> v : values.entrySet()) {
            BluetoothGattCharacteristic c = new BluetoothGattCharacteristic(UUID.fromString("0000" + v.getKey() + "-0000-1000-8000-00805f9b34fb"),
                    BluetoothGattCharacteristic.PROPERTY_READ | BluetoothGattCharacteristic.PROPERTY_WRITE, 0);
            c.setValue(v.getValue().getBytes());
            service.addCharacteristic(c);
        }
        return service;
    }

    private static BluetoothGattCharacteristic characteristic(BluetoothGattService service, String id) {
        return service.getCharacteristic(UUID.fromString("0000" + id + "-0000-1000-8000-00805f9b34fb"));
    }

    /** The set-up opened for the camera DCS-cam, its keys from this key service; it says that it searches for the camera. */
    private static BlePairingActivity setUpOpened(MockWebServer keys) {
        Shadows.shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        keys.enqueue(new MockResponse().setBody("{\"data\": {\"key\": \"MDEyMzQ1Njc4OWFiY2RlZg==\", \"iv\": \"MDEyMzQ1Njc4OWFiY2RlZg==\", \"s\": \"s4lt\"}}"));
        BlePairingActivity setUp = Robolectric.buildActivity(BlePairingActivity.class, BlePairingActivity.Companion.createIntent(
                RuntimeEnvironment.getApplication(), keys.url("/").toString(), "t0k3n", "b1nd", "1234", "DCS-cam")).setup().get();
        ShadowLooper.idleMainLooper();
        String searching = KnownUserApp.texts(setUp.getWindow().getDecorView());
        assertTrue(searching, searching.contains("|Searching for the camera…|"));
        return setUp;
    }

    /** The set-up opened ({@link #setUpOpened}), the phone finding the camera with this service, once it lists the camera's one network. */
    private static BlePairingActivity networksListed(MockWebServer keys, BluetoothGattService service) throws Exception {
        BlePairingActivity setUp = setUpOpened(keys);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        BluetoothDevice camera = adapter.getRemoteDevice("00:11:22:33:44:55");
        Shadows.shadowOf(camera).setName("DCS-cam");
        for (ScanCallback scan : Shadows.shadowOf(adapter.getBluetoothLeScanner()).getScanCallbacks()) scan.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, new ScanResult(camera, null, -50, 0));
        Shadows.shadowOf(Shadows.shadowOf(camera).getBluetoothGatts().get(0)).addDiscoverableService(service);
        Shadows.shadowOf(camera).simulateGattConnectionChange(BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED);

        RecyclerView networks = setUp.findViewById(app.resources.ResourceIds.listRecycler);
        assertTrue(KnownUserApp.waitFor(() -> { // a frame (16 ms) passes each round, as on the phone
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
            return networks.getChildCount() == 1; }));
        return setUp;
    }
}
