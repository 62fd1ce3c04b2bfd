package de.meldalio.smarthomeb2c.commons.fragment.messageSettings;

import static de.meldalio.smarthomeb2c.commons.KnownUserApp.waitFor;
import static org.junit.Assert.*;

import android.net.*;
import android.view.*;
import android.widget.Switch;
import androidx.fragment.app.FragmentManager;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonObject;
import de.meldalio.smarthomeb2c.R;
import de.meldalio.smarthomeb2c.commons.KnownUserApp;
import de.meldalio.smarthomeb2c.commons.business.api.DashboardSync;
import de.meldalio.smarthomeb2c.commons.ui.MainMenuActivity;
import de.meldalio.smarthomeb2c.commons.view.DefaultRuleView;
import de.meldalio.smarthomeb2c.navigation.MoreScreensFragment;
import de.meldalio.smarthomeb2c.startup.StartScreenActivityRx;
import java.util.*;
import org.junit.Test; import org.junit.runner.RunWith;
import org.robolectric.*; import org.robolectric.annotation.Config; import org.robolectric.shadows.*;

@RunWith(KnownUserApp.WithKeyStore.class)
@Config(application = KnownUserApp.class)
public class NotificationRulesTest {

    // Settings > notifications lists the gateway's security rules that have a text, in their fixed order (smoke detector rules
    // are not kept), and switching one off tells the gateway to deactivate that rule.
    @Test
    public void theGatewaysSecurityRulesAreListedInOrderAndSwitchingOneOffDeactivatesItOnTheGateway() throws Exception {
        KnownUserApp.answers.put("SMHM/listRules", "\"result\": [{\"id\": \"MotionDetectorEvent\", \"category\": \"Security\", \"active\": \"true\"},"
                + " {\"id\": \"SmokeDetectorEvent\", \"category\": \"Security\", \"active\": \"true\"}, {\"id\": \"NoTextRule\", \"category\": \"Security\", \"active\": \"true\"},"
                + " {\"id\": \"WindowSituationEvent\", \"category\": \"Security\", \"active\": \"false\"}]");
        KnownUserApp.online(); // the phone is online
        java.lang.reflect.Field synced = DashboardSync.class.getDeclaredField("lastDetailSyncTime"); // a new process: no rule sync yet
        synced.setAccessible(true);
        synced.setLong(null, 0); // (it outlives an app in this JVM and holds back a sync within 10 s of the last)
        try {
            Robolectric.buildActivity(StartScreenActivityRx.class).setup();
            MainMenuActivity main = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
            FragmentManager screens = main.getSupportFragmentManager();
            ((BottomNavigationView) main.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.nav_more);
            ShadowLooper.idleMainLooper();
            ((MoreScreensFragment) screens.findFragmentByTag("tag_more_screens_fragment")).binding.settingsMenuItem.performClick();
            ShadowLooper.idleMainLooper();
            screens.findFragmentByTag("settings_menu_fragment").getView().findViewById(R.id.container3).performClick();
            ShadowLooper.idleMainLooper();
            List<DefaultRuleView> rules = rulesShown(screens.findFragmentByTag("tag_rules_fragment").getView()); // the gateway's rules came in
            assertEquals("[WindowSituationEvent, MotionDetectorEvent]", rules.stream().map(DefaultRuleView::getRuleId).collect(java.util.stream.Collectors.toList()).toString());

            Switch motion = (Switch) ((ViewGroup) rules.get(1).findViewById(R.id.rule_toggle_bar)).getChildAt(1);
            assertTrue(motion.isChecked());
            motion.performClick(); // off
            assertTrue(waitFor(() -> activations().size() == 1));
            assertEquals("[\"MotionDetectorEvent\",false]", activations().get(0).get("params").toString());
        } finally { KnownUserApp.gateway.shutdown(); KnownUserApp.answers.clear(); }
    }

    // Settings > notifications with the gateway's motion rule: below the screen's other settings, the user scrolls to the rule's
    // switch and switches the rule off where the switch shows.
    @Test
    public void aRulesSwitchScrolledToSwitchesTheRuleOffWhereItShows() throws Exception {
        KnownUserApp.answers.put("SMHM/listRules", "\"result\": [{\"id\": \"MotionDetectorEvent\", \"category\": \"Security\", \"active\": \"true\"}]");
        KnownUserApp.online();
        java.lang.reflect.Field synced = DashboardSync.class.getDeclaredField("lastDetailSyncTime"); // a new process: no rule sync yet
        synced.setAccessible(true); synced.setLong(null, 0);
        try {
            Robolectric.buildActivity(StartScreenActivityRx.class).setup();
            MainMenuActivity main = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
            View motion = ((ViewGroup) rulesShown(PushForAlarmSettingTest.openMessageSettings(main).getView()).get(0).findViewById(R.id.rule_toggle_bar)).getChildAt(1);
            motion.requestRectangleOnScreen(new android.graphics.Rect(0, 0, motion.getWidth(), motion.getHeight()), true); // scrolled to
            KnownUserApp.tapWhereShown(motion);
            assertTrue(waitFor(() -> activations().size() == 1));
            assertEquals("[\"MotionDetectorEvent\",false]", activations().get(0).get("params").toString());
        } finally { KnownUserApp.gateway.shutdown(); KnownUserApp.answers.clear(); }
    }

    /** The rule rows the settings screen shows, once the gateway's rules came in. */
    private static List<DefaultRuleView> rulesShown(View settings) throws InterruptedException {
        List<DefaultRuleView> rules = new ArrayList<>();
        assertTrue(waitFor(() -> { rules.clear(); ruleViews(settings, rules); return !rules.isEmpty(); }));
        return rules;
    }

    private static List<JsonObject> activations() {
        List<JsonObject> sent = new ArrayList<>();
        for (JsonObject call : new ArrayList<>(KnownUserApp.calls)) if ("SMHM/activateRule".equals(call.get("method").getAsString())) sent.add(call);
        return sent;
    }

    private static void ruleViews(View v, List<DefaultRuleView> found) {
        if (v instanceof DefaultRuleView && v.isShown()) found.add((DefaultRuleView) v);
        else if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) ruleViews(((ViewGroup) v).getChildAt(i), found);
    }
}
