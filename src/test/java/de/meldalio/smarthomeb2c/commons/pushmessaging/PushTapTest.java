/*
 * Follows a push from FCM to the screen in two legs. The QueuedWork shadow captures the intents
 * that PushMessageReceiver and RedirectActivity enqueue, and the test hands each one in turn to
 * PushMessageIntentService.onHandleWork. In the first leg, the received message is broadcast as
 * DISPLAY_MESSAGE carrying the notification body, and nothing is started. In the second, that
 * broadcast's extras launch RedirectActivity as a tap would, and its queued work opens the start
 * screen as a notification that keeps the push's eventType.
 */
package de.meldalio.smarthomeb2c.commons.pushmessaging;

import static org.junit.Assert.*;

import android.app.job.JobInfo;
import android.app.job.JobWorkItem;
import android.content.Intent;

import com.google.firebase.messaging.RemoteMessage;

import de.meldalio.smarthomeb2c.commons.ui.RedirectActivity;
import de.meldalio.smarthomeb2c.startup.StartScreenActivityRx;

import java.util.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = PushTapTest.QueuedWork.class)
public class PushTapTest {

    /** The platform's job queue, whose Robolectric stand-in drops the work handed to it: this one keeps it. */
    @Implements(className = "android.app.JobSchedulerImpl", isInAndroidSdk = false)
    public static class QueuedWork extends ShadowJobScheduler.ShadowJobSchedulerImpl {
        /**
         * Static so the test can read what the framework-created shadow recorded.
         */
        public static final List<Intent> work = Collections.synchronizedList(new ArrayList<>());
        /**
         * Records the work item's intent, then defers to the parent shadow so scheduling still
         * behaves as before.
         */
        @Implementation @Override public int enqueue(JobInfo job, JobWorkItem item) { work.add(item.getIntent()); return super.enqueue(job, item); }
    }

    private final List<Intent> work = QueuedWork.work;

    // FCM hands a push to PushMessageReceiver; with the app open, the open screen is told; a tap goes through RedirectActivity.
    @Test
    public void aPushWithTheAppOpenIsBroadcastToTheScreenAndItsTapOpensTheStartScreenWithIt() {
        PushMessageIntentService service = Robolectric.buildService(PushMessageIntentService.class).create().get();
        ShadowApplication app = Shadows.shadowOf(service.getApplication());
        // Cleared first because the static list keeps work queued by earlier tests in the same
        // run.
        work.clear();
        Robolectric.buildService(PushMessageReceiver.class).create().get().onMessageReceived(new RemoteMessage("m1", "s",
                Map.of("eventType", "alarm_smoke", "title", "Smoke"), new RemoteMessage.Notification("Smoke", "Smoke in the hall")));
        // The receiver's enqueue is the first queued item; running it here puts the service's
        // handling on the test thread.
        service.onHandleWork(work.remove(0));
        Intent told = app.getBroadcastIntents().get(app.getBroadcastIntents().size() - 1);
        assertEquals("de.meldalio.smarthomeb2c.DISPLAY_MESSAGE", told.getAction());
        assertEquals("Smoke in the hall", told.getStringExtra("message"));
        assertNull(app.getNextStartedActivity());

        // Starting RedirectActivity with the broadcast's extras mimics the tap; the work it
        // enqueues is the next item taken.
        Robolectric.buildActivity(RedirectActivity.class, new Intent().putExtras(told)).create();
        service.onHandleWork(work.remove(0));
        Intent started = app.getNextStartedActivity();
        assertEquals(StartScreenActivityRx.class.getName(), started.getComponent().getClassName());
        assertTrue(started.getBooleanExtra("notification", false));
        assertEquals("alarm_smoke", started.getStringExtra("eventType"));
    }
}
