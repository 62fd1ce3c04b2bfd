package de.meldalio.smarthomeb2c.dashboard;

import static de.meldalio.smarthomeb2c.commons.KnownUserApp.*;
import static org.junit.Assert.*;

import android.view.View; import androidx.appcompat.widget.Toolbar; import androidx.recyclerview.widget.ItemTouchHelper; import androidx.recyclerview.widget.RecyclerView;
import app.alarm.header.*; import app.dashboard.*; import app.home.SceneListAdapter; import app.resources.R;
import de.meldalio.smarthomeb2c.commons.KnownUserApp; import de.meldalio.smarthomeb2c.commons.fragment.ManageDevicesFragment; import de.meldalio.smarthomeb2c.commons.ui.MainMenuActivity;
import de.meldalio.smarthomeb2c.dashboard.monitoring.offline.ProblematicDevicesDetailsFragment; import de.meldalio.smarthomeb2c.startup.StartScreenActivityRx;
import java.util.concurrent.TimeUnit; import java.util.stream.Collectors; import org.junit.*; import org.junit.runner.RunWith;
import org.robolectric.*; import org.robolectric.annotation.Config; import org.robolectric.shadows.ShadowLooper;

/** The screens the dashboard opens over itself: its offline devices, the applets' editor and the choice of favourites. */
@RunWith(KnownUserApp.WithKeyStore.class)
@Config(application = KnownUserApp.class)
public class DashboardScreensTest {

    // One room: an open window contact, a thermostat and an offline motion detector
    private static final String ROOMS = "[{\"result\": {\"r1\": {\"uuid\": \"r1\", \"name\": \"Living\", \"devices\": {"
            + "\"w1\": {\"type\": \"window\", \"uuid\": \"w1\", \"name\": \"Terrace\", \"status\": \"online\", \"state\": true},"
            + "\"t1\": {\"type\": \"thermo\", \"uuid\": \"t1\", \"name\": \"Heater\", \"status\": \"online\", \"temperature\": \"20.5\"},"
            + "\"m1\": {\"type\": \"motion\", \"uuid\": \"m1\", \"parent_uuid\": \"m1\", \"setupConfigUid\": \"zigbee:m1\", \"name\": \"Hall\", \"status\": \"offline\"}}}}}, {\"result\": []}]";
    // One scene, Evening (id 12)
    private static final String SCENES = "\"result\": {\"state\": \"ok\", \"result\": {\"scenesOrder\": [\"12\"], \"scenes\": {\"12\": {\"id\": \"12\", "
            + "\"name\": \"Evening\", \"icon\": \"i1\", \"hasOffCommands\": false, \"commandsTriggeredByOn\": [], \"commandsTriggeredByOff\": []}}}}";

    private MainMenuActivity main; private View dashboard;

    @Before public void dashboard() throws Exception {
        KnownUserApp.online();
        KnownUserApp.roomsFromGateway(ROOMS);
        KnownUserApp.answers.put("listScenes", SCENES);
        Robolectric.buildActivity(StartScreenActivityRx.class).setup(); // the start logs in to the gateway
        main = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
        assertTrue(waitFor(() -> texts(main.findViewById(R.id.monitor_problematic_devices_view)).equals("1|"))); // the rooms have loaded
        dashboard = screen("tag_new_dashboard_fragment");
        KnownUserApp.openClickDebouncer();
    }

    @After public void stopGateway() throws Exception { // the device management page leaves the shared dialog container as it found it
        de.meldalio.smarthomeb2c.commons.view.dialog.DialogHelperFactory.newDialogHelper().dismissDialog(); KnownUserApp.gateway.shutdown(); KnownUserApp.answers.clear();
    }
    // The toolbar's Offline devices opens the offline devices under that title, listing the offline detector by its room
    @Test
    public void theToolbarsOfflineDevicesListsTheOfflineDetectorByItsRoom() throws Exception {
        assertEquals("Offline devices", offlineItem(main).getTitle().toString());
        offlineDevices();
        assertTrue(texts(screen("tag_problematic_devices_fragment")), texts(screen("tag_problematic_devices_fragment")).startsWith("Offline devices|"));
        assertFalse(texts(screen("tag_problematic_devices_fragment")).contains("Terrace"));
    }

