/*
 * Starts the service inside the manifest's own app, so its handlers come from that app's graph,
 * then feeds it two intents and checks the activity each one starts. A create-scene request opens
 * the start screen with the flag passed on and no notification mark. A push flagged as coming from
 * the background, with only a title and no link, url or eventType, still opens the start screen,
 * but marked as a notification. Each getNextStartedActivity call takes one started intent, so the
 * second call sees only the second push's result.
 */
package de.meldalio.smarthomeb2c.commons.pushmessaging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import de.meldalio.smarthomeb2c.startup.StartScreenActivityRx;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowApplication;

@RunWith(de.meldalio.smarthomeb2c.commons.KnownUserApp.StartEnds.class) // the app from the manifest, whose start ends with the test
public class PushMessageIntentServiceTest {

    // The service gets its silent-push handlers from the app's graph; the first that takes a push ends it.
    @Test
    public void aScenePushOpensTheStartScreenAndABackgroundPushOpensItAsANotification() {
        PushMessageIntentService service = Robolectric.buildService(PushMessageIntentService.class).create().get();
        ShadowApplication app = Shadows.shadowOf(service.getApplication());

        service.onHandleWork(new Intent().putExtra("extra_key_navigate_create_scene", true));
        Intent started = app.getNextStartedActivity();
        assertEquals(StartScreenActivityRx.class.getName(), started.getComponent().getClassName());
        assertTrue(started.getBooleanExtra("extra_key_navigate_create_scene", false));
        assertFalse(started.hasExtra("notification"));

        service.onHandleWork(new Intent().putExtra("RedirectActivity.fromBackground", true).putExtra("title", "t"));
        started = app.getNextStartedActivity();
        assertEquals(StartScreenActivityRx.class.getName(), started.getComponent().getClassName());
        assertTrue(started.getBooleanExtra("notification", false));
    }
}
