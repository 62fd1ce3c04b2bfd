package de.meldalio.smarthomeb2c.activation.gateway.found;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import de.meldalio.smarthomeb2c.activation.GatewayActivationActivity;
import de.meldalio.smarthomeb2c.activation.gateway.usecases.DiscoverDevices;
import de.meldalio.smarthomeb2c.commons.KnownUserApp;
import de.meldalio.speedport.UpnpDevice;
import java.lang.reflect.Field;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.simpleframework.xml.core.Persister;

/** The found-gateway screen that the search opens for the one Home Base it found on the local network. */
@RunWith(KnownUserApp.WithKeyStore.class)
@Config(application = KnownUserApp.class)
public class FoundGatewayTest {

    @Test
    public void theFoundScreenNamesTheSerialNumberOfTheGatewayFound() throws Exception {
        try {
            UpnpDevice found = new Persister().read(UpnpDevice.class, "<root><URLBase>http://gateway.invalid/</URLBase><device><deviceType>"
                    + "urn:InternetGatewayDevice:1</deviceType><modelName>bradero</modelName><serialNumber>SN-7</serialNumber></device></root>");
            Field gateways = DiscoverDevices.class.getDeclaredField("gateways"); // what the search screen's UPnP multicast run leaves
            gateways.setAccessible(true);
            ((Map<String, UpnpDevice>) gateways.get(KnownUserApp.provided("discoverDevicesProvider"))).put("SN-7", found);
            GatewayActivationActivity activity = Robolectric.buildActivity(GatewayActivationActivity.class).setup().get();
            activity.navigator.showFoundGateway(activity.getSupportFragmentManager(), "SN-7"); // as the search opens it for one gateway
            shadowOf(Looper.getMainLooper()).idle();

            String shown = KnownUserApp.texts(activity.getSupportFragmentManager().findFragmentByTag(FoundGatewayFragment.TAG).requireView());
            assertTrue(shown, shown.contains("SN-7"));
        } finally { KnownUserApp.gateway.shutdown(); }
    }
}
