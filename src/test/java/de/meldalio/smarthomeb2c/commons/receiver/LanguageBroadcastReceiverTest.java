package de.meldalio.smarthomeb2c.commons.receiver;

import static org.junit.Assert.*;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import de.meldalio.smarthomeb2c.commons.BraderoApplication;
import de.meldalio.smarthomeb2c.commons.KnownUserApp;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;
import java.util.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(KnownUserApp.WithKeyStore.class)
@Config(application = KnownUserApp.class)
public class LanguageBroadcastReceiverTest {

    @Test
    public void aLocaleChangeRecreatesTheNotificationChannelsAndRenewsAnEarlierPushRegistrationOnly() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        NotificationManager notifications = context.getSystemService(NotificationManager.class);
        KnownUserApp.awaitStart(); // the app's start has made its channels (not an earlier test's app: their starts end with them)
        RxJavaPlugins.setComputationSchedulerHandler(s -> new TestScheduler()); // holds back the registration's retries (every 5 s)
        TestScheduler io = new TestScheduler(); // the registration's background work, run here below: each check reads all it did
        RxJavaPlugins.setIoSchedulerHandler(s -> io);
        try {
            LanguageBroadcastReceiver receiver = new LanguageBroadcastReceiver(); // injects from the started app's graph
            for (NotificationChannel channel : notifications.getNotificationChannels()) notifications.deleteNotificationChannel(channel.getId());
            BraderoApplication.getInstance().getAppComponent().getPreferencesProvider().putBoolean("pref_push_registered", true);

            receiver.onReceive(context, new Intent(Intent.ACTION_TIMEZONE_CHANGED)); // not a locale change
            io.triggerActions();
            assertTrue(Collections.disjoint(channels(notifications), ALARM_CHANNELS)); // the app's start may add others meanwhile
            assertEquals(0, keysSent());

            receiver.onReceive(context, new Intent(Intent.ACTION_LOCALE_CHANGED));
            assertTrue(channels(notifications).toString(), channels(notifications).containsAll(ALARM_CHANNELS));
            io.triggerActions();
            assertEquals(1, keysSent()); // the registration starts by handing the gateway the app's push key

            BraderoApplication.getInstance().getAppComponent().getPreferencesProvider().putBoolean("pref_push_registered", false);
            receiver.onReceive(context, new Intent(Intent.ACTION_LOCALE_CHANGED)); // never registered: nothing to renew
            io.triggerActions();
            assertEquals(1, keysSent()); // no second registration
        } finally {
            RxJavaPlugins.reset();
            KnownUserApp.gateway.shutdown();
        }
    }

    private static final List<String> ALARM_CHANNELS = List.of("smarthome_alarm_activated", "smarthome_alarm_deactivated",
            "smarthome_alarm_detected", "smarthome_alarm", "smarthome_default_notification");

    private static Set<String> channels(NotificationManager notifications) {
        Set<String> ids = new HashSet<>();
        for (NotificationChannel channel : notifications.getNotificationChannels()) ids.add(channel.getId());
        return ids;
    }

    private static int keysSent() { return Collections.frequency(new ArrayList<>(KnownUserApp.commands), "setPushApplicationKey"); }
}
