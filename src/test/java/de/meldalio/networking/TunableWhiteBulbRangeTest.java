package de.meldalio.networking;

import static de.meldalio.smarthomeb2c.commons.KnownUserApp.*;
import static org.junit.Assert.*;

import app.devicemenu.DeviceRepository;
import de.meldalio.smarthome.android.data.remotecontrol.TunableWhiteBulbState;
import de.meldalio.smarthomeb2c.commons.KnownUserApp; import de.meldalio.smarthomeb2c.commons.ui.MainMenuActivity; import de.meldalio.smarthomeb2c.startup.StartScreenActivityRx;
import org.junit.*; import org.junit.runner.RunWith;
import org.robolectric.Robolectric; import org.robolectric.annotation.Config;

@RunWith(KnownUserApp.WithKeyStore.class)
@Config(application = KnownUserApp.class)
public class TunableWhiteBulbRangeTest {

    // One room with a tunable white lamp whose colour temperature runs from 20 to 70 (the share of the light dialog's gradient)
    private static final String ROOMS = "[{\"result\": {\"r1\": {\"uuid\": \"r1\", \"name\": \"Living\", \"devices\": {"
            + "\"tw1\": {\"type\": \"tw_bulb_device\", \"uuid\": \"tw1\", \"name\": \"Lamp\", \"status\": \"online\", \"brightness\": \"50\", "
            + "\"colorTemperature\": \"40\", \"colorTemperatureMin\": 20, \"colorTemperatureMax\": 70}}}}}, {\"result\": []}]";

    @After public void stopGateway() throws Exception { gateway.shutdown(); answers.clear(); }

    // The lamp as the app lists it keeps both bounds of the range the gateway reports, which its light dialog crops the gradient to
    @Test
    public void aTunableWhiteLampKeepsTheColourTemperatureRangeOfTheGateway() throws Exception {
        online();
        roomsFromGateway(ROOMS);
        Robolectric.buildActivity(StartScreenActivityRx.class).setup();
        Robolectric.buildActivity(MainMenuActivity.class).setup();
        DeviceRepository devices = (DeviceRepository) provided("deviceRepositoryProvider");
        assertTrue(waitFor(() -> devices.getDevice("tw1") != null));
        TunableWhiteBulbState lamp = (TunableWhiteBulbState) devices.getDevice("tw1");
        assertEquals(70, lamp.getColorTemperatureMax());
        assertEquals(20, lamp.getColorTemperatureMin());
    }
}
