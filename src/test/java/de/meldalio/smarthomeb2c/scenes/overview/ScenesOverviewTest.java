/*
 * Robolectric tests that drive the scenes list under More as a user would. Each test puts a canned
 * gateway answer for listScenes into KnownUserApp.answers, opens the screen through openScenes,
 * and waits until the rows show. It then swipes, taps, drags or uses the menu, and checks the
 * titles on screen or the commands the gateway recorded in KnownUserApp.commands and
 * pluginCommands. shown reads the titles of the rows that are actually visible, and picker finds
 * the icon picker's page or null. stopGateway runs after every test, so a test never sees a
 * dialog, gateway or answer left by the one before.
 */
package de.meldalio.smarthomeb2c.scenes.overview;

import static de.meldalio.smarthomeb2c.commons.KnownUserApp.*;
import static org.junit.Assert.*;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.*;
import androidx.recyclerview.widget.*;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import de.meldalio.smarthomeb2c.R;
import de.meldalio.smarthomeb2c.commons.KnownUserApp;
import de.meldalio.smarthomeb2c.commons.RemoteControlTab;
import de.meldalio.smarthomeb2c.commons.ui.MainMenuActivity;
import de.meldalio.smarthomeb2c.commons.view.dialog.GenericDialog;
import de.meldalio.smarthomeb2c.navigation.MoreScreensFragment;
import de.meldalio.smarthomeb2c.scenes.details.SceneDetailsFragment;
import de.meldalio.smarthomeb2c.startup.StartScreenActivityRx;
import org.junit.*; import org.junit.runner.RunWith;
import org.robolectric.*; import org.robolectric.annotation.Config; import org.robolectric.shadows.*;

/** More > Scenes: the gateway's scenes, one row each. */
@RunWith(KnownUserApp.WithKeyStore.class)
@Config(application = KnownUserApp.class)
public class ScenesOverviewTest {

    /** The gateway's answer to listScenes: the scenes Evening (12) and Morning (13), in that order, neither with off commands. */
    private static final String EVENING_AND_MORNING = "\"result\": {\"state\": \"ok\", \"result\": {\"scenesOrder\": [\"12\", \"13\"], \"scenes\": {"
            + "\"12\": {\"id\": \"12\", \"name\": \"Evening\", \"icon\": \"i1\", \"hasOffCommands\": false, \"commandsTriggeredByOn\": [], \"commandsTriggeredByOff\": []},"
            + "\"13\": {\"id\": \"13\", \"name\": \"Morning\", \"icon\": \"i2\", \"hasOffCommands\": false, \"commandsTriggeredByOn\": [], \"commandsTriggeredByOff\": []}}}}";

    /**
     * Any dialog still open is dismissed before the gateway shuts down. answers is a static field
     * of KnownUserApp and outlives the test, so it is cleared here so the next test starts with no
     * stale listScenes answer.
     */
    @After public void stopGateway() throws Exception { de.meldalio.smarthomeb2c.commons.view.dialog.DialogHelperFactory.newDialogHelper().dismissDialog(); KnownUserApp.gateway.shutdown(); KnownUserApp.answers.clear(); }

