/*
 * Tests LoadDeviceTask, which fetches a device description from a location URL and reports back to
 * a DeviceDiscovery, either with a parsed device or as a failure. A MockWebServer named router
 * serves the descriptions. The discovery is a subclass of the real one whose two report methods
 * also count down a shared latch, and each device found is added to a list, so awaitReport can
 * wait for either outcome. A parsed description, an unreachable host and a 404 status are each
 * traced.
 */
package de.meldalio.speedport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
// The manifest's BraderoApplication is not in the build yet (build-excludes.txt): a plain Application hosts this test.
@Config(application = android.app.Application.class)
public class DeviceDiscoveryTest {

    private final MockWebServer router = new MockWebServer();
    private final List<UpnpDevice> found = new CopyOnWriteArrayList<>();
    /**
     * A count of one: the first report of either kind, success or failure, releases awaitReport.
     */
    private final CountDownLatch reported = new CountDownLatch(1);
    // the real discovery, watched where LoadDeviceTask reports back to it
    private final DeviceDiscovery discovery = new DeviceDiscovery(RuntimeEnvironment.getApplication()) {
        @Override
        void addDevice(UpnpDevice device) {
            super.addDevice(device);
            found.add(device);
            reported.countDown();
        }

        @Override
        void reportFailedDevice() {
            super.reportFailedDevice();
            reported.countDown();
        }
    };

    @After
    public void tearDown() throws Exception {
        router.shutdown();
    }

    /**
     * Alternates idling the main looper with 50 ms waits on the latch, for up to 100 rounds (about
     * 5 s plus the idling), so a report posted to the main thread gets to run; returns false if no
     * report arrived.
     */
    private boolean awaitReport() throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (reported.await(50, TimeUnit.MILLISECONDS)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void theDescriptionAtALocationIsReadIntoADeviceKeepingItsLocation() throws Exception {
        // The description holds an unknown element besides the known ones, so the read has to pass
        // over elements it does not map; url() on the next line starts the server, since it was
        // not started by hand.
        router.enqueue(new MockResponse().setBody("<root><device><deviceType>urn:telekom-de:device:TO_InternetGatewayDevice:2</deviceType>"
                + "<friendlyName>Router</friendlyName><manufacturer>Maker</manufacturer><unknown/></device></root>"));
        String location = router.url("/desc/root.xml").toString();
        new LoadDeviceTask(location, discovery).loadDevice();
        assertTrue(awaitReport());
        assertEquals("/desc/root.xml", router.takeRequest().getPath());
        assertEquals(1, found.size());
        assertEquals("Router", found.get(0).getFriendlyName());
        assertEquals("urn:telekom-de:device:TO_InternetGatewayDevice:2", found.get(0).getDeviceType());
        // The device keeps the full URL it was loaded from, with scheme, host and port.
        assertEquals(location, found.get(0).getLocationURL());
    }

    @Test
    public void anUnreachableLocationIsReportedAsFailedSoTheDiscoveryCanFinish() throws Exception {
        // Starting and then shutting the server leaves a URL on a port where nothing listens, so
        // the connection fails.
        router.start();
        String location = router.url("/desc.xml").toString();
        router.shutdown();
        new LoadDeviceTask(location, discovery).loadDevice();
        assertTrue(awaitReport());
        // A failure comes back through reportFailedDevice, which counts down the latch without
        // adding a device.
        assertTrue(found.isEmpty());
    }

    @Test
    public void anErrorStatusIsReportedAsFailedSoTheDiscoveryCanFinish() throws Exception {
        // A 404 counts as a failure even though the connection succeeds.
        router.enqueue(new MockResponse().setResponseCode(404));
        new LoadDeviceTask(router.url("/desc.xml").toString(), discovery).loadDevice();
        assertTrue(awaitReport());
        assertTrue(found.isEmpty());
    }
}
