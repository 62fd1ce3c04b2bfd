package de.meldalio.smarthomeb2c.automations.overview;

import static de.meldalio.smarthomeb2c.commons.KnownUserApp.*;
import static org.junit.Assert.*;

import android.view.View;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import de.meldalio.smarthomeb2c.R;
import de.meldalio.smarthomeb2c.commons.KnownUserApp;
import de.meldalio.smarthomeb2c.commons.preference.PreferencesProvider;
import de.meldalio.smarthomeb2c.commons.ui.MainMenuActivity;
import de.meldalio.smarthomeb2c.navigation.MoreScreensFragment;
import de.meldalio.smarthomeb2c.startup.StartScreenActivityRx;
import org.junit.*; import org.junit.runner.RunWith;
import org.robolectric.*; import org.robolectric.annotation.Config; import org.robolectric.shadows.*;

/** More > Automations: the gateway's automations, each with its switch. */
@RunWith(KnownUserApp.WithKeyStore.class)
@Config(application = KnownUserApp.class)
public class AutomationsOverviewTest {
    // "Leaving" is on, "Coming" is paused
    private static final String AUTOMATIONS = "\"result\": {\"state\": \"ok\", \"result\": {\"automations\": [" + automation("a1", "Leaving", true, "AWAY")
            + ", " + automation("a2", "Coming", false, "PRESENT") + "]}}";

    @Before public void gateway() { KnownUserApp.answers.put("listAutomations", AUTOMATIONS); KnownUserApp.online(); }
    @After public void stopGateway() throws Exception { de.meldalio.smarthomeb2c.commons.view.dialog.DialogHelperFactory.newDialogHelper().dismissDialog(); KnownUserApp.gateway.shutdown(); KnownUserApp.answers.clear(); }

    @Test
    public void theOverviewListsTheAutomationsAndASwitchPausesItsAutomation() throws Exception {
        RecyclerView list = overview(false);
        assertTrue(texts(list), texts(list).contains("Leaving") && texts(list).contains("Coming"));
        assertEquals("2 automations|", texts(list.getRootView().findViewById(R.id.automation_count))); // the header counts them
        SwitchCompat leaving = list.getChildAt(0).findViewById(R.id.switchToggle);
        assertTrue(leaving.isChecked());
        leaving.setPressed(true); // the user's tap
        leaving.performClick();
        assertTrue(waitFor(() -> new java.util.ArrayList<>(KnownUserApp.pluginCommands).stream().anyMatch(c -> c.get("command").getAsString().equals("disableAutomation")
                && c.get("automationId").getAsString().equals("a1"))));
    }

    // With "Leaving" on, the overview's header offers Switch all off: tapped where it shows, it pauses both automations at the gateway.
    @Test
    public void theHeadersSwitchAllTappedWhereItShowsPausesEveryAutomationAtTheGateway() throws Exception {
        RecyclerView list = overview(false);
        Thread.sleep(250); // as press: the user reads the list first
        tapWhereShown(de.meldalio.smarthomeb2c.commons.RemoteControlTab.laidOut(list.getRootView()), "Switch all off");
        assertTrue(KnownUserApp.pluginCommands.toString(), waitFor(() -> new java.util.ArrayList<>(KnownUserApp.pluginCommands).stream().anyMatch(c -> c.get("command").getAsString().equals("disableAutomation")
                && c.get("automationIds").toString().equals("[\"a1\",\"a2\"]"))));
    }

