package de.meldalio.smarthomeb2c.messages.view;

import static de.meldalio.smarthomeb2c.commons.KnownUserApp.waitFor;
import static org.junit.Assert.*;

import androidx.fragment.app.FragmentActivity;
import app.resources.ResourceIds;
import de.meldalio.networking.beans.Notification;
import de.meldalio.smarthomeb2c.commons.KnownUserApp;
import de.meldalio.smarthomeb2c.startup.StartScreenActivityRx;
import java.util.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import io.reactivex.plugins.RxJavaPlugins; import io.reactivex.schedulers.TestScheduler;

@RunWith(KnownUserApp.WithKeyStore.class)
@Config(application = KnownUserApp.class)
public class AlarmStopFromMessageTest {

    // The alarm message's deactivate button, wired by the app's graph, through AlarmSystemManager and AlarmSystemClient to the gateway.
    @Test
    public void theDeactivateButtonStopsTheAlarmAtTheGatewayAndOnlyTheGatewaysOkReportsTheAlarmStopped() throws Exception {
        KnownUserApp.online(); // the phone is online
        try {
            Robolectric.buildActivity(StartScreenActivityRx.class).setup(); // the start logs in to the gateway
            assertTrue(waitFor(() -> KnownUserApp.commands.contains("login")));
            KnownUserApp.commands.clear();
            FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
            Notification burglar = new Notification();
            burglar.setMessageId("m1"); burglar.setType("alarm_burglar"); burglar.setReason("window"); burglar.setDate(0L);
            MessageDetailsView view = new MessageDetailsView(activity);
            view.initView(burglar, -1, -1);
            List<Object> stopped = Collections.synchronizedList(new ArrayList<>());
            view.alarmSystemManager.getAlarmDeactivated().subscribe(stopped::add);

            TestScheduler io = new TestScheduler(); // the stop's background call, run below: the check reads what its answer did
            RxJavaPlugins.setIoSchedulerHandler(s -> io);
            KnownUserApp.answers.put("deactivateAlarm", "\"error\": {\"code\": -32000, \"message\": \"plugin busy\"}");
            view.findViewById(ResourceIds.deactivate_alarm_button).performClick();
            io.triggerActions(); ShadowLooper.idleMainLooper(); // the refusal has come back
            assertTrue(KnownUserApp.commands.toString(), KnownUserApp.commands.contains("deactivateAlarm"));
            assertEquals(List.of(), stopped); // a refused stop is not reported as stopped
            RxJavaPlugins.reset();

            KnownUserApp.answers.remove("deactivateAlarm");
            KnownUserApp.commands.clear();
            view.findViewById(ResourceIds.deactivate_alarm_button).performClick();
            assertTrue(waitFor(() -> stopped.size() == 1));
            assertEquals(KnownUserApp.commands.toString(), 1, Collections.frequency(KnownUserApp.commands, "deactivateAlarm")); // one stop; the start may still fetch its dashboard
        } finally {
            RxJavaPlugins.reset();
            KnownUserApp.answers.remove("deactivateAlarm");
            KnownUserApp.gateway.shutdown();
        }
    }
}
