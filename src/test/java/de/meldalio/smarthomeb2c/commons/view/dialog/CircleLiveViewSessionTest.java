/*
 * Drives a Robolectric main activity to a Circle camera's details page and checks that pressing
 * play makes the app open an HTTPS tunnel to the camera cloud host. The emulated network is marked
 * online, and only that host is routed through a MockWebServer acting as an HTTP proxy. A room and
 * a streaming camera are then seeded through the injected device manager, and the multi-device
 * dialog is opened for the camera's parent. The finally block restores the default proxy selector
 * and closes the servers and the dialog, whether or not the assertions pass.
 */
package de.meldalio.smarthomeb2c.commons.view.dialog;

import static org.junit.Assert.*;

import android.view.ViewGroup;
import androidx.fragment.app.*;
import de.meldalio.networking.beans.*;
import de.meldalio.networking.enums.DeviceType;
import de.meldalio.smarthomeb2c.R;
import de.meldalio.smarthomeb2c.commons.BraderoApplication;
import de.meldalio.smarthomeb2c.commons.KnownUserApp;
import de.meldalio.smarthomeb2c.commons.fragment.CameraDetailsFragmentRemote;
import de.meldalio.smarthomeb2c.commons.ui.MainMenuActivity;
import java.io.IOException;
import java.net.*;
import java.util.*;
import java.util.concurrent.TimeUnit;
import okhttp3.mockwebserver.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.*;

@RunWith(KnownUserApp.WithKeyStore.class)
@Config(application = KnownUserApp.class)
public class CircleLiveViewSessionTest {

    // Play on a Circle camera's details page asks the camera cloud for a WebRTC session of the camera's accessory (the tunnel to
    // the cloud opens once the request is built: with no accessory id in its path, Retrofit refuses to build it).
    @Test
    public void playOnACircleCamerasDetailsPageAsksTheCameraCloudForASession() throws Exception {
        DialogHelperFactory.newDialogHelper().dismissDialog(); // the shared dialog container, which an earlier test may have left open
        android.net.ConnectivityManager network = RuntimeEnvironment.getApplication().getSystemService(android.net.ConnectivityManager.class);
        android.net.NetworkCapabilities internet = ShadowNetworkCapabilities.newInstance(); // the phone is online
        Shadows.shadowOf(internet).addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET);
        Shadows.shadowOf(internet).addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        // The capabilities are attached to the active network so that connectivity checks in the
        // app see a validated internet connection.
        Shadows.shadowOf(network).setNetworkCapabilities(network.getActiveNetwork(), internet);
        MockWebServer proxy = new MockWebServer(); // the way out to the camera cloud (its client takes the selector when first built)
        ProxySelector system = ProxySelector.getDefault();
        ProxySelector.setDefault(new ProxySelector() {
            @Override public List<Proxy> select(URI uri) {
                // Every other host gets NO_PROXY, so only requests for the camera cloud host reach
                // the mock proxy.
                return List.of(!"api.cameras.example".equals(uri.getHost()) ? Proxy.NO_PROXY : new Proxy(Proxy.Type.HTTP, new InetSocketAddress(proxy.getHostName(), proxy.getPort())));
            }
            @Override public void connectFailed(URI uri, SocketAddress sa, IOException e) { }
        });
        try {
            MainMenuActivity main = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
            // This dialog is never shown; it only receives the injected deviceManager and utils
            // that the test reaches through it.
            MultiDeviceDetailsDialog probe = new MultiDeviceDetailsDialog();
            BraderoApplication.getInstance().getDeviceComponent().inject(probe);
            Room living = new Room(); living.setUuid("r1"); living.setName("Living");
            // The parent uuid "p1" is the key later passed to showMultiDeviceDialog, which is how
            // this camera ends up on the opened page.
            Device camera = new Device(); camera.setUuid("circle_c1"); camera.setDeviceName("Circle"); camera.setRoomUuid("r1"); camera.setParentUuid("p1");
            camera.setType(DeviceType.CAMERA); camera.setStatus(true); camera.setSupportsStreaming(true);
            camera.setLogitechAccessoryId("acc-1"); camera.setLogitechApiKey("key-1"); camera.setWebRtcAuthToken("Bearer rtc-1");
            probe.deviceManager.syncRoomInfo(new RoomInfo(new ArrayList<>(List.of(camera)), new ArrayList<>(), new ArrayList<>(List.of(living))), null);

            probe.utils.getAppDialogController().showMultiDeviceDialog(main.getSupportFragmentManager(), "p1", 0);
            // Idling runs the pending fragment transactions, so the details fragment exists before
            // it is looked up.
            ShadowLooper.idleMainLooper();
            CameraDetailsFragmentRemote details = CameraDetailsPageTest.find(main.getSupportFragmentManager(), CameraDetailsFragmentRemote.class);
            // The timeline view is taken as the first child of the container, and its play button
            // is clicked.
            ViewGroup timeline = (ViewGroup) ((ViewGroup) details.getView().findViewById(app.resources.ResourceIds.camera_timeline_container)).getChildAt(0);
            timeline.findViewById(R.id.play_button).performClick();

            // This waits up to ten seconds for the first request to arrive; null means nothing
            // reached the proxy.
            RecordedRequest asked = proxy.takeRequest(10, TimeUnit.SECONDS);
            assertNotNull("no session request left the phone", asked);
            // For an HTTPS target the client first asks the proxy to CONNECT to host:443, so the
            // tunnel request line is all the proxy can see.
            assertEquals("CONNECT api.cameras.example:443 HTTP/1.1", asked.getRequestLine());
        } finally {
            // The system selector is restored so that later tests in the same JVM don't route the
            // camera cloud host to a proxy that has been shut down.
            ProxySelector.setDefault(system); proxy.shutdown();
            DialogHelperFactory.newDialogHelper().dismissDialog(); KnownUserApp.gateway.shutdown();
        }
    }
}