    // "Coming" swiped aside in the overview: the delete question names it, and once confirmed the gateway deletes it, its row leaves the list,
    // the header counts one automation and a message tells that it is deleted.
    @Test
    public void anAutomationSwipedAsideAndConfirmedIsDeletedAtTheGateway() throws Exception {
        RecyclerView list = overview(false);
        swipeAside(list, list.getChildAt(1)); // "Coming"
        androidx.fragment.app.FragmentManager fragments = ((androidx.fragment.app.FragmentActivity) list.getContext()).getSupportFragmentManager();
        de.meldalio.smarthomeb2c.commons.view.dialog.GenericDialog ask = null;
        for (androidx.fragment.app.Fragment f : fragments.getFragments()) if (f instanceof de.meldalio.smarthomeb2c.commons.view.dialog.GenericDialog) ask = (de.meldalio.smarthomeb2c.commons.view.dialog.GenericDialog) f;
        assertNotNull("the swipe asks nothing", ask);
        android.app.AlertDialog dialog = (android.app.AlertDialog) ask.getDialog();
        assertTrue(texts(dialog.getWindow().getDecorView()), texts(dialog.getWindow().getDecorView()).contains("Delete automation|Delete the automation Coming?|"));
        assertEquals("Delete|Cancel", dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).getText() + "|" + dialog.getButton(android.content.DialogInterface.BUTTON_NEGATIVE).getText());
        KnownUserApp.answers.put("listAutomations", "\"result\": {\"state\": \"ok\", \"result\": {\"automations\": [" + automation("a1", "Leaving", true, "AWAY") + "]}}"); // the gateway then lists Leaving
        pressShown(dialog.getWindow().getDecorView(), "Delete"); // the question's confirm, by its words
        assertTrue(waitFor(() -> new java.util.ArrayList<>(KnownUserApp.pluginCommands).stream().anyMatch(c -> c.get("command").getAsString().equals("deleteAutomation")
                && c.get("automationId").getAsString().equals("a2"))));
        assertTrue(waitFor(() -> { list.measure(0, 0); list.layout(0, 0, 500, 1000); return texts(list).contains("Leaving") && !texts(list).contains("Coming"); }));
        assertTrue(waitFor(() -> texts(list.getRootView().findViewById(R.id.automation_count)).equals("1 automation|"))); // the header counts the one left
        assertTrue(texts(list.getRootView()), waitFor(() -> texts(list.getRootView()).contains("|Automation deleted|")));
    }

    // The only automation, "Leaving", swiped aside and its deletion confirmed, the gateway then listing none: the overview shows its empty
    // screen (what automations are, and how to make one) in place of the header that counted the automations
    @Test
    public void theLastAutomationDeletedLeavesTheOverviewsEmptyScreen() throws Exception {
        KnownUserApp.answers.put("listAutomations", "\"result\": {\"state\": \"ok\", \"result\": {\"automations\": [" + automation("a1", "Leaving", true, "AWAY") + "]}}");
        RecyclerView list = overview(false, 1);
        swipeAside(list, list.getChildAt(0));
        KnownUserApp.answers.put("listAutomations", "\"result\": {\"state\": \"ok\", \"result\": {\"automations\": []}}");
        androidx.fragment.app.DialogFragment asked = (androidx.fragment.app.DialogFragment) ((androidx.fragment.app.FragmentActivity) list.getContext()).getSupportFragmentManager().findFragmentByTag("generic2");
        pressShown(asked.getDialog().getWindow().getDecorView(), "Delete");
        View screen = list.getRootView();
        assertTrue(waitFor(() -> screen.findViewById(R.id.rulesNotConfiguredView).getVisibility() == View.VISIBLE));
        assertEquals(View.GONE, screen.findViewById(R.id.header_container).getVisibility());
    }

    // "Leaving" held and dragged below "Coming": the gateway gets the automations' new order, and the list shows it.
    @Test
    public void anAutomationDraggedBelowAnotherGivesTheGatewayTheNewOrder() throws Exception {
        RecyclerView list = overview(false);
        dragOnto(list, 0, 1); // "Leaving"
        assertTrue(KnownUserApp.pluginCommands.toString(), waitFor(() -> new java.util.ArrayList<>(KnownUserApp.pluginCommands).stream().anyMatch(c -> c.get("command").getAsString().equals("setAutomationOrder")
                && c.get("automationIds").toString().equals("[\"a2\",\"a1\"]"))));
        assertTrue(texts(list), waitFor(() -> { list.measure(0, 0); list.layout(0, 0, 500, 1000); RecyclerView.ViewHolder first = list.findViewHolderForAdapterPosition(0), second = list.findViewHolderForAdapterPosition(1);
            return first != null && second != null && texts(first.itemView).contains("Coming") && texts(second.itemView).contains("Leaving") && below(first.itemView, second.itemView); }));
    }

    // Under each automation's name the overview tells its state: never run yet, or what it lacks (a trigger, an action, or both).
    @Test
    public void theOverviewTellsUnderEachAutomationWhetherItRanOrWhatItLacks() throws Exception {
        String trigger = "\"conditionExpression\": {\"expressionType\": \"homeStateExpression\", \"homeState\": \"PRESENT\"},", action = "{\"actionType\": \"pushAction\", \"text\": \"Hi\"}";
        KnownUserApp.answers.put("listAutomations", "\"result\": {\"state\": \"ok\", \"result\": {\"automations\": [" + automation("a1", "Leaving", true, "AWAY") + ", "
                + automation("a2", "Coming", true, "PRESENT").replace(trigger, "") + ", " + automation("a3", "Arriving", true, "PRESENT").replace(action, "") + ", "
                + automation("a4", "Away", true, "PRESENT").replace(trigger, "").replace(action, "") + "]}}");
        RecyclerView list = overview(false, 4);
        String rows = "Never|Leaving||Trigger missing|Coming||Automation incomplete|Arriving||Trigger and action missing|Away||";
        assertTrue(texts(list), waitFor(() -> { list.measure(0, 0); list.layout(0, 0, 500, 1000); return texts(list).equals(rows); }));
    }

    // Under an automation that ran the overview tells when it last did: its start, or the end of one with actions for when it ends,
    // whichever came later, just now or a minute ago.
    @Test
    public void theOverviewTellsUnderEachAutomationWhenItLastRan() throws Exception {
        long now = System.currentTimeMillis();
        String ends = ", \"exitAddedByUser\": true, \"exit\": {\"lastExecutionTime\": %d, \"actions\": [{\"actionType\": \"pushAction\", \"text\": \"Bye\"}]}}";
        KnownUserApp.answers.put("listAutomations", "\"result\": {\"state\": \"ok\", \"result\": {\"automations\": ["
                + automation("a1", "Leaving", true, "AWAY").replace("\"entry\": {", "\"entry\": {\"lastExecutionTime\": " + now + ", ") + ", "
                + automation("a2", "Coming", true, "PRESENT").replace("\"entry\": {", "\"entry\": {\"lastExecutionTime\": " + (now - 61_000) + ", ") + ", "
                + automation("a3", "Arriving", true, "PRESENT").replaceAll("}$", String.format(ends, now)) + ", "
                + automation("a4", "Away", true, "PRESENT").replaceAll("}$", String.format(ends, now - 61_000)) + "]}}");
        RecyclerView list = overview(false, 4);
        String rows = "Just now|Leaving||1 min|Coming||Just now|Arriving||1 min|Away||";
        assertTrue(texts(list), waitFor(() -> { list.measure(0, 0); list.layout(0, 0, 500, 1000); return texts(list).equals(rows); }));
    }

    // The first opening's edit tip: its help link, tapped where it shows, closes the tip and opens the automations' help page (or,
    // offline, the no-connection notice).
    @Test
    public void theEditTipsHelpLinkTappedWhereItShowsOpensTheHelpPage() throws Exception {
        RecyclerView list = overview(true);
        assertTrue(waitFor(() -> Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null
                && Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing()));
        android.widget.PopupWindow tip = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View link = tip.getContentView().findViewById(R.id.tooltipHelpLink);
        int screens = ((androidx.fragment.app.FragmentActivity) list.getContext()).getSupportFragmentManager().getFragments().size();
        Thread.sleep(250); // as press: the user reads the tip first
        tapWhereShown(link);
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        assertFalse("the tip stays open after a tap on its help link (" + texts(link) + ", " + link.getWidth() + " px wide)", tip.isShowing());
        java.util.List<String> shown = new java.util.ArrayList<>();
        for (androidx.fragment.app.Fragment f : ((androidx.fragment.app.FragmentActivity) list.getContext()).getSupportFragmentManager().getFragments()) shown.add(f.getTag());
        assertTrue("neither the help page nor its no-connection notice opens: " + shown, shown.size() > screens); // the page online, else the notice
    }

    // A user who has seen every other tip sees the edit tip last, on the first opening, and closes it: the next tip the app asks
    // for (the heating screen's no-heating-curve hint, as it asks for it) turns the in-app help off.
    @Test
    public void theEditTipSeenLastOfAllTheTipsTurnsTheInAppHelpOffAtTheNextTip() throws Exception {
        PreferencesProvider preferences = (PreferencesProvider) KnownUserApp.provided("preferencesProviderProvider");
        preferences.putStringSet("Displayed Popups", new java.util.HashSet<>(java.util.List.of("HEATING_PROFILE_TEMPERATURES", "SHUTTER", "PAUSE_RULE", "RULE_OPERATOR", "RULE_DRAG_TIP")));
        RecyclerView list = overview(true);
        assertTrue(waitFor(() -> Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null
                && Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing()));
        android.widget.PopupWindow tip = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertEquals("Tap an automation to change it.", ((android.widget.TextView) tip.getContentView().findViewById(R.id.tooltipTitle)).getText().toString());
        Thread.sleep(250); // as press: the user reads the tip first
        tapWhereShown(tip.getContentView().findViewById(R.id.tooltipClose));
        ((de.meldalio.smarthomeb2c.commons.util.Utils) KnownUserApp.provided("utilsProvider")).getSceneUtils().scheduleShow((androidx.fragment.app.FragmentActivity) list.getContext(), list,
                ui.helppopup.HelpPopupController.HelpTopic.NO_HEATING_CURVE, ui.helppopup.TooltipPopup.Placement.CENTER, ui.helppopup.TooltipPopup.Alignment.DEFAULT, false, 10L, null, false);
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        assertFalse("the in-app help stays on after every tip was seen", preferences.getBoolean("help_inapp_flag_pref_key", true));
    }

    // The first opening's edit tip says what it is for; its close control shows a picture, and tapped where it shows it closes the tip.
    @Test
    public void theEditTipsCloseControlShowsAndClosesTheTip() throws Exception {
        overview(true);
        assertTrue(waitFor(() -> Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null
                && Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing()));
        android.widget.PopupWindow tip = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertEquals("Tap an automation to change it.", ((android.widget.TextView) tip.getContentView().findViewById(R.id.tooltipTitle)).getText().toString()); // the tip says what it is for
        android.widget.ImageButton close = tip.getContentView().findViewById(R.id.tooltipClose);
        assertTrue("the tip's close control shows no picture", pictureShows(close.getDrawable()));
        Thread.sleep(250); // as press: the user reads the tip first
        tapWhereShown(close);
        assertFalse("the tip stays open after a tap on its close control", tip.isShowing());
    }

    // The summary of an automation opened from the overview: its title, its rules (its triggers: the home state changes to away, or
    // 07:30 on Mondays, or 22:00 to 15 min before sunrise on Mondays), and the button that shows the actions for when it ends, which once tapped offers to remove them.
    @Test
    public void tappingAnAutomationShowsItsSummaryWithItsRules() throws Exception {
        KnownUserApp.answers.put("listAutomations", AUTOMATIONS.replaceFirst(java.util.regex.Pattern.quote("{\"expressionType\": \"homeStateExpression\", \"homeState\": \"AWAY\"}"),
                "{\"expressionType\": \"booleanExpression\", \"booleanOperator\": \"OR\", \"operands\": [$0, {\"expressionType\": \"temporalExpression\", \"days\": [0], \"from\": {\"timePointType\": \"absoluteTimePoint\", \"time\": \"0730\"}}, "
                + "{\"expressionType\": \"temporalExpression\", \"days\": [0], \"from\": {\"timePointType\": \"absoluteTimePoint\", \"time\": \"2200\"}, \"to\": {\"timePointType\": \"solarTimePoint\", \"time\": \"SUNRISE\", \"offset\": \"-0015\"}}]}"));
        View summary = summary();
        assertTrue(texts(summary), texts(summary).contains("Edit automation|") && texts(summary).contains("|Show actions for when it ends|"));
        assertTrue(texts(summary), texts(summary.findViewById(R.id.detailExtraList)).contains("Home state|Changes to away|or|||Time|At 07:30|"));
        assertTrue(texts(summary), texts(summary.findViewById(R.id.detailExtraList)).contains("|Time|From 22:00 to Sunrise (-15 min)|"));
        Thread.sleep(250); // as press: the user reads the page first
        tapWhereShown(summary, "Show actions for when it ends");
        assertTrue(texts(summary), waitFor(() -> texts(summary).contains("|Remove actions for when it ends|")));
    }

    // In the summary of "Leaving", a tap where its home-state rule shows opens the home-state editor, offering At home and Away;
    // At home tapped there closes it, and the rule reads that the home state changes to at home.
    @Test
    public void tappingARuleInTheSummaryOpensItsEditor() throws Exception {
        RecyclerView rules = summary().findViewById(R.id.detailExtraList);
        View editor = homeStateEditor(rules);
        assertTrue(texts(editor), waitFor(() -> texts(drawn(editor)).equals("Home state|At home|Away|")));
        tap(editor, "At home");
        assertTrue(texts(rules), waitFor(() -> texts(drawn(rules)).contains("Home state|Changes to at home|")));
    }

    // "Leaving" with the scene Evening turned on as its only action, opened from the overview and saved again from its summary:
    // the gateway gets the update, not an automation turned down for lacking actions.
    @Test
    public void anAutomationWhoseOnlyActionIsASceneIsSavedAgainFromItsSummary() throws Exception {
        app.presence.state.PresenceState evening = new app.presence.state.PresenceState(); // as the scene sync stores it: the gateway's id under name
        evening.setName("scene-7"); evening.setId("Evening"); evening.setHomeId("scene_icon_1");
        de.meldalio.smarthome.android.data.remotecontrol.Plug lamp = new de.meldalio.smarthome.android.data.remotecontrol.Plug(); lamp.setUuid("plug-1");
        evening.setDevices(new java.util.ArrayList<>(java.util.List.of(lamp)));
        ((app.presence.state.PresenceStateRepository) provided("presenceStateRepositoryProvider")).save(evening);
        KnownUserApp.answers.put("listAutomations", AUTOMATIONS.replaceFirst(java.util.regex.Pattern.quote("{\"actionType\": \"pushAction\", \"text\": \"Hi\"}"),
                "{\"actionType\": \"sceneAction\", \"sceneId\": \"scene-7\", \"action\": \"TRIGGERON\"}"));
        summary().getRootView().findViewById(app.resources.ResourceIds.doneButton).performClick();
        assertTrue(waitFor(() -> commands.contains("updateAutomation")));
        String sent = new java.util.ArrayList<>(pluginCommands).stream().filter(c -> "updateAutomation".equals(c.get("command").getAsString())).findFirst().get().toString();
        assertTrue(sent, sent.contains("\"sceneId\":\"scene-7\""));
    }

    // "Leaving" while away, at 07:30 and from 18:00 to 30 min after sunset on Mondays, opened from the overview: its summary reads the rules joined by "and"; the
    // home state changed to At home there and saved again from the summary: the gateway's update keeps the trigger at 07:30 on Monday.
    @Test
    public void anAutomationsTimeTriggerIsKeptWhenItIsSavedAgainFromItsSummary() throws Exception {
        KnownUserApp.answers.put("listAutomations", AUTOMATIONS.replaceFirst(java.util.regex.Pattern.quote("{\"expressionType\": \"homeStateExpression\", \"homeState\": \"AWAY\"}"),
                "{\"expressionType\": \"booleanExpression\", \"booleanOperator\": \"AND\", \"operands\": [$0, {\"expressionType\": \"temporalExpression\", \"days\": [0], \"from\": {\"timePointType\": \"absoluteTimePoint\", \"time\": \"0730\"}}, "
                + "{\"expressionType\": \"temporalExpression\", \"days\": [0], \"from\": {\"timePointType\": \"absoluteTimePoint\", \"time\": \"1800\"}, \"to\": {\"timePointType\": \"solarTimePoint\", \"time\": \"SUNSET\", \"offset\": \"+0030\"}}]}"));
        View summary = summary();
        RecyclerView rules = summary.findViewById(R.id.detailExtraList);
        assertTrue(texts(rules), texts(rules).contains("Home state|Is away|and|||Time|At 07:30|") && texts(rules).contains("|Time|From 18:00 to Sunset (+30 min)|"));
        tap(homeStateEditor(rules), "At home");
        assertTrue(texts(rules), waitFor(() -> texts(drawn(rules)).contains("Home state|Is at home|")));
        summary.getRootView().findViewById(app.resources.ResourceIds.doneButton).performClick();
        assertTrue(waitFor(() -> commands.contains("updateAutomation")));
        String sent = new java.util.ArrayList<>(pluginCommands).stream().filter(c -> "updateAutomation".equals(c.get("command").getAsString())).findFirst().get().toString();
        assertTrue(sent, sent.contains("{\"days\":[0],") && sent.contains("\"from\":{\"timePointType\":\"absoluteTimePoint\",\"time\":\"0730\"}") && sent.contains("\"homeState\":\"PRESENT\""));
    }

    // "Leaving" while away and while the temperature sensor Hallway reads above 25 (a whole number, as the app sends it), opened from
    // the overview and saved again from its summary: the gateway's update keeps the threshold 25.
    @Test
    public void anAutomationsTemperatureThresholdIsKeptWhenItIsSavedAgainFromItsSummary() throws Exception {
        de.meldalio.smarthome.android.data.remotecontrol.TemperatureSensor hallway = new de.meldalio.smarthome.android.data.remotecontrol.TemperatureSensor();
        hallway.setUuid("temp-1"); hallway.setName("Hallway"); hallway.setRoomId("r1"); hallway.setValue("21.5");
        ((de.meldalio.smarthome.android.data.remotecontrol.DeviceRegistry) provided("deviceRegistryProvider")).addDevice(hallway);
        KnownUserApp.answers.put("listAutomations", AUTOMATIONS.replaceFirst(java.util.regex.Pattern.quote("{\"expressionType\": \"homeStateExpression\", \"homeState\": \"AWAY\"}"),
                "{\"expressionType\": \"booleanExpression\", \"booleanOperator\": \"AND\", \"operands\": [$0, {\"expressionType\": \"valueExpression\", \"deviceId\": \"temp-1\", "
                + "\"relationalOperator\": \"GT\", \"constValue\": {\"doubleValue\": 25}}]}"));
        View summary = summary();
        summary.getRootView().findViewById(app.resources.ResourceIds.doneButton).performClick();
        assertTrue(waitFor(() -> commands.contains("updateAutomation")));
        String sent = new java.util.ArrayList<>(pluginCommands).stream().filter(c -> "updateAutomation".equals(c.get("command").getAsString())).findFirst().get().toString();
        assertTrue(texts(summary.findViewById(R.id.detailExtraList)) + " " + sent, sent.contains("\"constValue\":{\"doubleValue\":25"));
    }

    // In the summary of "Leaving" (while away and at 07:30 on Mondays), a tap where its triggers' edit icon shows opens the trigger list,
    // titled Triggers, whose time row reads the automation's time.
    @Test
    public void theTriggersEditIconInTheSummaryOpensTheTriggerList() throws Exception {
        KnownUserApp.answers.put("listAutomations", AUTOMATIONS.replaceFirst(java.util.regex.Pattern.quote("{\"expressionType\": \"homeStateExpression\", \"homeState\": \"AWAY\"}"),
                "{\"expressionType\": \"booleanExpression\", \"booleanOperator\": \"AND\", \"operands\": [$0, {\"expressionType\": \"temporalExpression\", \"days\": [0], \"from\": {\"timePointType\": \"absoluteTimePoint\", \"time\": \"0730\"}}]}"));
        View summary = summary();
        Thread.sleep(250); // as press: the user reads the page first
        tapWhereShown(summary.findViewById(R.id.detailThumbnail));
        View triggers = shown(((androidx.fragment.app.FragmentActivity) summary.getContext()).getSupportFragmentManager(), "tag_automations_trigger_fragment");
        assertTrue(texts(triggers), texts(triggers).contains("|Triggers|Close|")); // its title
        assertTrue(texts(triggers), waitFor(() -> texts(drawn(triggers)).contains("|Time|At 07:30|"))); // its time trigger
    }

    // The summary of "Leaving", renamed "Leaving home" and saved with its Done: the gateway's update carries the new name.
    @Test
    public void anAutomationRenamedInItsSummaryIsSavedUnderItsNewName() throws Exception {
        View summary = summary();
        ((android.widget.EditText) summary.findViewById(R.id.detailNameInput)).setText("Leaving home");
        summary.getRootView().findViewById(app.resources.ResourceIds.doneButton).performClick();
        assertTrue(waitFor(() -> commands.contains("updateAutomation")));
        String sent = new java.util.ArrayList<>(pluginCommands).stream().filter(c -> "updateAutomation".equals(c.get("command").getAsString())).findFirst().get().toString();
        assertTrue(sent, sent.contains("\"name\":\"Leaving home\""));
    }

    // The summary of "Leaving", renamed: a tap where its Back shows asks whether to drop the change, and the question's confirm closes the
    // summary, and the gateway gets no update.
    @Test
    public void aChangeDroppedAtTheSummarysBackClosesItUnsaved() throws Exception {
        View summary = summary();
        ((android.widget.EditText) summary.findViewById(R.id.detailNameInput)).setText("Leaving home");
        androidx.fragment.app.FragmentManager fragments = tapBack(summary);
        androidx.fragment.app.DialogFragment asked = (androidx.fragment.app.DialogFragment) fragments.findFragmentByTag("generic2");
        assertTrue(commands.toString(), asked != null && texts(asked.getDialog().getWindow().getDecorView()).contains(summary.getContext().getString(R.string.confirmDialogMessage)));
        pressShown(asked.getDialog().getWindow().getDecorView(), summary.getContext().getString(R.string.confirmDialogPositive));
        assertTrue(waitFor(() -> shown(fragments, "tag_automations_summary_fragment") == null));
        assertFalse(commands.contains("updateAutomation"));
    }

    // The summary of "Leaving": its Delete, tapped where it shows, asks Delete Leaving? under Delete automation, with Delete and Cancel, and once confirmed the gateway deletes it.
    @Test
    public void theSummarysDeleteTappedWhereItShowsDeletesTheAutomationAtTheGateway() throws Exception {
        View summary = summary();
        de.meldalio.smarthomeb2c.commons.RemoteControlTab.laidOut(summary.getRootView());
        Thread.sleep(250); // as press: the user reads the page first
        tapWhereShown(summary, summary.getContext().getString(R.string.delete));
        androidx.fragment.app.DialogFragment asked = (androidx.fragment.app.DialogFragment) ((androidx.fragment.app.FragmentActivity) summary.getContext())
                .getSupportFragmentManager().findFragmentByTag("generic2");
        assertNotNull("Delete asks nothing", asked);
        android.app.AlertDialog dialog = (android.app.AlertDialog) asked.getDialog();
        assertTrue(texts(dialog.getWindow().getDecorView()), texts(dialog.getWindow().getDecorView()).contains("Delete automation|Delete Leaving?|"));
        assertEquals("Delete|Cancel", dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).getText() + "|" + dialog.getButton(android.content.DialogInterface.BUTTON_NEGATIVE).getText());
        pressShown(dialog.getWindow().getDecorView(), "Delete");
        assertTrue(waitFor(() -> new java.util.ArrayList<>(KnownUserApp.pluginCommands).stream().anyMatch(c -> c.get("command").getAsString().equals("deleteAutomation")
                && c.get("automationId").getAsString().equals("a1"))));
    }

    // The summary of "Leaving", unchanged: a tap where its Back shows closes it.
    @Test
    public void theSummarysBackLeavesAnUnchangedAutomation() throws Exception {
        View summary = summary();
        androidx.fragment.app.FragmentManager fragments = tapBack(summary);
        assertNull(shown(fragments, "tag_automations_summary_fragment"));
    }

    // From the overview's add (+), the user picks "Switch off plugs when leaving", goes on from its details, chooses the lamp on its
    // summary's plug selection and saves: the gateway gets the automation that switches the lamp off when the home is away.
    @Test
    public void aRecommendationChosenFromTheAddButtonReachesTheGateway() throws Exception {
        androidx.fragment.app.FragmentActivity main = (androidx.fragment.app.FragmentActivity) overview(false).getContext();
        lampInTheHall();
        main.getSupportFragmentManager().findFragmentByTag("tag_automations_overview_fragment").getView().<androidx.appcompat.widget.Toolbar>findViewById(R.id.headerToolbar)
                .getMenu().performIdentifierAction(R.id.add_automation, 0);
        ShadowLooper.idleMainLooper();
        androidx.fragment.app.FragmentManager fragments = main.getSupportFragmentManager();
        tap(shown(fragments, "recommendations_overview_fragment"), "Switch off plugs when leaving");
        setUpPlugsRecommendationWith(tag -> shown(fragments, tag), "Lamp");
        assertTrue(waitFor(() -> commands.contains("createAutomation")));
        String sent = new java.util.ArrayList<>(pluginCommands).stream().filter(c -> "createAutomation".equals(c.get("command").getAsString())).findFirst().get().toString();
        assertTrue(sent, sent.contains("\"deviceId\":\"plug-1\"") && sent.contains("\"booleanValue\":false") && sent.contains("\"homeState\":\"AWAY\""));
    }

    // From the overview's add (+), "Switch off plugs when leaving" set up: on its summary's plug selection, a tap where the selection's
    // cancel shows closes the selection and leaves the summary.
    @Test
    public void thePlugSelectionsCancelTappedWhereItShowsLeadsBackToTheSummary() throws Exception {
        androidx.fragment.app.FragmentManager fragments = ((androidx.fragment.app.FragmentActivity) overview(false).getContext()).getSupportFragmentManager();
        View selection = plugsSelectionFromAdd(fragments);
        tapOnPhone(app.ui.binding.ExpandableListBinding.bind(selection).header.cancelButton);
        assertTrue("the cancel left the selection open", waitFor(() -> shown(fragments, "recommendations_selection_fragment") == null));
        assertNotNull(shown(fragments, "recommendations_summary_fragment"));
    }

    // From the overview's add (+), "Switch off plugs when leaving" set up with the lamp chosen: the summary's home-state card reads Away
    // under its title Home state, the summary's plugs header offers Edit,
    // and a tap where Edit shows opens the plug selection again, to change the chosen plugs.
    @Test
    public void thePlugsHeadersEditTappedWhereItShowsOpensThePlugSelectionAgain() throws Exception {
        androidx.fragment.app.FragmentManager fragments = ((androidx.fragment.app.FragmentActivity) overview(false).getContext()).getSupportFragmentManager();
        View selection = plugsSelectionFromAdd(fragments), summary = shown(fragments, "recommendations_summary_fragment");
        tapOnPhone(app.ui.binding.CardItemBinding10.bind((View) shownWithText(drawn(selection), "Lamp").getParent()).frame); // the lamp's check box
        tapOnPhone(app.ui.binding.ExpandableListBinding.bind(selection).header.nextButton);
        assertTrue(waitFor(() -> shown(fragments, "recommendations_selection_fragment") == null && texts(drawn(summary)).contains("Lamp")));
        assertTrue(texts(summary), texts(summary).contains("|Away|Home state|")); // the presence card's state and title
        Thread.sleep(250); // as press: the user reads the page first
        de.meldalio.smarthomeb2c.commons.RemoteControlTab.laidOut(summary.getRootView());
        tapWhereShown(summary, summary.getContext().getString(R.string.menu_edit_title));
        assertTrue("Edit opens no plug selection", waitFor(() -> shown(fragments, "recommendations_selection_fragment") != null));
    }

    // On the recommendations of the overview's add (+), a tap on the Energy category shows its recommendation, and a tap on that
    // opens its details as from the recommendations themselves, with what it uses named beside its icon; a tap where the details' close
    // button shows leads back to the category.
    @Test
    public void aCategoryChosenFromTheAddButtonShowsItsRecommendationsWhoseDetailsCloseButtonLeadsBack() throws Exception {
        androidx.fragment.app.FragmentActivity main = (androidx.fragment.app.FragmentActivity) overview(false).getContext();
        androidx.fragment.app.FragmentManager fragments = main.getSupportFragmentManager();
        fragments.findFragmentByTag("tag_automations_overview_fragment").getView().<androidx.appcompat.widget.Toolbar>findViewById(R.id.headerToolbar)
                .getMenu().performIdentifierAction(R.id.add_automation, 0);
        ShadowLooper.idleMainLooper();
        assertTrue(texts(shown(fragments, "recommendations_overview_fragment")), texts(shown(fragments, "recommendations_overview_fragment")).contains("Recommendations|")); // its title
        tap(shown(fragments, "recommendations_overview_fragment"), "Energy (1)");
        View category = shown(fragments, "recommendations_category_fragment");
        assertTrue(texts(drawn(category)).contains("Energy"));
        tap(category, "Switch off plugs when leaving");
        View used = drawn(shown(fragments, "recommendations_details_fragment")).findViewById(R.id.cardIconLabel); // what it uses, by name
        assertTrue(texts(used), startsAfter(((View) used.getParent()).findViewById(R.id.cardIcon), used)); // beside its icon
        Thread.sleep(250);
        tapWhereShown(drawn(shown(fragments, "recommendations_details_fragment")).findViewById(R.id.closeButton));
        assertNull(shown(fragments, "recommendations_details_fragment"));
        assertNotNull(shown(fragments, "recommendations_category_fragment"));
    }

    // From the overview's add (+), "Create your own" opens a new automation's summary (titled so), whose Add trigger opens the trigger list;
    // there the temperature sensor Boiler of the gateway's own room (SYSTEM) shows under that room's header, System.
    @Test
    public void aNewAutomationsAddTriggerOpensTheTriggerList() throws Exception {
        androidx.fragment.app.FragmentManager fragments = ownAutomationsSummary();
        assertTrue(texts(shown(fragments, "tag_automations_summary_fragment")), texts(shown(fragments, "tag_automations_summary_fragment")).contains("New automation|"));
        de.meldalio.smarthome.android.data.remotecontrol.TemperatureSensor boiler = new de.meldalio.smarthome.android.data.remotecontrol.TemperatureSensor();
        boiler.setUuid("temp-2"); boiler.setName("Boiler"); boiler.setRoomId("SYSTEM"); boiler.setValue("60.0"); // in the gateway's own room
        ((de.meldalio.smarthome.android.data.remotecontrol.DeviceRegistry) provided("deviceRegistryProvider")).addDevice(boiler);
        tap(shown(fragments, "tag_automations_summary_fragment"), "Add trigger");
        View triggers = shown(fragments, "tag_automations_trigger_fragment");
        assertNotNull(triggers);
        assertTrue(texts(drawn(triggers)), waitFor(() -> texts(drawn(triggers)).contains("|System|Show||||Boiler|")));
    }

    // A new automation's summary: its Add action for when it ends opens the action list for the automation's end (its off state).
    @Test
    public void aNewAutomationsAddActionForWhenItEndsOpensTheEndsActionList() throws Exception {
        androidx.fragment.app.FragmentManager fragments = ownAutomationsSummary();
        tap(shown(fragments, "tag_automations_summary_fragment"), "Add action for when it ends");
        View actions = shown(fragments, "tag_automations_action_fragment");
        assertTrue(androidx.fragment.app.FragmentManager.findFragment(actions).requireArguments().getBoolean("off_state_arg"));
    }

    // A new automation's summary: its trigger list, closed by a tap on its Close, leads back to the summary.
    @Test
    public void aNewAutomationsTriggerListClosedLeadsBackToItsSummary() throws Exception {
        androidx.fragment.app.FragmentManager fragments = ownAutomationsSummary();
        tap(shown(fragments, "tag_automations_summary_fragment"), "Add trigger");
        tap(shown(fragments, "tag_automations_trigger_fragment"), "Close");
        assertNull(shown(fragments, "tag_automations_trigger_fragment"));
        assertNotNull("the summary closed with its trigger list", shown(fragments, "tag_automations_summary_fragment"));
    }

    // A new automation's summary: its Add action opens the action list, which, saved by a tap on its Save, leads back to the summary.
    @Test
    public void aNewAutomationsActionListSavedLeadsBackToItsSummary() throws Exception {
        androidx.fragment.app.FragmentManager fragments = ownAutomationsSummary();
        tap(shown(fragments, "tag_automations_summary_fragment"), "Add action");
        tap(shown(fragments, "tag_automations_action_fragment"), "Save");
        assertNull(shown(fragments, "tag_automations_action_fragment"));
        assertNotNull("the summary closed with its action list", shown(fragments, "tag_automations_summary_fragment"));
    }

    // With the temperature sensor Hallway, a new automation's summary: Hallway's row in its trigger list opens the threshold page,
    // whose confirm, tapped where it shows, leads back to the trigger list.
    @Test
    public void aThresholdConfirmedInANewAutomationsTriggerListLeadsBackToTheList() throws Exception {
        System.setProperty("robolectric.useRealSpinnerSelection", "true"); // the page's spinner reports its choice after layout, as on a device
        try {
            androidx.fragment.app.FragmentManager fragments = ownAutomationsSummary();
            de.meldalio.smarthome.android.data.remotecontrol.TemperatureSensor hallway = new de.meldalio.smarthome.android.data.remotecontrol.TemperatureSensor();
            hallway.setUuid("temp-1"); hallway.setName("Hallway"); hallway.setRoomId("r1"); hallway.setValue("21.5");
            ((de.meldalio.smarthome.android.data.remotecontrol.DeviceRegistry) provided("deviceRegistryProvider")).addDevice(hallway);
            triggerTapped(fragments, "Hallway");
            View page = de.meldalio.smarthomeb2c.commons.RemoteControlTab.laidOut(shown(fragments, "range_sensor_dialog_fragment").getRootView());
            tapWhereShown(page.findViewById(app.resources.ResourceIds.confirmButton));
            assertNull(shown(fragments, "range_sensor_dialog_fragment"));
            assertNotNull("the trigger list closed with the threshold page", shown(fragments, "tag_automations_trigger_fragment"));
        } finally {
            System.clearProperty("robolectric.useRealSpinnerSelection");
        }
    }

    // With the robot vacuum Robby, a new automation: "Gets stuck" chosen on Robby's trigger list, its Done leads back to the
    // automation's trigger list, and that list closed, the summary shows Robby's trigger under its name.
    @Test
    public void aRobotVacuumsEventChosenInANewAutomationsTriggerListShowsInItsSummary() throws Exception {
        androidx.fragment.app.FragmentManager fragments = ownAutomationsSummary();
        de.meldalio.smarthomeb2c.commons.RemoteControlTab.inLiving(de.meldalio.smarthomeb2c.commons.RemoteControlTab.robotVacuum());
        triggerTapped(fragments, "Robby");
        View page = de.meldalio.smarthomeb2c.commons.RemoteControlTab.laidOut(de.meldalio.smarthomeb2c.commons.RemoteControlTab.shown(
                de.meldalio.smarthomeb2c.devices.shared.ui.TriggerListFragment.class, fragments).getView().getRootView());
        pressShown(page, "Gets stuck");
        tapWhereShown(page, "Done");
        ShadowLooper.idleMainLooper();
        assertNotNull("the trigger list closed with Robby's", shown(fragments, "tag_automations_trigger_fragment"));
        tap(shown(fragments, "tag_automations_trigger_fragment"), "Close");
        View summary = shown(fragments, "tag_automations_summary_fragment");
        assertTrue(texts(summary), waitFor(() -> texts(de.meldalio.smarthomeb2c.commons.RemoteControlTab.laidOut(summary.getRootView())).contains("Robby|Gets stuck|")));
    }

    // With the GPS tracker Bike (its zone Home) in the kitchen, a new automation's trigger list: Bike's row opens Bike's page, which offers
    // the zone Home; Leaves the zone chosen and Done tapped, Bike's row says Bike leaves Home, and the row tapped again opens the page
    // with Leaves the zone and Home chosen.
    @Test
    public void aTrackersZoneLeftChosenInANewAutomationsTriggerListShowsInItsRowAndOpensAgainAsChosen() throws Exception {
        System.setProperty("robolectric.useRealSpinnerSelection", "true"); // the page's spinner reports its choice after layout, as on a device
        try {
            androidx.fragment.app.FragmentManager fragments = ownAutomationsSummary();
            trackerInTheKitchen();
            triggerTapped(fragments, "Bike");
            View page = trackerPage(fragments);
            ((android.widget.Spinner) page.findViewById(app.resources.ResourceIds.spinnerListSpinner)).setSelection(1);
            assertTrue(texts(page), waitFor(() -> texts(de.meldalio.smarthomeb2c.commons.RemoteControlTab.laidOut(page.getRootView())).contains("Leaves the zone")));
            tapWhereShown(page, "Done");
            RecyclerView triggers = shown(fragments, "tag_automations_trigger_fragment").findViewById(app.resources.ResourceIds.recycler_view);
            assertTrue(texts(triggers), waitFor(() -> texts(de.meldalio.smarthomeb2c.commons.RemoteControlTab.laidOut(triggers)).contains("Bike|Leaves Home|")));
            Thread.sleep(250); // as press: the user reads the list first
            de.meldalio.smarthomeb2c.commons.RemoteControlTab.tile(triggers, "Bike").performClick();
            View again = trackerPage(fragments);
            assertTrue(texts(again), texts(again).contains("Leaves the zone||Home"));
            assertTrue("Home is not chosen", rowsCheckBox(shownWithText(again, "Home")).isChecked());
        } finally {
            System.clearProperty("robolectric.useRealSpinnerSelection");
        }
    }

    // On a tablet Bike's page opens in the trigger list's own pane.
    @Test @Config(qualifiers = "sw600dp")
    public void aTrackersZoneLeftChosenInANewAutomationsTriggerListOnATabletShowsInItsRowAndOpensAgainAsChosen() throws Exception {
        aTrackersZoneLeftChosenInANewAutomationsTriggerListShowsInItsRowAndOpensAgainAsChosen();
    }

    // "Bike gone" as the gateway lists the tracker automation the app saved (Bike's zone-event feature, "1, LEAVE": zone 1 left):
    // its summary says Bike leaves Home; Bike's row tapped opens Bike's page with Leaves the zone and Home chosen, and once Done,
    // the automation saved again from its summary keeps that trigger at the gateway.
    @Test
    public void aSavedTrackersZoneLeftTriggerOpensAgainAsChosenAndIsKeptWhenSavedAgain() throws Exception {
        System.setProperty("robolectric.useRealSpinnerSelection", "true"); // the page's spinner reports its choice after layout, as on a device
        try {
            String left = "{\"expressionType\": \"valueExpression\", \"deviceType\": \"item\", \"deviceId\": \"tcl_tracker_1_event\", \"relationalOperator\": \"EQ\", \"constValue\": {\"stringValue\": \"1, LEAVE\"}}";
            KnownUserApp.answers.put("listAutomations", AUTOMATIONS.substring(0, AUTOMATIONS.length() - 3) + ", {\"automationId\": \"a3\", \"name\": \"Bike gone\", \"enabled\": true, \"automationVersion\": 2, "
                    + "\"exitAddedByUser\": false, \"entry\": {\"conditionExpression\": " + left + ", \"triggerExpression\": " + left + ", \"actions\": [{\"actionType\": \"pushAction\", \"text\": \"Hi\"}]}}]}}");
            Robolectric.buildActivity(StartScreenActivityRx.class).setup();
            trackerInTheKitchen();
            RecyclerView list = overview(false, 3);
            Thread.sleep(250); // as press: the user reads the list first
            tapWhereShown(list, "Bike gone");
            androidx.fragment.app.FragmentManager fragments = ((androidx.fragment.app.FragmentActivity) list.getContext()).getSupportFragmentManager();
            assertTrue(waitFor(() -> shown(fragments, "tag_automations_summary_fragment") != null));
            View summary = shown(fragments, "tag_automations_summary_fragment");
            assertTrue(texts(summary), waitFor(() -> texts(de.meldalio.smarthomeb2c.commons.RemoteControlTab.laidOut(summary.getRootView())).contains("|Bike|Leaves Home|")));
            Thread.sleep(250); // as press: the user reads the page first
            tapWhereShown(summary.findViewById(R.id.detailExtraList), "Bike");
            View page = trackerPage(fragments);
            assertTrue(texts(page), texts(page).contains("Leaves the zone||Home"));
            assertTrue("Home is not chosen", rowsCheckBox(shownWithText(page, "Home")).isChecked());
            tapWhereShown(page, "Done");
            ShadowLooper.idleMainLooper();
            summary.getRootView().findViewById(app.resources.ResourceIds.doneButton).performClick();
            assertTrue(waitFor(() -> commands.contains("updateAutomation")));
            String sent = new java.util.ArrayList<>(pluginCommands).stream().filter(c -> "updateAutomation".equals(c.get("command").getAsString())).findFirst().get().getAsJsonObject("entry").toString();
            assertTrue(sent, sent.contains("\"triggerExpression\":{\"deviceType\":\"item\",\"constValue\":{\"stringValue\":\"1, LEAVE\"}"));
        } finally {
            System.clearProperty("robolectric.useRealSpinnerSelection");
        }
    }

    // On a tablet Bike's page opens in the summary's own pane.
    @Test @Config(qualifiers = "sw600dp")
    public void aSavedTrackersZoneLeftTriggerOnATabletOpensAgainAsChosenAndIsKeptWhenSavedAgain() throws Exception {
        aSavedTrackersZoneLeftTriggerOpensAgainAsChosenAndIsKeptWhenSavedAgain();
    }

    /** The GPS tracker's trigger page shown over the automation's screens, laid out on the phone. */
    private static View trackerPage(androidx.fragment.app.FragmentManager fragments) {
        View page = de.meldalio.smarthomeb2c.commons.RemoteControlTab.shown(de.meldalio.smarthomeb2c.devices.things.ui.MultipleSelectionComplexTriggerFragment.class, fragments).getView();
        de.meldalio.smarthomeb2c.commons.RemoteControlTab.laidOut(page.getRootView());
        ShadowLooper.idleMainLooper();
        return page;
    }

    /** The check box in the row that shows this view. */
    private static android.widget.Checkable rowsCheckBox(View shown) {
        for (View row = shown; row != null; row = row.getParent() instanceof View ? (View) row.getParent() : null)
            if (row instanceof android.view.ViewGroup) for (int i = 0; i < ((android.view.ViewGroup) row).getChildCount(); i++)
                if (((android.view.ViewGroup) row).getChildAt(i) instanceof android.widget.Checkable) return (android.widget.Checkable) ((android.view.ViewGroup) row).getChildAt(i);
        return null;
    }

    /** In a new automation's summary, Add trigger tapped and, once the trigger list shows it, this device's row tapped. */
    private static void triggerTapped(androidx.fragment.app.FragmentManager fragments, String device) throws Exception {
        tap(shown(fragments, "tag_automations_summary_fragment"), "Add trigger");
        RecyclerView triggers = shown(fragments, "tag_automations_trigger_fragment").findViewById(app.resources.ResourceIds.recycler_view);
        assertTrue(waitFor(() -> texts(de.meldalio.smarthomeb2c.commons.RemoteControlTab.laidOut(triggers)).contains(device + "|")));
        Thread.sleep(250); // as press: the user reads the list first
        de.meldalio.smarthomeb2c.commons.RemoteControlTab.tile(triggers, device).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** The summary of a new automation, opened by "Create your own" on the recommendations of the overview's add (+). */
    private static androidx.fragment.app.FragmentManager ownAutomationsSummary() throws Exception {
        androidx.fragment.app.FragmentManager fragments = ((androidx.fragment.app.FragmentActivity) overview(false).getContext()).getSupportFragmentManager();
        fragments.findFragmentByTag("tag_automations_overview_fragment").getView().<androidx.appcompat.widget.Toolbar>findViewById(R.id.headerToolbar)
                .getMenu().performIdentifierAction(R.id.add_automation, 0);
        ShadowLooper.idleMainLooper();
        tap(shown(fragments, "recommendations_overview_fragment"), "Create your own");
        assertTrue(waitFor(() -> shown(fragments, "tag_automations_summary_fragment") != null));
        return fragments;
    }

    /** A tap as the user's, who reads a page first (the app shows no new page within 200 ms of the last one). */
    /** Taps the view that shows this text on the drawn page, through its nearest clickable parent, as the user's finger does. */
    private static void tap(View page, String text) throws InterruptedException { Thread.sleep(250); pressShown(drawn(page), text); }

    /** With the lamp in the hall, "Switch off plugs when leaving" picked from the overview's add (+) and set up: its summary's plug selection. */
    private static View plugsSelectionFromAdd(androidx.fragment.app.FragmentManager fragments) throws Exception {
        lampInTheHall();
        fragments.findFragmentByTag("tag_automations_overview_fragment").getView().<androidx.appcompat.widget.Toolbar>findViewById(R.id.headerToolbar)
                .getMenu().performIdentifierAction(R.id.add_automation, 0);
        ShadowLooper.idleMainLooper();
        tap(shown(fragments, "recommendations_overview_fragment"), "Switch off plugs when leaving");
        return plugsSelection(tag -> shown(fragments, tag));
    }

    /** Taps where the summary's Back shows, the summary laid out over the phone's full width; the screens it leaves. */
    private static androidx.fragment.app.FragmentManager tapBack(View summary) throws InterruptedException {
        de.meldalio.smarthomeb2c.commons.RemoteControlTab.laidOut(summary.getRootView());
        Thread.sleep(250); // as press: the user reads the page first
        tapWhereShown(summary, "Back");
        return ((androidx.fragment.app.FragmentActivity) summary.getContext()).getSupportFragmentManager();
    }

    /** The home-state editor, opened by a tap where the summary's home-state rule shows. */
    private static View homeStateEditor(RecyclerView rules) throws InterruptedException {
        de.meldalio.smarthomeb2c.commons.RemoteControlTab.laidOut(rules.getRootView());
        Thread.sleep(250); // as press: the user reads the page first
        tapWhereShown(rules, "Home state");
        androidx.fragment.app.Fragment editor = ((androidx.fragment.app.FragmentActivity) rules.getContext()).getSupportFragmentManager().findFragmentByTag("HomeStateFragment");
        assertNotNull(editor);
        assertTrue(waitFor(() -> texts(drawn(editor.getView())).split("\\|").length == 3)); // its title and its two rows
        return editor.getView();
    }

    /** The summary of "Leaving", opened by a tap where its name shows in the overview, once it shows its rules. */
    private static View summary() throws Exception {
        RecyclerView list = overview(false);
        app.automations.AutomationRegistry stored = (app.automations.AutomationRegistry) KnownUserApp.provided("automationRegistryProvider");
        assertTrue(waitFor(() -> stored.getAutomations().size() == 2 && !stored.getAutomations().contains(null))); // the summary edits a copy of the stored one
        Thread.sleep(250); // as press: the user reads the page first
        tapWhereShown(list, "Leaving");
        androidx.fragment.app.FragmentManager fragments = ((androidx.fragment.app.FragmentActivity) list.getContext()).getSupportFragmentManager();
        assertTrue(waitFor(() -> shown(fragments, "tag_automations_summary_fragment") != null));
        View summary = shown(fragments, "tag_automations_summary_fragment");
        RecyclerView rules = summary.findViewById(R.id.detailExtraList);
        View screen = summary.getRootView(); // the summary as drawn: its rule rows and its action rows
        assertTrue(waitFor(() -> { screen.measure(0, 0); screen.layout(0, 0, 500, 3000);
            return texts(summary).contains("Leaving") && texts(rules).contains("Home state"); }));
        Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1)); // the rows' data binding runs on the next frames
        return summary;
    }

    /** Opens the automations overview (with the app's in-app help on or off) once it shows the two automations. */
    private static RecyclerView overview(boolean help) throws Exception { return overview(help, 2); }

    /** Opens the automations overview once it shows this many automations. */
    private static RecyclerView overview(boolean help, int automations) throws Exception {
        Robolectric.buildActivity(StartScreenActivityRx.class).setup();
        MainMenuActivity main = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
        ((PreferencesProvider) KnownUserApp.provided("preferencesProviderProvider")).putBoolean("help_inapp_flag_pref_key", help);
        ((BottomNavigationView) main.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.nav_more);
        ShadowLooper.idleMainLooper();
        KnownUserApp.openClickDebouncer();
        ((MoreScreensFragment) main.getSupportFragmentManager().findFragmentByTag("tag_more_screens_fragment")).binding.automationsMenuItem.performClick();
        ShadowLooper.idleMainLooper();
        View screen = main.getSupportFragmentManager().findFragmentByTag("tag_automations_overview_fragment").getView();
        RecyclerView list = screen.findViewById(R.id.rulesList);
        assertTrue(waitFor(() -> { list.measure(0, 0); list.layout(0, 0, 500, 1000); return list.getChildCount() == automations; }));
        return list;
    }

    /** The plug Lamp (plug-1) in the room Hall, known to the app. */
    private static void lampInTheHall() throws ReflectiveOperationException {
        de.meldalio.smarthome.android.data.remotecontrol.Plug lamp = new de.meldalio.smarthome.android.data.remotecontrol.Plug();
        lamp.setUuid("plug-1"); lamp.setName("Lamp"); lamp.setRoomId("r1"); lamp.setRoomName("Hall");
        ((de.meldalio.smarthome.android.data.remotecontrol.DeviceRegistry) provided("deviceRegistryProvider")).addDevice(lamp);
    }

    /** The GPS tracker Bike (tcl_tracker_1) in the room Kitchen, known to the app and the gateway, its one zone Home (id 1) and its zone-event feature. */
    private static void trackerInTheKitchen() throws Exception {
        String zones = "[{\"id\": \"1\", \"name\": \"Home\", \"active\": true, \"event\": \"ENTER\", \"timestamp\": \"1700000000\"}]";
        app.command.Item tracker = new app.command.Item("tcl_tracker_1", null, "gpstracker", "Bike", null, java.util.List.of(), java.util.List.of("r1"), "NULL", null, null, null, null,
                java.util.List.of(new app.command.Item("tcl_tracker_1_zones", null, "String", "Zones", null, java.util.List.of("property:zoneList", "object:gpsTracker"), java.util.List.of(),
                        zones, null, null, null, null, java.util.List.of(), false), new app.command.Item("tcl_tracker_1_event", null, "String", "Zone event", null, java.util.List.of("property:genericLastZoneEvent", "object:gpsTracker"), java.util.List.of(),
                        "ENTER", null, null, null, null, java.util.List.of(), false)), false);
        com.google.gson.JsonObject answer = new com.google.gson.JsonObject(); // as RemoteControlTab.gatewaysItem, the gateway already online
        answer.addProperty("Status", 200); answer.add("Headers", new com.google.gson.JsonObject());
        answer.addProperty("Body", com.google.gson.JsonParser.parseString("{'name': 'tcl_tracker_1', 'type': 'gpstracker', 'label': 'Bike', 'tags': [], 'groupNames': ['r1'], "
                + "'state': 'NULL', 'members': [{'name': 'tcl_tracker_1_zones', 'type': 'String', 'label': 'Zones', 'tags': ['property:zoneList', 'object:gpsTracker'], "
                + "'groupNames': [], 'state': '" + zones.replace("\"", "\\\"") + "'}, {'name': 'tcl_tracker_1_event', 'type': 'String', 'label': 'Zone event', 'tags': ['property:genericLastZoneEvent', 'object:gpsTracker'], 'groupNames': [], 'state': 'ENTER'}]}").toString());
        KnownUserApp.answers.put("smarthome.rest/proxy", "\"result\": " + answer);
        app.devicemenu.DeviceRepository devices = (app.devicemenu.DeviceRepository) provided("deviceRepositoryProvider");
        de.meldalio.networking.beans.Room kitchen = new de.meldalio.networking.beans.Room(); kitchen.setUuid("r1"); kitchen.setName("Kitchen");
        devices.syncRoomInfo(new de.meldalio.networking.beans.RoomInfo(new java.util.ArrayList<>(), new java.util.ArrayList<>(), new java.util.ArrayList<>(java.util.List.of(kitchen))), java.util.List.of(tracker));
        assertTrue(waitFor(() -> devices.getDevice("tcl_tracker_1") != null));
    }

    /** The view of the fragment shown under this tag, also in a dialog container's fragments. */
    private static View shown(androidx.fragment.app.FragmentManager fragments, String tag) {
        if (fragments.findFragmentByTag(tag) != null) return fragments.findFragmentByTag(tag).getView();
        for (androidx.fragment.app.Fragment f : fragments.getFragments()) { View v = f.isAdded() ? shown(f.getChildFragmentManager(), tag) : null; if (v != null) return v; }
        return null;
    }

    private static String automation(String id, String name, boolean enabled, String homeState) {
        return "{\"automationId\": \"" + id + "\", \"name\": \"" + name + "\", \"enabled\": " + enabled + ", \"automationVersion\": 2, \"entry\": {"
                + "\"conditionExpression\": {\"expressionType\": \"homeStateExpression\", \"homeState\": \"" + homeState + "\"},"
                + " \"actions\": [{\"actionType\": \"pushAction\", \"text\": \"Hi\"}]}}";
    }
}
