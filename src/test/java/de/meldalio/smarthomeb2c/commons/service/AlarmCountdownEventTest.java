package de.meldalio.smarthomeb2c.commons.service;

import static org.junit.Assert.*;

import app.alarm.countdown.CountdownTimer;
import app.dashboard.alarm.AlarmAppletViewModel;
import com.bradero.client.impl.connection.notification.ServiceGatewayEventImpl;
import de.meldalio.smarthomeb2c.commons.KnownUserApp;
import java.util.Map;
import org.junit.Test; import org.junit.runner.RunWith;
import org.robolectric.annotation.Config; import org.robolectric.shadows.ShadowLooper;

@RunWith(KnownUserApp.WithKeyStore.class)
@Config(application = KnownUserApp.class)
public class AlarmCountdownEventTest {

    // The gateway reports the alarm system arming with 30 s to go: the dashboard's alarm card counts down from 30, and its tile, as
    // the app's graph builds it, shows the seconds left in words beside its Cancel.
    @Test
    public void anArmingCountdownFromTheGatewayReachesTheDashboardsAlarmCard() throws Exception {
        KnownUserApp.awaitStart();
        AlarmAppletViewModel card = (AlarmAppletViewModel) KnownUserApp.provided("alarmAppletViewModelProvider");
        de.meldalio.smarthomeb2c.dashboard.applets.alarm.AlarmApplet tile = de.meldalio.smarthomeb2c.alarm.AlarmTileArmingTest.tile();
        ((SmartHomeServiceHelper) KnownUserApp.provided("smartHomeServiceHelperProvider")).handleEvent(new ServiceGatewayEventImpl("gw-1",
                "de/meldalio/smarthome/event/alarm_system_arming_countdown", null, Map.of("remaining", "30.0")));
        ShadowLooper.idleMainLooper();
        CountdownTimer shown = card.getStateLiveData().get();
        assertTrue(shown != null && shown.isRunning() && shown.getRemainingSeconds() == 30);
        String timer = KnownUserApp.texts(tile.getAppletBinding().timerView);
        assertTrue(timer, timer.matches("\\d+ seconds\\|Cancel\\|"));
    }
}