    // The offline detector's icon in the offline devices, confirmed, opens the detector's page of the device management (to remove it)
    @Test
    public void theOfflineDetectorsIconConfirmedOpensItsDeviceManagementPage() throws Exception {
        RecyclerView rows = ((ProblematicDevicesDetailsFragment) offlineDevices()).getProblematicDevicesRecycler();
        java.lang.reflect.Field held = rows.findViewHolderForAdapterPosition(1).getClass().getDeclaredField("binding"); // the row's card, as its holder keeps it
        held.setAccessible(true);
        tapWhereShown(((app.ui.binding.SelectableCardBindingBase) held.get(rows.findViewHolderForAdapterPosition(1))).statusIcon);
        assertTrue(confirmedManagementPage(main).endsWith("/manage/device/zigbee%3Am1"));
    }

    /** Confirms the shown confirmation; the address that the device management page it opens loads. */
    static String confirmedManagementPage(MainMenuActivity main) throws InterruptedException {
        androidx.fragment.app.DialogFragment confirm = (androidx.fragment.app.DialogFragment) main.getSupportFragmentManager().findFragmentByTag("generic2");
        assertNotNull("no confirmation", confirm);
        pressShown(confirm.getDialog().getWindow().getDecorView(), main.getString(R.string.confirmationConfirmButton));
        android.webkit.WebView page = main.getSupportFragmentManager().getFragments().stream().flatMap(f -> f.getChildFragmentManager().getFragments().stream())
                .filter(f -> f instanceof ManageDevicesFragment).findFirst().get().getView().findViewById(resources.ResourceIds.fp);
        assertTrue(waitFor(() -> org.robolectric.Shadows.shadowOf(page).getLastLoadedUrl() != null));
        return org.robolectric.Shadows.shadowOf(page).getLastLoadedUrl();
    }

    /** The toolbar's offline devices, once they list the offline detector under its room. */
    private androidx.fragment.app.Fragment offlineDevices() throws InterruptedException {
        ((Toolbar) dashboard.findViewById(R.id.toolbar_include)).getMenu().performIdentifierAction(R.id.offline_devices, 0);
        ShadowLooper.idleMainLooper();
        assertTrue(waitFor(() -> texts(screen("tag_problematic_devices_fragment")).contains("Living|Hall|")));
        return main.getSupportFragmentManager().findFragmentByTag("tag_problematic_devices_fragment");
    }

    // With a device offline the toolbar offers the offline devices, on this dashboard and at once on the next
    @Test
    public void anOfflineDeviceShowsTheToolbarsOfflineDevicesItem() throws Exception {
        assertTrue(waitFor(() -> offlineItem(main).isVisible()));
        assertTrue(offlineItem(Robolectric.buildActivity(MainMenuActivity.class).setup().get()).isVisible());
    }

    // The home state toggle's away card, tapped at home, switches the home to away at the gateway
    @Test
    public void theHomeStateToggleTappedOnAwaySwitchesTheHomeAway() throws Exception {
        tapWhereShown(dashboard.findViewById(R.id.dash_toggle), main.getString(R.string.homeStateAway));
        assertTrue(waitFor(() -> pluginCommands.toString().contains("\"homeState\":\"AWAY\"")));
    }

    // The favourites header, tapped where it shows, opens the choice of favourites
    @Test
    public void theFavouritesHeaderTappedOpensTheChoiceOfFavourites() throws Exception {
        tapWhereShown(scrolledTo(main.getString(R.string.favoritesTitle)));
        assertNotNull(main.getSupportFragmentManager().findFragmentByTag("tag_edit_favorites_dashboard"));
    }

    // The applets' header, tapped where it shows, opens the applets editor
    @Test
    public void theAppletsHeaderTappedOpensTheAppletsEditor() throws Exception {
        tapWhereShown(scrolledTo(main.getString(R.string.editAppletsTitle)));
        assertNotNull(main.getSupportFragmentManager().findFragmentByTag("tag_edit_applets_fragment"));
    }

