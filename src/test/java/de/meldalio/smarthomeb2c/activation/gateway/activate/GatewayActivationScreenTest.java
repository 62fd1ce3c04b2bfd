package de.meldalio.smarthomeb2c.activation.gateway.activate;

import static org.junit.Assert.*;

import android.view.View;
import app.resources.ResourceIds;
import app.resources.StringIds;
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
import org.robolectric.shadows.ShadowLooper;
import org.simpleframework.xml.core.Persister;

/** The activation screen that the gateway set-up opens once the gateway is found. */
@RunWith(KnownUserApp.WithKeyStore.class)
@Config(application = KnownUserApp.class)
public class GatewayActivationScreenTest {

    // The activation's title stands below its progress bar (the progress and its percentage), which the user watches while the gateway is activated;
    // on a phone's screen the progress ring shows (of a size) above the title.
    @Test @SuppressWarnings("unchecked")
    public void theActivationsTitleStandsBelowItsProgressBar() throws Exception {
        try {
            Field gateways = DiscoverDevices.class.getDeclaredField("gateways"); // the gateway that the search found
            gateways.setAccessible(true);
            ((Map<String, UpnpDevice>) gateways.get(KnownUserApp.provided("discoverDevicesProvider")))
                    .put("SN-7", new Persister().read(UpnpDevice.class, "<root><URLBase>http://127.0.0.1:9/</URLBase><device><serialNumber>SN-7</serialNumber></device></root>"));
            GatewayActivationActivity activity = Robolectric.buildActivity(GatewayActivationActivity.class).setup().get();
            ShadowLooper.idleMainLooper();
            activity.navigator.showGatewayActivation(activity.getSupportFragmentManager(), "SN-7", "router-pass"); // as the found-gateway screen opens it
            ShadowLooper.idleMainLooper();
            View screen = activity.getSupportFragmentManager().findFragmentByTag(GatewayActivationFragment.TAG).getView();
            String title = activity.getString(StringIds.gateway_activation_progress_title, activity.getString(StringIds.gateway_name));
            assertTrue("the title lies over the progress bar", KnownUserApp.below(screen.findViewById(ResourceIds.appBar), KnownUserApp.shownWithText(screen, title)));
            de.meldalio.smarthomeb2c.commons.RemoteControlTab.laidOut(screen.getRootView()); // a phone's screen
            View ring = screen.findViewById(de.meldalio.smarthomeb2c.R.id.progressView);
            assertTrue("the progress ring has no height", ring.isShown() && ring.getHeight() > 0);
            assertTrue("the title lies over the progress ring", KnownUserApp.below(ring, KnownUserApp.shownWithText(screen, title)));
        } finally { KnownUserApp.gateway.shutdown(); }
    }
}