    // A scene swiped away and then kept in the delete question stays in the list, and nothing is deleted
    @Test
    public void aSceneKeptInTheDeleteQuestionStaysInTheList() throws Exception {
        // The answer is stored before openScenes, which opens the screen whose list shows these
        // scenes.
        KnownUserApp.answers.put("listScenes", EVENING_AND_MORNING);
        FragmentManager screens = openScenes();
        RecyclerView list = screens.findFragmentByTag("tag_scenes_overview_fragment").getView().findViewById(R.id.sceneRecycler);
        // waitFor polls until both rows are visible in the gateway's scenesOrder, Evening (12)
        // first and Morning (13) second.
        assertTrue(waitFor(() -> shown(list).equals("Evening|Morning|")));

        // The first row's holder goes straight to the list's swipe callback as a left swipe, with
        // no touch gesture; position 0 is Evening because the rows follow scenesOrder.
        touchCallback(list, app.listeners.SwipeCallback.class).onSwiped(list.findViewHolderForAdapterPosition(0), ItemTouchHelper.LEFT); // "Evening"
        // Runs the posted main-thread work, so the delete question's GenericDialog is added before
        // it is looked up.
        ShadowLooper.idleMainLooper();
        // Presses the negative button of every GenericDialog present, which keeps the scene.
        for (Fragment f : screens.getFragments()) if (f instanceof GenericDialog) ((AlertDialog) ((GenericDialog) f).getDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        // The rows must stay exactly as before the swipe, and no removeScenes command may reach
        // the gateway.
        assertEquals("Evening|Morning|", shown(list));
        assertFalse(KnownUserApp.commands.contains("removeScenes"));
    }

    // A scene swiped aside and confirmed in the delete question, which names it, is removed at the gateway
    @Test
    public void aSceneSwipedAsideAndConfirmedIsRemovedAtTheGateway() throws Exception {
        KnownUserApp.answers.put("listScenes", EVENING_AND_MORNING);
        FragmentManager screens = openScenes();
        RecyclerView list = screens.findFragmentByTag("tag_scenes_overview_fragment").getView().findViewById(R.id.sceneRecycler);
        assertTrue(waitFor(() -> shown(list).equals("Evening|Morning|")));
        // Child 1 is the second visible row, Morning, because both rows are shown in order.
        swipeAside(list, list.getChildAt(1)); // "Morning"
        AlertDialog ask = null;
        // If several GenericDialogs are present, the last one in the fragment list is the one
        // checked.
        for (Fragment f : screens.getFragments()) if (f instanceof GenericDialog) ask = (AlertDialog) ((GenericDialog) f).getDialog();
        assertNotNull("the swipe asks nothing", ask);
        // On failure, the message is every text in the dialog's window, so a wrong wording shows
        // up in the test report.
        assertTrue(texts(ask.getWindow().getDecorView()), texts(ask.getWindow().getDecorView()).contains("Delete the scene Morning?")
                && "Delete".contentEquals(ask.getButton(DialogInterface.BUTTON_POSITIVE).getText()) && "Cancel".contentEquals(ask.getButton(DialogInterface.BUTTON_NEGATIVE).getText()));
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The removal is sent as a plugin command carrying Morning's id 13, not its name.
        assertTrue(waitFor(() -> KnownUserApp.pluginCommands.toString().contains("{\"sceneId\":\"13\",\"command\":\"removeScenes\"}")));
    }

    // A scene without off commands shows its run button on its row, and a tap runs it at the gateway
    @Test
    public void aSceneWithoutOffCommandsIsRunFromItsRow() throws Exception {
        // One scene with hasOffCommands false, so its row should offer the on button.
        KnownUserApp.answers.put("listScenes", "\"result\": {\"state\": \"ok\", \"result\": {\"scenesOrder\": [\"13\"], \"scenes\": {"
                + "\"13\": {\"id\": \"13\", \"name\": \"Morning\", \"icon\": \"i2\", \"hasOffCommands\": false, \"commandsTriggeredByOn\": [], \"commandsTriggeredByOff\": []}}}}");
        RecyclerView list = openScenes().findFragmentByTag("tag_scenes_overview_fragment").getView().findViewById(R.id.sceneRecycler);
        assertTrue(waitFor(() -> shown(list).equals("Morning|")));
        // pressShown presses the view in the row that shows the text "Scene on".
        pressShown(list.getChildAt(0), "Scene on");
        assertTrue(waitFor(() -> KnownUserApp.pluginCommands.toString().contains("{\"sceneId\":\"13\",\"command\":\"triggerOnScene\"}")));
    }

    // A scene with off commands shows its off button on its row, and a tap turns it off at the gateway
    @Test
    public void aSceneWithOffCommandsIsTurnedOffFromItsRow() throws Exception {
        // Same as the run test, but hasOffCommands is true, so the row should offer "Scene off"
        // and send triggerOffScene.
        KnownUserApp.answers.put("listScenes", "\"result\": {\"state\": \"ok\", \"result\": {\"scenesOrder\": [\"14\"], \"scenes\": {"
                + "\"14\": {\"id\": \"14\", \"name\": \"Away\", \"icon\": \"i3\", \"hasOffCommands\": true, \"commandsTriggeredByOn\": [], \"commandsTriggeredByOff\": []}}}}");
        RecyclerView list = openScenes().findFragmentByTag("tag_scenes_overview_fragment").getView().findViewById(R.id.sceneRecycler);
        assertTrue(waitFor(() -> shown(list).equals("Away|")));
        pressShown(list.getChildAt(0), "Scene off");
        assertTrue(waitFor(() -> KnownUserApp.pluginCommands.toString().contains("{\"sceneId\":\"14\",\"command\":\"triggerOffScene\"}")));
    }

    // Each scene's row tells when it last ran (its later run, on or off): never, just now, a minute ago
    @Test
    public void eachScenesRowTellsWhenItLastRan() throws Exception {
        // A single now is shared by both the answer and the expected footers, so the offsets are
        // exact.
        long now = System.currentTimeMillis();
        // Each entry is name, lastExecutionTimeOn, lastExecutionTimeOff; 0 stands for no run. Off
        // at now minus 90,000 ms is 90 s ago, which the row must show as "1 min", so part minutes
        // drop.
        String[][] runs = {{"Never", "0", "0"}, {"On now", "" + now, "0"}, {"Off a minute ago", "0", "" + (now - 90_000)}};
        StringBuilder scenes = new StringBuilder();
        // Builds three scene entries with ids 20, 21 and 22 and a comma before each after the
        // first. For i = 1 this gives "21": {..., "lastExecutionTimeOn": now,
        // "lastExecutionTimeOff": 0}.
        for (int i = 0; i < runs.length; i++) scenes.append(i == 0 ? "" : ",").append("\"").append(20 + i).append("\": {\"id\": \"").append(20 + i).append("\", \"name\": \"").append(runs[i][0])
                .append("\", \"icon\": \"i1\", \"hasOffCommands\": false, \"commandsTriggeredByOn\": [], \"commandsTriggeredByOff\": [], \"lastExecutionTimeOn\": ").append(runs[i][1]).append(", \"lastExecutionTimeOff\": ").append(runs[i][2]).append("}");
        KnownUserApp.answers.put("listScenes", "\"result\": {\"state\": \"ok\", \"result\": {\"scenesOrder\": [\"20\", \"21\", \"22\"], \"scenes\": {" + scenes + "}}}");
        RecyclerView list = openScenes().findFragmentByTag("tag_scenes_overview_fragment").getView().findViewById(R.id.sceneRecycler);
        // Waits on the row count rather than on titles, because only the footers are checked.
        assertTrue(waitFor(() -> list.getChildCount() == 3));
        StringBuilder footers = new StringBuilder();
        // Reads each row's footer in child order, which matches scenesOrder 20, 21, 22.
        for (int i = 0; i < 3; i++) footers.append(((TextView) list.getChildAt(i).findViewById(R.id.footer)).getText()).append('|');
        assertEquals("Never|Just now|1 min|", footers.toString());
    }

    // The list's Add opens a new scene under a suggested name, the first "Scene n" that no scene has
    @Test
    public void aNewSceneFromTheListsAddIsSuggestedAName() throws Exception {
        // With "Scene 1" taken, the first free name is "Scene 2".
        KnownUserApp.answers.put("listScenes", "\"result\": {\"state\": \"ok\", \"result\": {\"scenesOrder\": [\"12\"], \"scenes\": {"
                + "\"12\": {\"id\": \"12\", \"name\": \"Scene 1\", \"icon\": \"i1\", \"hasOffCommands\": false, \"commandsTriggeredByOn\": [], \"commandsTriggeredByOff\": []}}}}");
        FragmentManager screens = openScenes();
        android.view.View overview = screens.findFragmentByTag("tag_scenes_overview_fragment").getView();
        assertTrue(waitFor(() -> shown(overview.findViewById(R.id.sceneRecycler)).equals("Scene 1|")));
        Thread.sleep(250); // DialogPresenter shows no second screen within 200 ms of the last
        ((Toolbar) overview.findViewById(R.id.header_title_bar)).getMenu().performIdentifierAction(R.id.scenes_menu_item, 0);
        // RemoteControlTab.shown locates the scene details fragment that the Add action opened.
        TextView name = RemoteControlTab.shown(SceneDetailsFragment.class, screens).getView().findViewById(R.id.scene_action_name_field);
        assertEquals("Scene 2", name.getText().toString());
        // The overview's toolbar must keep "Scenes" while the details page is titled "New scene";
        // texts ends each text with '|'.
        assertEquals("Scenes|New scene|", texts(overview.findViewById(R.id.toolbarTitle)) + texts(RemoteControlTab.shown(SceneDetailsFragment.class, screens).getView().findViewById(R.id.scene_action_title)));
    }

    // "Evening" held and dragged below "Morning": the gateway gets the scenes' new order, and the list shows it
    @Test
    public void aSceneDraggedBelowAnotherGivesTheGatewayTheNewOrder() throws Exception {
        KnownUserApp.answers.put("listScenes", EVENING_AND_MORNING);
        // Lets the reorder request succeed, so the list keeps the new order.
        KnownUserApp.answers.put("setScenesOrderCriteria", "\"result\": {\"state\": \"ok\", \"result\": true}");
        RecyclerView list = openScenes().findFragmentByTag("tag_scenes_overview_fragment").getView().findViewById(R.id.sceneRecycler);
        assertTrue(waitFor(() -> shown(list).equals("Evening|Morning|")));
        // Drags the row at position 0 onto position 1.
        dragOnto(list, 0, 1); // "Evening"
        // The gateway must get the ids in the new order, 13 before 12; on failure, all recorded
        // plugin commands are shown.
        assertTrue(KnownUserApp.pluginCommands.toString(), waitFor(() -> KnownUserApp.pluginCommands.toString().contains("{\"sceneIds\":[\"13\",\"12\"],\"command\":\"setScenesOrderCriteria\"}")));
        // Position 0 must now hold Morning and position 1 Evening, and below must hold for their
        // views, not just for their adapter data.
        assertTrue(shown(list), waitFor(() -> { RecyclerView.ViewHolder first = list.findViewHolderForAdapterPosition(0), second = list.findViewHolderForAdapterPosition(1);
            return first != null && second != null && texts(first.itemView).contains("Morning") && texts(second.itemView).contains("Evening") && below(first.itemView, second.itemView); }));
    }

    // "Evening" opened from its row: its icon, tapped where it shows, opens the icon picker; the icon "abends" tapped there is saved
    // with the scene at the gateway
    @Test
    public void anIconPickedForASceneIsSavedWithItAtTheGateway() throws Exception {
        KnownUserApp.answers.put("listScenes", "\"result\": {\"state\": \"ok\", \"result\": {\"scenesOrder\": [\"12\"], \"scenes\": {"
                + "\"12\": {\"id\": \"12\", \"name\": \"Evening\", \"icon\": \"i1\", \"hasOffCommands\": false, \"commandsTriggeredByOn\": [], \"commandsTriggeredByOff\": []}}}}");
        FragmentManager screens = openScenes();
        RecyclerView list = screens.findFragmentByTag("tag_scenes_overview_fragment").getView().findViewById(R.id.sceneRecycler);
        assertTrue(waitFor(() -> shown(list).equals("Evening|")));
        Thread.sleep(250); // as press: the user reads the page first
        // tapWhereShown taps the spot on screen where "Evening" is drawn, which opens that scene's
        // details.
        tapWhereShown(list, "Evening");
        assertTrue(waitFor(() -> RemoteControlTab.shown(SceneDetailsFragment.class, screens) != null));
        android.view.View details = RemoteControlTab.shown(SceneDetailsFragment.class, screens).getView();
        // Lays out the details page, so its icon has a position on screen to tap.
        RemoteControlTab.laidOut(details.getRootView());
        // Waits past the 200 ms in which a second screen is not shown, as after the list's own
        // load.
        Thread.sleep(250);
        tapWhereShown(details.findViewById(R.id.scene_action_icon));
        // picker turns "not shown" into null, so waitFor can poll until the picker appears.
        assertTrue("the icon opens no picker", waitFor(() -> picker(screens) != null));
        assertTrue(texts(picker(screens)), texts(picker(screens)).contains("Choose an icon|")); // its title
        android.widget.GridView icons = picker(screens).findViewById(R.id.grid_view);
        RemoteControlTab.laidOut(icons.getRootView());
        int abends = -1;
        // Scans every adapter item for the name "abends"; if it appears more than once, the last
        // match wins.
        for (int i = 0; i < icons.getAdapter().getCount(); i++) if ("abends".equals(icons.getAdapter().getItem(i))) abends = i;
        assertTrue("the picker offers no abends", abends >= 0);
        // Scrolls the grid so that the item gets a child view once the grid is laid out again.
        icons.setSelection(abends);
        RemoteControlTab.laidOut(icons.getRootView());
        Thread.sleep(250);
        // A grid child's index counts from the first visible position. For example, abends at 30
        // with 24 first visible is child 6.
        tapWhereShown(icons.getChildAt(abends - icons.getFirstVisiblePosition()));
        // Picking an icon must close the picker and return to the details page.
        assertTrue("the picker stays open", waitFor(() -> picker(screens) == null));
        RemoteControlTab.laidOut(details.getRootView());
        Thread.sleep(250);
        // The icon is only sent to the gateway when the scene is saved.
        tapWhereShown(details.findViewById(R.id.remote_edit_save_button));
        assertTrue(KnownUserApp.pluginCommands.toString(), waitFor(() -> KnownUserApp.pluginCommands.toString().contains("\"sceneIcon\":\"abends\"")));
    }

    // The scenes' list, left with its toolbar's back button, closes
    @Test
    public void theScenesListLeftWithItsBackButtonCloses() throws Exception {
        KnownUserApp.answers.put("listScenes", EVENING_AND_MORNING);
        FragmentManager screens = openScenes();
        Fragment overview = screens.findFragmentByTag("tag_scenes_overview_fragment");
        // The toolbar needs a layout pass before its back button has bounds to tap.
        RemoteControlTab.laidOut(overview.requireView().getRootView());
        tapBackButton(overview.requireView().findViewById(R.id.header_title_bar), "the scenes' list shows no back button");
        // Leaving removes the overview fragment, so isAdded turns false.
        assertTrue(waitFor(() -> !overview.isAdded()));
    }

    /** Starts the signed-in app and opens More > Scenes; the main screen's fragments. */
    public static FragmentManager openScenes() throws ReflectiveOperationException {
        // Goes online before any activity starts, so the start screen reaches the gateway.
        KnownUserApp.online();
        // The start screen runs to completion before the main menu activity is built.
        Robolectric.buildActivity(StartScreenActivityRx.class).setup();
        MainMenuActivity main = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
        FragmentManager screens = main.getSupportFragmentManager();
        ((BottomNavigationView) main.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.nav_more);
        // Lets the More tab's fragment be added, so it can be found by its tag.
        ShadowLooper.idleMainLooper();
        KnownUserApp.openClickDebouncer();
        ((MoreScreensFragment) screens.findFragmentByTag("tag_more_screens_fragment")).binding.scenesMenuItem.performClick();
        // Runs the click's work, so the scenes overview fragment is added before callers look it
        // up by tag.
        ShadowLooper.idleMainLooper();
        return screens;
    }

    private static String shown(RecyclerView list) { // the titles of the rows that show on the screen as the window lays it out
        // Idles first, so pending adapter updates and layout reach the rows before they are read.
        ShadowLooper.idleMainLooper();
        StringBuilder titles = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.title);
            // A title counts only if it and its ancestors are visible and some part of it lies
            // inside the window. Rows scrolled off or hidden add nothing, and an empty list gives
            // "".
            if (title.isShown() && title.getGlobalVisibleRect(new android.graphics.Rect())) titles.append(title.getText()).append('|');
        }
        return titles.toString();
    }

    private static android.view.View picker(FragmentManager screens) { // the icon picker's page, shown in a screen container or not; null if none
        // RemoteControlTab.shown throws AssertionError when no picker is shown; catching it yields
        // null for waitFor's checks.
        try { return RemoteControlTab.shown(de.meldalio.smarthomeb2c.scenes.fragment.SceneIconPickerFragment.class, screens).getView(); } catch (AssertionError none) { return null; }
    }
}
