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
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        Shadows.shadowOf(adapter).setEnabled(true);
        BluetoothDevice camera = adapter.getRemoteDevice("00:11:22:33:44:55");
        Shadows.shadowOf(camera).setName("DCS-cam");
        BluetoothGattService service = new BluetoothGattService(UUID.randomUUID(), BluetoothGattService.SERVICE_TYPE_PRIMARY);
        Map<String, String> values = Map.of("a001", "M=0;C=ch4llenge", "a000", "C=40961;R=0", "a400", "",
                "a100", "N=1;P=1;L=I=Home%20Wifi,P=70,S=4,M=1,E=2"); // unlock, last action, encrypted message, access points
        for (Map.Entry<String, String> v : values.entrySet()) {
            BluetoothGattCharacteristic c = new BluetoothGattCharacteristic(UUID.fromString("0000" + v.getKey() + "-0000-1000-8000-00805f9b34fb"),
                    BluetoothGattCharacteristic.PROPERTY_READ | BluetoothGattCharacteristic.PROPERTY_WRITE, 0);
            c.setValue(v.getValue().getBytes());
            service.addCharacteristic(c);
        }
        try (MockWebServer keys = new MockWebServer()) { // the vendor's key service
            keys.enqueue(new MockResponse().setBody("{\"data\": {\"key\": \"MDEyMzQ1Njc4OWFiY2RlZg==\", \"iv\": \"MDEyMzQ1Njc4OWFiY2RlZg==\", \"s\": \"s4lt\"}}"));
            BlePairingActivity setUp = Robolectric.buildActivity(BlePairingActivity.class, BlePairingActivity.Companion.createIntent(
                    RuntimeEnvironment.getApplication(), keys.url("/").toString(), "t0k3n", "b1nd", "1234", "DCS-cam")).setup().get();
            ShadowLooper.idleMainLooper();
            for (ScanCallback scan : Shadows.shadowOf(adapter.getBluetoothLeScanner()).getScanCallbacks()) scan.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, new ScanResult(camera, null, -50, 0));
            Shadows.shadowOf(Shadows.shadowOf(camera).getBluetoothGatts().get(0)).addDiscoverableService(service);
            Shadows.shadowOf(camera).simulateGattConnectionChange(BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED);

            RecyclerView networks = setUp.findViewById(app.resources.ResourceIds.listRecycler);
            assertTrue(KnownUserApp.waitFor(() -> { // a frame (16 ms) passes each round, as on the phone
                ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
                return networks.getChildCount() == 1; }));
            assertTrue(KnownUserApp.texts(networks.getChildAt(0)).startsWith("Home Wifi|")); // the network's name, then its (hidden) status
            assertEquals("/v2/device/ble_encryption_keys?access_token=t0k3n", keys.takeRequest().getPath());
        }
    }
}