    // The heating applet's card shows its state under its title; a tap where the state shows opens the heating profiles
    @Test
    public void theHeatingAppletsStateShowsUnderItsTitleAndATapThereOpensTheHeating() throws Exception {
        String state = main.getString(R.string.heatingApproveActivationHeatingInactive);
        assertTrue(waitFor(() -> texts(main.findViewById(R.id.home_recycler)).contains(state)));
        View shown = scrolledTo(state), title = shownWithText(dashboard, main.getString(R.string.dashboardAppletHeatingTitle));
        assertTrue("the title covers the state", below(title, shown));
        tapWhereShown(shown);
        assertNotNull(main.getSupportFragmentManager().findFragmentByTag("HeatingProfilesOverviewFragment"));
    }

    // The dashboard says in words what it shows: its title, the home state toggle's two sides, its sections' headers and the heating
    // applet's name and state (not their strings' names split into words, as "Smarthome dashboard toolbar title")
    @Test
    public void theDashboardsTitleToggleHeadersAndHeatingAppletReadInWords() throws Exception {
        assertTrue(waitFor(() -> texts(dashboard).contains("|Heating off|")));
        assertTrue(texts(dashboard), texts(dashboard).matches("(?s)\\|Home\\|.*\\|At home\\|Away\\|.*\\|Favorites\\|.*\\|Applets\\|Heating\\|Heating off\\|"));
    }

    // The applets' chevron, tapped where it shows, folds the applets away and points the other way: its picture is another
    @Test
    public void theAppletsChevronTappedTurnsItsPicture() throws Exception {
        android.widget.ImageButton chevron = dashboard.findViewById(R.id.menu_button);
        assertTrue(waitFor(() -> chevron.getVisibility() == View.VISIBLE)); // the applets have loaded
        android.graphics.drawable.Drawable before = chevron.getDrawable();
        scrolledTo(main.getString(R.string.editAppletsTitle)); // the applets' header, where the chevron shows
        tapWhereShown(chevron);
        pictureTurned(before, chevron.getDrawable(), "the chevron shows no picture", "the chevron looks as before");
    }

    @Test
    public void theAppletsEditorListsTheAppletsAndOpensTheChosenOnesSettings() throws Exception {
        dashboard.findViewById(R.id.ecosystems_header_text).performClick();
        ShadowLooper.idleMainLooper();
        RecyclerView applets = screen("tag_edit_applets_fragment").findViewById(R.id.list);
        String heating = "Heating";
        assertTrue(texts(screen("tag_edit_applets_fragment")), texts(screen("tag_edit_applets_fragment")).equals("Applets|Alarm system|Arm and disarm the alarm system|"
                + "House sitter|Switch the house sitter on and off|Heating|See and change the heating profile|Cameras|See your cameras|"));
        for (int i = 0; i < applets.getChildCount(); i++) if (texts(applets.getChildAt(i)).contains(heating)) applets.getChildAt(i).performClick();
        ShadowLooper.idleMainLooper();
        assertNotNull(main.getSupportFragmentManager().findFragmentByTag("HeatingProfilesOverviewFragment")); // the heating profiles
    }

    @Test
    public void aDeviceChosenAsFavouriteShowsOnTheDashboardAndStaysThere() throws Exception {
        chooseFavourites("t1"); // the thermostat
        assertNull(main.getSupportFragmentManager().findFragmentByTag("tag_edit_favorites_dashboard")); // back on the dashboard
        assertTrue(waitFor(() -> favourites(main).equals("Heater")));
        assertEquals("Heater", favourites(Robolectric.buildActivity(MainMenuActivity.class).setup().get()));
    }

    // A device chosen as favourite: its card, tapped where its name shows on the dashboard, opens the device's page
    @Test
    public void aFavouriteDevicesCardTappedOpensItsPage() throws Exception {
        chooseFavourites("t1"); // the thermostat
        assertTrue(waitFor(() -> texts(main.findViewById(R.id.device_recycler)).contains("Heater")));
        tapWhereShown(scrolledTo("Heater"));
        assertTrue("the thermostat's page did not open", waitFor(() -> { // the thermostat's page, in the device dialog
            try { de.meldalio.smarthomeb2c.commons.RemoteControlTab.shown(de.meldalio.smarthomeb2c.levelb.thermostat.ThermostatActorDetailsDialog.class, main.getSupportFragmentManager()); return true; }
            catch (AssertionError notYet) { return false; }
        }));
    }

