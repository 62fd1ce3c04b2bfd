/*
 * Exercises the two widget receivers, injected from the started app's graph, against a gateway
 * whose plugin commands are recorded in KnownUserApp.pluginCommands. The presence receiver flips
 * the home state on each call and sends setHomeState. The scenes receiver turns a widget scene id
 * into a scene command and marks the call pending in preferences. When the call finishes it stores
 * the outcome and clears the pending id. A last click with a foreign action, run with background
 * work drained by hand, must send nothing. The finally block resets the Rx schedulers and shared
 * gateway state.
 */
package de.meldalio.smarthomeb2c.commons.receiver;

import static de.meldalio.smarthomeb2c.commons.KnownUserApp.waitFor;
import static org.junit.Assert.*;

import android.content.Context;
import android.content.Intent;
import com.google.gson.JsonObject;
import de.meldalio.smarthomeb2c.commons.KnownUserApp;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;
import java.util.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

@RunWith(KnownUserApp.WithKeyStore.class)
@Config(application = KnownUserApp.class)
public class WidgetBroadcastReceiversTest {

    @Test
    public void thePresenceWidgetTogglesTheHomeStateAndASceneWidgetClickRunsItsSceneAndStoresTheOutcome() throws Exception {
        try {
            Context context = RuntimeEnvironment.getApplication();
            ProfileWidgetBroadcastReceiver presence = new ProfileWidgetBroadcastReceiver(); // injects from the started app's graph
            // Starting at home makes the first toggle go to away, so the recorded states read AWAY
            // then PRESENT.
            presence.homePresence.setAtHome();
            presence.onReceive(context, new Intent());
            assertTrue(presence.homePresence.isAway());
            // The command is sent off the calling thread, so waitFor polls the record instead of
            // asserting at once.
            assertTrue(waitFor(() -> sent("setHomeState", "homeState").size() == 1));
            presence.onReceive(context, new Intent());
            assertTrue(waitFor(() -> sent("setHomeState", "homeState").size() == 2));
            assertEquals(List.of("AWAY", "PRESENT"), sent("setHomeState", "homeState")); // the gateway's words

            SituationsWidgetBroadcastReceiver scenes = new SituationsWidgetBroadcastReceiver();
            // The id 12ON becomes triggerOnScene with sceneId 12, as asserted below: the trailing
            // ON or OFF picks the command and the rest is the scene.
            scenes.onReceive(context, new Intent("de.meldalio.smarthome.WIDGET_CLICK").putExtra("widget_scene_id", "12ON"));
            assertEquals("12ON", scenes.preferencesProvider.getString("EXTRA_KEY_WIDGET_CALL_IN_PROGRESS_ID", null)); // widgets show it pending
            assertTrue(waitFor(() -> scenes.preferencesProvider.getString("EXTRA_KEY_WIDGET_CALL_IN_PROGRESS_ID", null) == null));
            assertEquals(List.of("12"), sent("triggerOnScene", "sceneId"));
            assertTrue(scenes.preferencesProvider.getBoolean("widget_intent_extra_call_success", false));
            assertEquals("12ON", scenes.preferencesProvider.getString("widget_intent_extra_favorite_call_id", null));

            // The gateway now answers triggerOffScene with a JSON-RPC error, so the pending id is
            // still cleared but the stored success turns false.
            KnownUserApp.answers.put("triggerOffScene", "\"error\": {\"code\": -32000, \"message\": \"scene unknown\"}");
            scenes.onReceive(context, new Intent("de.meldalio.smarthome.WIDGET_CLICK").putExtra("widget_scene_id", "12OFF"));
            assertTrue(waitFor(() -> scenes.preferencesProvider.getString("EXTRA_KEY_WIDGET_CALL_IN_PROGRESS_ID", null) == null));
            assertEquals(List.of("12"), sent("triggerOffScene", "sceneId"));
            assertFalse(scenes.preferencesProvider.getBoolean("widget_intent_extra_call_success", true)); // the widget shows the failure

            // With no command expected, waiting cannot prove absence; draining the io work and the
            // main looper by hand means any command would already be recorded.
            TestScheduler io = new TestScheduler(); // a scene call's background work, run below
            RxJavaPlugins.setIoSchedulerHandler(s -> io);
            scenes.onReceive(context, new Intent("other.WIDGET_CLICK").putExtra("widget_scene_id", "12ON")); // not the widget's action
            io.triggerActions(); ShadowLooper.idleMainLooper();
            // Still only the single triggerOnScene from the 12ON click.
            assertEquals(1, sent("triggerOnScene", "sceneId").size());
        } finally { RxJavaPlugins.reset(); KnownUserApp.gateway.shutdown(); KnownUserApp.answers.clear(); }
    }

    /**
     * Returns the given member of every recorded command with this name, in order; it iterates a
     * copy because the gateway may add commands meanwhile.
     */
    private static List<String> sent(String command, String member) {
        List<String> values = new ArrayList<>();
        for (JsonObject c : new ArrayList<>(KnownUserApp.pluginCommands)) {
            if (command.equals(c.get("command").getAsString())) values.add(c.get(member).getAsString());
        }
        return values;
    }
}
