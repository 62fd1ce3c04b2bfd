/*
 * Tests of the platform check screen, run against the fake gateway in KnownUserApp: answers maps a
 * command name to the JSON member the gateway replies with, and commands records every command the
 * app sent. The first test reaches the check from the start screen after a refused login; the
 * second opens it twice to show that one check's result does not carry over to the next; the third
 * checks the first start stage's layout. answers and the gateway are static and shared, so each
 * test removes its keys and shuts the gateway down in finally, even when an assertion fails.
 */
package de.meldalio.smarthomeb2c.platform;

import static de.meldalio.smarthomeb2c.commons.KnownUserApp.waitFor;
import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import de.meldalio.smarthomeb2c.R;
import de.meldalio.smarthomeb2c.commons.KnownUserApp;
import de.meldalio.smarthomeb2c.startup.StartScreenActivityRx;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

@RunWith(KnownUserApp.WithKeyStore.class)
@Config(application = KnownUserApp.class)
public class CheckPlatformStateActivityTest {

    /**
     * The login answer is an error, so the start screen starts the platform check for a result.
     * The check stays open while SMHM/getState answers STARTING and finishes with RESULT_OK once
     * it answers INITIALIZED.
     */
    @Test
    public void aGatewayLoginRefusedWhileThePluginStartsOpensThePlatformCheckWhichFinishesOkOnlyOnceThePluginIsInitialized() throws Exception {
        KnownUserApp.online(); // the phone is online
        KnownUserApp.answers.put("login", "\"error\": {\"code\": -32005, \"message\": \"plugin starting\"}");
        KnownUserApp.answers.put("PS/getPlatformState", "\"result\": 100");
        KnownUserApp.answers.put("SMHM/getState", "\"result\": \"STARTING\"");
        try {
            StartScreenActivityRx start = Robolectric.buildActivity(StartScreenActivityRx.class).setup().get();
            ShadowActivity startShadow = Shadows.shadowOf(start);
            // Passing the sent commands as the message means a failure shows how far the start
            // screen got.
            assertTrue(KnownUserApp.commands.toString(), waitFor(() -> startShadow.peekNextStartedActivityForResult() != null));
            ShadowActivity.IntentForResult check = startShadow.getNextStartedActivityForResult();
            assertEquals(CheckPlatformStateActivity.class.getName(), check.intent.getComponent().getClassName());

            // Robolectric only records a started activity, so the check is built here from the
            // captured intent.
            CheckPlatformStateActivity screen = Robolectric.buildActivity(CheckPlatformStateActivity.class, check.intent).setup().get();
            assertTrue(KnownUserApp.commands.toString(), waitFor(() -> KnownUserApp.commands.contains("SMHM/getState")));
            assertFalse(screen.isFinishing()); // the platform is up, the plug-in still starting
            // The screen polls, so its next SMHM/getState reads this new answer without being
            // restarted.
            KnownUserApp.answers.put("SMHM/getState", "\"result\": \"INITIALIZED\"");
            assertTrue(waitFor(screen::isFinishing)); // at the next poll, 5 s later
            assertEquals(Activity.RESULT_OK, Shadows.shadowOf(screen).getResultCode());
        } finally {
            for (String command : new String[]{"login", "PS/getPlatformState", "SMHM/getState"}) KnownUserApp.answers.remove(command);
            KnownUserApp.gateway.shutdown();
        }
    }

    // The platform check opened a second time in the app's life (the gateway restarted again) asks the gateway again and
    // waits for the plug-in, instead of closing at once on the first check's 'initialized'.
    @Test
    public void aSecondPlatformCheckWaitsForThePluginAgain() throws Exception {
        KnownUserApp.online();
        KnownUserApp.answers.put("PS/getPlatformState", "\"result\": 100");
        KnownUserApp.answers.put("SMHM/getState", "\"result\": \"INITIALIZED\"");
        try {
            Intent check = new Intent(RuntimeEnvironment.getApplication(), CheckPlatformStateActivity.class);
            // With INITIALIZED from the start, this first screen should finish after its first
            // poll.
            ActivityController<CheckPlatformStateActivity> first = Robolectric.buildActivity(CheckPlatformStateActivity.class, check).setup();
            assertTrue(waitFor(first.get()::isFinishing)); // the plug-in is up
            first.pause().stop().destroy(); // the check screen goes
            KnownUserApp.answers.put("SMHM/getState", "\"result\": \"STARTING\""); // the gateway restarts
            // Clearing the record means the wait below counts only a getState sent by the second
            // screen, not one left over from the first.
            KnownUserApp.commands.clear();

            // The same intent is used again, so only the new answer differs between the two
            // screens.
            ActivityController<CheckPlatformStateActivity> second = Robolectric.buildActivity(CheckPlatformStateActivity.class, check).setup();
            assertTrue(KnownUserApp.commands.toString(), waitFor(() -> KnownUserApp.commands.contains("SMHM/getState")));
            assertFalse(second.get().isFinishing()); // the plug-in is still starting
            second.pause().stop().destroy(); // and its polling ends with it
        } finally {
            for (String command : new String[]{"PS/getPlatformState", "SMHM/getState"}) KnownUserApp.answers.remove(command);
            KnownUserApp.gateway.shutdown();
        }
    }

    // The platform check opened while the gateway's platform is in its first start stage: the screen shows the stage's title and its
    // description, neither drawn over the other.
    @Test
    public void theFirstStartStagesTitleAndDescriptionAreShownApart() throws Exception {
        KnownUserApp.online();
        KnownUserApp.answers.put("PS/getPlatformState", "\"result\": 1");
        try {
            CheckPlatformStateActivity screen = Robolectric.buildActivity(CheckPlatformStateActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), CheckPlatformStateActivity.class)).setup().get();
            android.view.View content = screen.findViewById(android.R.id.content);
            // The title is formatted with the platform name, as the screen must format it, so the
            // texts can be compared exactly.
            String title = screen.getString(R.string.platform_state_first_title, screen.getString(R.string.platformName));
            // The state arrives asynchronously, so this waits for the title, and on failure it
            // shows the texts that were on screen.
            assertTrue(KnownUserApp.texts(content), waitFor(() -> KnownUserApp.texts(content).contains(title)));
            Rect titleAt = new Rect(), descriptionAt = new Rect();
            KnownUserApp.shownWithText(content, title).getGlobalVisibleRect(titleAt);
            KnownUserApp.shownWithText(content, screen.getString(R.string.platform_state_first_description)).getGlobalVisibleRect(descriptionAt);
            // Rect.intersects counts only overlap of positive area, so a title at top 0 to 100 and
            // a description starting at 100 pass, while a description starting at 90 fails.
            assertFalse(titleAt + " over " + descriptionAt, Rect.intersects(titleAt, descriptionAt));
        } finally {
            KnownUserApp.answers.remove("PS/getPlatformState");
            KnownUserApp.gateway.shutdown();
        }
    }
}