    // A scene chosen as favourite shows on the dashboard under its name, and a tap where its name shows runs it and says so
    @Test
    public void aSceneChosenAsFavouriteShowsOnTheDashboardAndATapRunsIt() throws Exception {
        chooseFavourites("12"); // the scene
        boolean shown = waitFor(() -> texts(main.findViewById(R.id.device_recycler)).contains("Evening"));
        assertTrue("the dashboard's favourites show " + texts(main.findViewById(R.id.device_recycler)) + "; the gateway had " + commands, shown);
        tapWhereShown(scrolledTo("Evening"));
        assertTrue(waitFor(() -> pluginCommands.toString().contains("triggerOnScene") && pluginCommands.toString().contains("\"sceneId\":\"12\"")));
        said("The scene was turned on.");
    }

    // A favourite scene that the gateway fails to turn on, or off, says so on the dashboard
    @Test
    public void aFavouriteScenesTurnOnOrOffThatFailsSaysSo() throws Exception {
        for (String command : new String[] {"triggerOnScene", "triggerOffScene"}) KnownUserApp.answers.put(command, "\"error\": {\"code\": -32000, \"message\": \"gateway busy\"}");
        favouriteSceneWithOffCommands();
        tapWhereShown(scrolledTo("Evening"));
        said("The scene could not be turned on. Please try again.");
        tapWhereShown(scrolledTo(main.getString(R.string.sceneOff)));
        said("The scene could not be turned off. Please try again.");
    }

    /** Fails unless the dashboard comes to show this message. */
    private void said(String message) throws InterruptedException {
        boolean shown = waitFor(() -> texts(main.getWindow().getDecorView()).contains("|" + message + "|"));
        assertTrue(texts(main.getWindow().getDecorView()), shown);
    }

    // A favourite scene with off commands offers Scene off on its dashboard card, and a tap where it shows turns the scene off and says so
    @Test
    public void aFavouriteScenesSceneOffOnTheDashboardTurnsItOff() throws Exception {
        favouriteSceneWithOffCommands();
        tapWhereShown(scrolledTo(main.getString(R.string.sceneOff)));
        assertTrue(pluginCommands.toString(), waitFor(() -> pluginCommands.toString().contains("triggerOffScene") && pluginCommands.toString().contains("\"sceneId\":\"12\"")));
        said("The scene was turned off.");
    }

    /** The scene Evening, read again with off commands, chosen as favourite, once its dashboard card offers Scene off. */
    private void favouriteSceneWithOffCommands() throws Exception {
        de.meldalio.smarthomeb2c.scenes.ScenesManager scenes = (de.meldalio.smarthomeb2c.scenes.ScenesManager) provided("scenesManagerProvider");
        // the start's own read of the scenes (DashboardSync.onRoomInfoLoaded, on the background pool, just after the rooms) is in, so its
        // answer, given before the scenes change, cannot land after the read below
        assertTrue(commands.toString(), waitFor(() -> scenes.getScenesSubject().hasValue()));
        KnownUserApp.answers.put("listScenes", SCENES.replace("\"hasOffCommands\": false", "\"hasOffCommands\": true"));
        scenes.loadAllScenes(); // the scenes, read again with their off commands
        chooseFavourites("12");
        RecyclerView favourites = main.findViewById(R.id.device_recycler);
        assertTrue("the favourite scene offers no turn-off: " + texts(favourites), waitFor(() -> favourites.getAdapter() instanceof DashboardAdapter // its card, once the scenes read again are in
                && ((DashboardAdapter) favourites.getAdapter()).getItems().stream().anyMatch(i -> i instanceof SceneItem && ((SceneItem) i).selected)));
    }

    // Two favourites dragged into a new order on the dashboard stay there, in that order, now and on the next dashboard
    @Test
    public void favouritesDraggedIntoANewOrderKeepIt() throws Exception {
        chooseFavourites("t1", "w1");
        assertTrue(waitFor(() -> favourites(main).split(",").length == 2));
        app.favorites2.FavoritesManager favouritesManager = (app.favorites2.FavoritesManager) provided("favoritesManagerProvider");
        assertTrue(waitFor(() -> favouritesManager.getPluginStates().getValue() != null && !favouritesManager.getPluginStates().getValue().isEmpty())); // the scenes came in, on which the favourites are rebuilt
        KnownUserApp.awaitStart(); // and the start's syncs, which post them again, are through
        ShadowLooper.idleMainLooper();
        String[] before = favourites(main).split(",");
        RecyclerView list = main.findViewById(R.id.device_recycler);
        ItemTouchHelper.Callback drag = touchCallback(list, ItemTouchHelper.Callback.class);
        drag.onMove(list, list.findViewHolderForAdapterPosition(1), list.findViewHolderForAdapterPosition(0)); // the second onto the first
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // the move's animation ends
        drag.clearView(list, list.findViewHolderForAdapterPosition(0)); // the drop
        String moved = before[1] + "," + before[0];
        assertTrue(favourites(main), waitFor(() -> favourites(main).equals(moved)));
        assertEquals(moved, favourites(Robolectric.buildActivity(MainMenuActivity.class).setup().get()));
    }

