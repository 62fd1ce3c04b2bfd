package de.meldalio.networking.factories;

import static de.meldalio.smarthomeb2c.commons.KnownUserApp.*;
import static org.junit.Assert.*;

import app.device.lifx.LifxCleanDevice;
import app.devicemenu.DeviceRepository;
import de.meldalio.smarthomeb2c.commons.KnownUserApp; import de.meldalio.smarthomeb2c.commons.ui.MainMenuActivity; import de.meldalio.smarthomeb2c.startup.StartScreenActivityRx;
import org.junit.*; import org.junit.runner.RunWith;
import org.robolectric.Robolectric; import org.robolectric.annotation.Config;

@RunWith(KnownUserApp.WithKeyStore.class)
@Config(application = KnownUserApp.class)
public class LifxCleanFromGatewayTest {

    // One room with a colour lamp's LIFX clean (the gateway's type timer), its cycle running 5 more minutes
    private static final String ROOMS = "[{\"result\": {\"r1\": {\"uuid\": \"r1\", \"name\": \"Living\", \"devices\": {\"lc1\": {\"type\": \"timer\", "
            + "\"uuid\": \"lc1\", \"parent_uuid\": \"p1\", \"name\": \"Lamp clean\", \"status\": \"online\", \"duration\": 300}}}}}, {\"result\": []}]";

    @After public void stopGateway() throws Exception { gateway.shutdown(); answers.clear(); }

    // The app knows the clean timer under its lamp (whose pages find it by the parent) with the time its cycle has left
    @Test
    public void aLampsCleanTimerListedByTheGatewayKeepsItsLampAndTimeLeft() throws Exception {
        online();
        roomsFromGateway(ROOMS);
        Robolectric.buildActivity(StartScreenActivityRx.class).setup();
        Robolectric.buildActivity(MainMenuActivity.class).setup();
        DeviceRepository devices = (DeviceRepository) provided("deviceRepositoryProvider");
        assertTrue(waitFor(() -> devices.getDevice("lc1") != null));
        LifxCleanDevice clean = (LifxCleanDevice) devices.getDevice("lc1");
        assertEquals("p1", clean.getParentUuid());
        assertEquals(300, clean.getDuration());
    }
}
