package de.meldalio.smarthomeb2c.commons.service;

import static org.junit.Assert.*;

import app.devicemenu.DeviceRepository;
import com.bradero.client.impl.connection.notification.ServiceGatewayEventImpl;
import de.meldalio.smarthome.android.data.remotecontrol.Room2;
import de.meldalio.smarthomeb2c.commons.KnownUserApp;
import java.util.Map;
import org.junit.Test; import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

@RunWith(KnownUserApp.WithKeyStore.class)
@Config(application = KnownUserApp.class)
public class RoomTemperatureEventTest {

    // The gateway reports a room's new temperature: the room of the remote-control screen's rooms (the device repository's) has it.
    @Test
    public void aRoomTemperatureFromTheGatewayReachesTheRemoteControlRooms() throws Exception {
        KnownUserApp.awaitStart();
        Room2 living = new Room2(); living.setUuid("r1"); living.setTemperature("19.0");
        ((DeviceRepository) KnownUserApp.provided("deviceRepositoryProvider")).saveFolder(living);
        ((SmartHomeServiceHelper) KnownUserApp.provided("smartHomeServiceHelperProvider")).handleEvent(new ServiceGatewayEventImpl("gw-1",
                "de/meldalio/smarthome/event/room_temperature", null, Map.of("room", "r1", "temperature", "21.5")));
        assertEquals("21.5", living.getTemperature());
    }
}