    /** Picks these devices and scenes (by id) in the dashboard's favourites choice and confirms it (a scene by a tap where its name shows). */
    private void chooseFavourites(String... ids) throws Exception {
        dashboard.findViewById(R.id.favorites_header_text).performClick();
        ShadowLooper.idleMainLooper();
        View choice = screen("tag_edit_favorites_dashboard");
        SceneListAdapter offered = (SceneListAdapter) ((RecyclerView) choice.findViewById(R.id.deviceRecyclerView)).getAdapter();
        assertTrue(waitFor(() -> offered.getItems().stream().anyMatch(i -> i.title.equals(ids[0]))));
        // The scenes' load posts their states more than once (cleared, then saved), and each post rebuilds the choice's rows unticked
        // (SceneListViewModel, first commit); ScenesManager's dataChanged, a live flag that other managers share, comes after the last,
        // and a row found unticked once the posts are through is tapped again, as the user would
        java.lang.reflect.Field changed = de.meldalio.smarthomeb2c.scenes.ScenesManager.class.getDeclaredField("dataChanged"); changed.setAccessible(true);
        androidx.lifecycle.LiveData<?> scenesIn = (androidx.lifecycle.LiveData<?>) changed.get(provided("scenesManagerProvider"));
        assertTrue(waitFor(() -> Boolean.TRUE.equals(scenesIn.getValue())));
        ShadowLooper.idleMainLooper();
        for (String id : ids) { // until the row stays ticked, however long a slow start posts
            boolean stays = KnownUserApp.waitForItToStay(() -> ticked(offered, id), () -> {
                de.meldalio.smarthomeb2c.commons.RemoteControlTab.laidOut(choice.getRootView()); // the window, at a phone's size
                Object i = offered.getItems().stream().filter(o -> o.title.equals(id)).findFirst().get();
                if (i instanceof DeviceViewModel) offered.handleClick((DeviceViewModel) i); else tapWhereShown(choice, ((app.scenes.CardItemModel) i).label);
            });
            assertTrue("the choice's row " + id + " does not stay ticked: " + texts(choice), stays);
        }
        choice.findViewById(R.id.done_btn).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static boolean ticked(SceneListAdapter offered, String id) {
        return offered.getItems().stream().anyMatch(i -> i.title.equals(id) && ((app.alarm.header.CheckableModel) i).checked.get());
    }

    private static android.view.MenuItem offlineItem(MainMenuActivity main) {
        return ((Toolbar) main.getSupportFragmentManager().findFragmentByTag("tag_new_dashboard_fragment").getView().findViewById(R.id.toolbar_include)).getMenu().findItem(R.id.offline_devices);
    }

    /** The shown view with this text, scrolled to the top of the dashboard, as the user scrolls to it. */
    private View scrolledTo(String text) {
        View shown = shownWithText(dashboard, text), scroll = dashboard.findViewById(R.id.scroll_view);
        int[] at = new int[2], top = new int[2];
        shown.getLocationInWindow(at); scroll.getLocationInWindow(top);
        scroll.scrollBy(0, at[1] - top[1]);
        ShadowLooper.idleMainLooper();
        return shown;
    }

    private View screen(String tag) { return main.getSupportFragmentManager().findFragmentByTag(tag).getView(); }

    private static String favourites(MainMenuActivity main) {
        RecyclerView.Adapter<?> shown = ((RecyclerView) main.findViewById(R.id.device_recycler)).getAdapter();
        return !(shown instanceof DashboardAdapter) ? "" : ((DashboardAdapter) shown).getItems().stream().map(i -> i.title).collect(Collectors.joining(","));
    }

}
