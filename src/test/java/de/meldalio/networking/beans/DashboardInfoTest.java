/*
 * Checks how DashboardInfo maps a dashboard JSON result after Gson parses it into
 * ResultGetDashboardJson. One case covers the product licence block and its absence. The other
 * covers alarm flags and the camera list, where several values are derived rather than copied.
 */
package de.meldalio.networking.beans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import de.meldalio.networking.json.ResultGetDashboardJson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
// The manifest's BraderoApplication is not in the build yet (build-excludes.txt): a plain Application hosts this test.
@Config(application = android.app.Application.class)
public class DashboardInfoTest {

    /**
     * The prefix ends inside the camera array, so each test closes it, either straight away or
     * after a camera object.
     */
    private static final String SENSORS = "\"activeSmokeDetectors\": true, \"activeCoDetectors\": true,"
            + " \"waterSensorActive\": false, \"frostSensorActive\": false, \"camera_device\": [";

    // as RoomClient.getDashboardInfo reads the inner result
    private static DashboardInfo read(String json) {
        // Gson fills the JSON bean, and the DashboardInfo constructor does the mapping under test.
        return new DashboardInfo(new Gson().fromJson(json, ResultGetDashboardJson.class));
    }

    @Test
    public void theLicenceOfTheDashboardBecomesTheProductConfig() {
        DashboardInfo info = read("{" + SENSORS + "], \"productConfig\": {\"freemium\": true, \"maxNumberOfAutomations\": 5,"
                + " \"mirrorLinkAllowed\": false, \"signature\": \"sig\", \"lastLicenseCheck\": 1700000000000}}");
        ProductConfig config = info.getProductConfig();
        assertTrue(config.isFreemium());
        assertEquals(5, config.getMaxNumberOfAutomations());
        // The mirror-link flag is a Boolean, so it is compared with Boolean.FALSE.
        assertEquals(Boolean.FALSE, config.isMirrorLinkAllowed());
        assertEquals("sig", config.getSignature());
        assertEquals(1700000000000L, config.getLastLicenseCheck());
        // Without a productConfig object the config is null, not an empty default.
        assertNull(read("{" + SENSORS + "]}").getProductConfig());
    }

    @Test
    public void anExplicitAlarmFlagWinsOverTheDetectorStateAndCamerasAreMapped() {
        DashboardInfo info = read("{" + SENSORS + "{\"uuid\": \"cam1\", \"liveViewAosLink\": \"https://cam\","
                + " \"liveStreamingHlsUrl\": {\"url\": \"https://cam/hls\"}, \"liveStreamingDashUrl\": {\"url\": \"https://cam/dash\"},"
                + " \"liveStreamingRtcUrl\": {\"authToken\": \"tok\"}}], \"alarmActiveCo\": false}");
        // No alarmActiveSmoke key is sent, so the smoke alarm follows activeSmokeDetectors being
        // true.
        assertTrue(info.getAlarmActiveSmoke());
        // The explicit alarmActiveCo false wins, even though activeCoDetectors is true.
        assertFalse(info.getAlarmActiveCo());
        Device camera = info.getCamera_device().get(0);
        assertEquals("cam1", camera.getUuid());
        // The expected link is not the raw liveViewAosLink value, so the mapping derives it.
        assertEquals("https://cam/live", camera.getSmartCameraLiveViewLink());
        assertEquals("https://cam/hls", camera.getSmartCameraLiveStreamingHlsUrl());
        // The authToken "tok" comes back with a "Bearer " prefix.
        assertEquals("Bearer tok", camera.getWebRtcAuthToken());
        // The camera counts as on, although the JSON carries no on/off field.
        assertTrue(camera.isCameraOn());
    }
}
