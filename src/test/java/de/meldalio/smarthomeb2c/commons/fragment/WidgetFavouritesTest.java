package de.meldalio.smarthomeb2c.commons.fragment;

import static de.meldalio.smarthomeb2c.commons.KnownUserApp.texts;
import static de.meldalio.smarthomeb2c.commons.view.dialog.CameraDetailsPageTest.find;
import static org.junit.Assert.*;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.net.*;
import android.view.*;
import android.widget.*;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.*;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import de.meldalio.smarthomeb2c.R;
import de.meldalio.smarthomeb2c.commons.KnownUserApp;
import de.meldalio.smarthomeb2c.commons.ui.MainMenuActivity;
import de.meldalio.smarthomeb2c.commons.ui.RedirectActivity;
import de.meldalio.smarthomeb2c.commons.UserLoggedIn;
import de.meldalio.smarthomeb2c.commons.receiver.ProfileWidgetBroadcastReceiver;
import de.meldalio.smarthomeb2c.commons.receiver.SituationsWidgetBroadcastReceiver;
import de.meldalio.smarthomeb2c.commons.receiver.WidgetLoginBroadcastReceiver;
import de.meldalio.smarthomeb2c.commons.widget.BigWidget;
import de.meldalio.smarthomeb2c.commons.widget.WidgetManager;
import de.meldalio.smarthomeb2c.navigation.MoreScreensFragment;
import de.meldalio.smarthomeb2c.scenes.details.SceneEditorDevicesTest;
import de.meldalio.smarthomeb2c.scenes.overview.ScenesOverviewTest;
import de.meldalio.smarthomeb2c.startup.StartScreenActivityRx;
import java.util.List;
import org.junit.Test; import org.junit.runner.RunWith;
import org.robolectric.*; import org.robolectric.annotation.Config; import org.robolectric.shadows.*;

@RunWith(KnownUserApp.WithKeyStore.class)
@Config(application = KnownUserApp.class)
public class WidgetFavouritesTest {

    // Settings > favourites: the add screen offers the gateway's scene, choosing it puts it on the big home-screen widget and in
    // the favourites' list (which says the scene switches no devices),
    // and removing it in the edit screen (titled Edit widget) takes it off again.
    @Test
    public void aSceneChosenInSettingsShowsOnTheWidgetAndRemovingItInTheEditorTakesItOff() throws Exception {
        KnownUserApp.answers.put("listScenes", "\"result\": {\"state\": \"ok\", \"result\": {\"scenes\": {\"12\": {\"id\": \"12\", \"name\": \"Evening\","
                + " \"icon\": \"i1\", \"hasOffCommands\": false, \"commandsTriggeredByOn\": [], \"commandsTriggeredByOff\": []}}}}");
        KnownUserApp.online(); // the phone is online
        try {
            FragmentManager screens = settingsFavourites();
            View widgets = screens.findFragmentByTag("tag_favourite_situations_fragment").getView();
            View add = widgets.findViewById(R.id.add_widget_button);
            for (int i = 0; i < 400 && !add.isEnabled(); i++) { Thread.sleep(50); ShadowLooper.idleMainLooper(); } // until a scene can be added
            assertFalse(texts(bigWidget()).contains("Evening"));

            add.performClick();
            ShadowLooper.idleMainLooper();
            ListView offered = screens.findFragmentByTag("tag_add_favourites_fragment").getView().findViewById(R.id.scenes_list);
            assertEquals(1, offered.getAdapter().getCount());
            offered.getAdapter().getView(0, null, offered).performClick(); // choose "Evening"
            ShadowLooper.idleMainLooper();
            assertNull(screens.findFragmentByTag("tag_add_favourites_fragment")); // the picker closes
            assertTrue(texts(bigWidget()).contains("Evening"));
            KnownUserApp.shownWithText(de.meldalio.smarthomeb2c.commons.RemoteControlTab.laidOut(widgets.getRootView()), "Scene without devices"); // Evening's row

            ((Toolbar) widgets.findViewById(R.id.widget_toolbar)).getMenu().performIdentifierAction(R.id.action_fav_settings, 0);
            ShadowLooper.idleMainLooper();
            View editor = de.meldalio.smarthomeb2c.commons.RemoteControlTab.laidOut(find(screens, EditWidgetFragment.class).getView().getRootView()); // a phone's screen
            KnownUserApp.shownWithText(editor, "Edit widget"); // its title
            KnownUserApp.tapOnPhone(KnownUserApp.shownWithText(editor, "Evening")); // remove "Evening", tapped where its row shows
            assertFalse(texts(bigWidget()).contains("Evening"));
        } finally { KnownUserApp.gateway.shutdown(); KnownUserApp.answers.clear(); }
    }

    // Settings > favourites with one favourite scene already chosen: the add button, tapped where it shows, offers the gateway's other scene; the offer's back button closes it.
    @Test
    public void withAFavouriteChosenTheAddButtonTappedWhereItShowsOffersTheOtherSceneAndTheOffersBackButtonClosesIt() throws Exception {
        KnownUserApp.answers.put("listScenes", "\"result\": {\"state\": \"ok\", \"result\": {\"scenes\": {"
                + "\"12\": {\"id\": \"12\", \"name\": \"Evening\", \"icon\": \"i1\", \"hasOffCommands\": false, \"commandsTriggeredByOn\": [], \"commandsTriggeredByOff\": []},"
                + "\"13\": {\"id\": \"13\", \"name\": \"Morning\", \"icon\": \"i1\", \"hasOffCommands\": false, \"commandsTriggeredByOn\": [], \"commandsTriggeredByOff\": []}}}}");
        KnownUserApp.online();
        try {
            ((WidgetManager) KnownUserApp.provided("widgetManagerProvider")).saveFavoriteScenes(List.of("12ON")); // Evening chosen earlier
            FragmentManager screens = settingsFavourites();
            View widgets = screens.findFragmentByTag("tag_favourite_situations_fragment").getView(), add = widgets.findViewById(R.id.add_widget_button);
            ListView chosen = widgets.findViewById(R.id.widget_scene_list);
            assertTrue(KnownUserApp.waitFor(() -> add.isEnabled() && chosen.getAdapter() != null && chosen.getAdapter().getCount() == 1)); // Evening is listed, and Morning can be added
            KnownUserApp.tapWhereShown(add);
            assertNotNull("the add button took no tap", screens.findFragmentByTag("tag_add_favourites_fragment"));
            ListView offered = screens.findFragmentByTag("tag_add_favourites_fragment").getView().findViewById(R.id.scenes_list);
            assertTrue(texts(offered.getAdapter().getView(0, null, offered)).startsWith("Morning|")); // Evening, chosen, is not offered again
            de.meldalio.smarthomeb2c.commons.RemoteControlTab.laidOut(offered.getRootView()); // the whole window, a phone's height
            KnownUserApp.tapBackButton(screens.findFragmentByTag("tag_add_favourites_fragment").getView().findViewById(R.id.scenes_toolbar), "the add-favourites screen shows no back button");
            assertTrue("the back button left the add-favourites screen open", KnownUserApp.waitFor(() -> screens.findFragmentByTag("tag_add_favourites_fragment") == null));
        } finally { KnownUserApp.gateway.shutdown(); KnownUserApp.answers.clear(); }
    }

    // Settings > favourites in a home without devices (so without scenes): the screen says so, and its Add device, tapped where it
    // shows, opens the pairing wizard.
    @Test
    public void inAHomeWithoutDevicesTheFavouritesSayNoDevicesAndTheirAddDeviceOpensThePairingWizard() throws Exception {
        KnownUserApp.online();
        try {
            FragmentManager screens = settingsFavourites();
            View widgets = screens.findFragmentByTag("tag_favourite_situations_fragment").getView();
            assertTrue(KnownUserApp.waitFor(() -> widgets.findViewById(R.id.widget_no_devices).isShown())); // the screen's no-devices state
            KnownUserApp.shownWithText(widgets, "Widgets");
            KnownUserApp.shownWithText(widgets, "Start your favourite scenes from a widget on your phone's home screen.");
            de.meldalio.smarthomeb2c.commons.RemoteControlTab.laidOut(widgets.getRootView());
            KnownUserApp.tapWhereShown(widgets, "Add device"); // (the more screen behind has its own)
            de.meldalio.smarthomeb2c.commons.RemoteControlTab.shown(PairingWizardFragment.class, screens);
        } finally { de.meldalio.smarthomeb2c.commons.view.dialog.DialogHelperFactory.newDialogHelper().dismissDialog(); KnownUserApp.gateway.shutdown(); KnownUserApp.answers.clear(); }
    }

    // Settings > favourites in a home without devices: their Buy devices, tapped where it shows, asks first; its confirm opens the webshop's
    // page in the phone's browser.
    @Test
    public void inAHomeWithoutDevicesTheFavouritesBuyConfirmedOpensTheWebshopInTheBrowser() throws Exception {
        KnownUserApp.online();
        try {
            FragmentManager screens = settingsFavourites();
            View widgets = screens.findFragmentByTag("tag_favourite_situations_fragment").getView();
            assertTrue(KnownUserApp.waitFor(() -> widgets.findViewById(R.id.widget_no_devices).isShown()));
            KnownUserApp.pageInTheBrowserAfter(() -> { KnownUserApp.tapWhereShown(de.meldalio.smarthomeb2c.commons.RemoteControlTab.laidOut(widgets.getRootView()), "Buy devices");
                assertEquals("This opens the webshop in your browser. Continue?", ((android.widget.TextView) org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString()); });
        } finally { de.meldalio.smarthomeb2c.commons.view.dialog.DialogHelperFactory.newDialogHelper().dismissDialog(); KnownUserApp.gateway.shutdown(); KnownUserApp.answers.clear(); }
    }

    /** The signed-in app's Settings > favourites (the widgets' scenes), once the scenes screen has loaded the gateway's scenes. */
    private static FragmentManager settingsFavourites() throws Exception {
        Robolectric.buildActivity(StartScreenActivityRx.class).setup();
        MainMenuActivity main = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
        FragmentManager screens = main.getSupportFragmentManager();
        ((BottomNavigationView) main.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.nav_more);
        ShadowLooper.idleMainLooper();
        MoreScreensFragment more = (MoreScreensFragment) screens.findFragmentByTag("tag_more_screens_fragment");
        more.binding.scenesMenuItem.performClick(); // the scenes screen loads the gateway's scenes
        ShadowLooper.idleMainLooper();
        screens.popBackStackImmediate();
        more.binding.settingsMenuItem.performClick();
        ShadowLooper.idleMainLooper();
        screens.findFragmentByTag("settings_menu_fragment").getView().findViewById(R.id.container5).performClick();
        ShadowLooper.idleMainLooper();
        return screens;
    }

    // A favourite scene on the big home-screen widget, under the widget's subtitle, says what a tap on it does (Turn on, or Turn off for its
    // turn-off); a tap on its cell broadcasts the scene to the receiver that runs it.
    @Test
    public void aFavouriteSceneTappedOnTheBigWidgetGoesToTheScenesReceiver() throws Exception {
        try {
            ViewGroup cell = (ViewGroup) eveningOnTheBigWidget().getChildAt(0);
            assertTrue(texts(cell), texts(cell).startsWith("Evening|Turn on|"));
            assertEquals("Your favorite scenes", ((TextView) bigWidget().findViewById(R.id.tv_favorite_actions_subtitle)).getText().toString().trim());
            cell.performClick();
            assertTrue(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream().anyMatch(i -> "12ON".equals(i.getStringExtra("widget_scene_id"))
                    && SituationsWidgetBroadcastReceiver.class.getName().equals(i.getComponent().getClassName())));
            ((WidgetManager) KnownUserApp.provided("widgetManagerProvider")).saveFavoriteScenes(List.of("12ON", "12OFF")); // and its turn-off
            View second = ((ViewGroup) bigWidget().findViewById(R.id.ll_favorite_actions_list_row_1)).getChildAt(1);
            assertTrue(texts(second), texts(second).startsWith("Evening|Turn off|"));
        } finally { KnownUserApp.gateway.shutdown(); KnownUserApp.answers.clear(); }
    }

    // A favourite scene run from the big widget says on its cell how it went: Failed when the gateway refuses it, Done when it ran.
    @Test
    public void aFavouriteSceneRunFromTheBigWidgetSaysHowItWent() throws Exception {
        try {
            eveningOnTheBigWidget();
            for (String[] run : new String[][] {{"\"error\": {\"code\": -32000, \"message\": \"gateway busy\"}", "Failed"}, {null, "Done"}}) {
                if (run[0] != null) KnownUserApp.answers.put("triggerOnScene", run[0]); else KnownUserApp.answers.remove("triggerOnScene");
                Intent tap = new Intent(RuntimeEnvironment.getApplication(), SituationsWidgetBroadcastReceiver.class).setAction("de.meldalio.smarthome.WIDGET_CLICKSCENES 0").putExtra("widget_scene_id", "12ON");
                new SituationsWidgetBroadcastReceiver().onReceive(RuntimeEnvironment.getApplication(), tap); // as the cell's tap hands it on
                boolean said = KnownUserApp.waitFor(() -> { View shown = bigWidget().findViewById(R.id.favorites_item_tv_call_finished);
                    return shown.getVisibility() == View.VISIBLE && texts(shown).equals(run[1] + "|"); });
                assertTrue(texts(bigWidget()), said);
            }
        } finally { KnownUserApp.gateway.shutdown(); KnownUserApp.answers.clear(); }
    }

    // Signed out, a tap anywhere on the big home-screen widget broadcasts the login click, whose receiver opens the app.
    @Test
    public void theBigWidgetTappedWhileSignedOutAsksForTheLogin() throws Exception {
        try {
            KnownUserApp.online();
            KnownUserApp.awaitStart();
            ((UserLoggedIn) KnownUserApp.provided("userLoggedInProvider")).clear(); // signed out
            bigWidget().performClick();
            assertTrue(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream().anyMatch(i -> "de.meldalio.smarthome.WIDGET_LOGIN_CLICK".equals(i.getAction())
                    && WidgetLoginBroadcastReceiver.class.getName().equals(i.getComponent().getClassName())));
        } finally { KnownUserApp.gateway.shutdown(); }
    }

    // Signed in, the big widget shows the home's presence, At home; a tap on it broadcasts the presence click to its receiver, after which
    // the widget shows Away.
    @Test
    public void thePresenceTappedOnTheBigWidgetGoesToTheProfileReceiver() throws Exception {
        try {
            KnownUserApp.online();
            KnownUserApp.awaitStart();
            TextView presence = bigWidget().findViewById(R.id.widget_profile_name_tv);
            assertEquals("At home", presence.getText().toString());
            ((View) presence.getParent()).performClick(); // the tap goes to the view that holds the presence
            Intent click = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream().filter(i -> "de.meldalio.smarthome.PROFILE_WIDGET_CLICK".equals(i.getAction())
                    && ProfileWidgetBroadcastReceiver.class.getName().equals(i.getComponent().getClassName())).findFirst().orElse(null);
            assertNotNull(click);
            new ProfileWidgetBroadcastReceiver().onReceive(RuntimeEnvironment.getApplication(), click); // as the platform hands it on
            assertEquals("Away", ((TextView) bigWidget().findViewById(R.id.widget_profile_name_tv)).getText().toString());
        } finally { KnownUserApp.gateway.shutdown(); }
    }

    // Signed in with a favourite, a tap on the favourites list beside its cells (an empty cell takes no tap) opens the app
    // at the creation of a scene.
    @Test
    public void theFavouritesListTappedOutsideItsScenesOpensTheSceneCreation() throws Exception {
        try {
            ((View) eveningOnTheBigWidget().getParent()).performClick(); // the tap goes to the view that holds the rows
            Intent started = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(new ComponentName(RuntimeEnvironment.getApplication(), RedirectActivity.class), started.getComponent());
            assertTrue(started.getBooleanExtra("extra_key_navigate_create_scene", false));
        } finally { KnownUserApp.gateway.shutdown(); KnownUserApp.answers.clear(); }
    }

    // Signed in without favourites, the big widget shows that there are no situations; a tap on its entry to create one opens the
    // app at the creation of a scene.
    @Test
    public void theBigWidgetWithoutFavouritesOffersTheSceneCreation() throws Exception {
        try {
            KnownUserApp.online();
            KnownUserApp.awaitStart();
            View hint = bigWidget().findViewById(R.id.widget_no_situations_main_rl), create = hint.findViewById(R.id.start_create_situations_widget_fl);
            assertEquals(View.VISIBLE, hint.getVisibility());
            assertTrue(texts(hint), texts(hint).startsWith(RuntimeEnvironment.getApplication().getString(R.string.widget_no_situations) + "|"));
            assertEquals(RuntimeEnvironment.getApplication().getString(R.string.widget_start_create_situations) + "|", texts(create));
            create.performClick();
            Intent started = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(new ComponentName(RuntimeEnvironment.getApplication(), RedirectActivity.class), started.getComponent());
            assertTrue(started.getBooleanExtra("extra_key_navigate_create_scene", false));
        } finally { KnownUserApp.gateway.shutdown(); }
    }

    // A silent push telling of a removed scene, as the push service gets it: the app reads the gateway's scenes again, and the big widget,
    // whose favourite Evening the gateway no longer lists, shows that there are no situations.
    @Test
    public void aSilentPushOfARemovedSceneTakesItsFavouriteOffTheBigWidget() throws Exception {
        try {
            eveningOnTheBigWidget();
            KnownUserApp.answers.put("listScenes", "\"result\": {\"state\": \"ok\", \"result\": {\"scenesOrder\": [], \"scenes\": {}}}");
            PairingWizardTest.pushServiceHandles(new Intent().putExtra("eventType", "silent_notification").putExtra("cause", "scene_removed"));
            assertTrue(KnownUserApp.waitFor(() -> bigWidget().findViewById(R.id.widget_no_situations_main_rl).getVisibility() == View.VISIBLE));
        } finally { KnownUserApp.gateway.shutdown(); KnownUserApp.answers.clear(); }
    }

    /** The big widget's first row of favourites, with the favourite scene Evening (12ON), whose device is paired. */
    private static ViewGroup eveningOnTheBigWidget() throws Exception {
        eveningAFavouriteScene();
        return bigWidget().findViewById(R.id.ll_favorite_actions_list_row_1);
    }

    /** The gateway's scene Evening (12, on the living room's radiator) made a favourite (12ON), once the app has loaded it. */
    public static void eveningAFavouriteScene() throws Exception {
        KnownUserApp.answers.put("listScenes", "\"result\": {\"state\": \"ok\", \"result\": {\"scenesOrder\": [\"12\"], \"scenes\": {\"12\": {\"id\": \"12\", \"name\": \"Evening\", \"icon\": "
                + "\"i1\", \"hasOffCommands\": false, \"commandsTriggeredByOn\": [{\"uids\": [\"th-1\"], \"command\": \"setTargetTemperature\", \"targetTemperature\": 21.0}], \"commandsTriggeredByOff\": []}}}}");
        SceneEditorDevicesTest.radiatorInTheLivingRoom(); // the scene's device
        ((WidgetManager) KnownUserApp.provided("widgetManagerProvider")).saveFavoriteScenes(List.of("12ON")); // a favourite (Settings > favourites)
        RecyclerView scenes = ScenesOverviewTest.openScenes().findFragmentByTag("tag_scenes_overview_fragment").getView().findViewById(R.id.sceneRecycler);
        assertTrue(KnownUserApp.waitFor(() -> scenes.getAdapter() != null && scenes.getAdapter().getItemCount() == 1)); // the app has loaded the gateway's scenes
    }

    private static View bigWidget() { // a big widget placed now draws what the app has stored
        ShadowAppWidgetManager widgets = Shadows.shadowOf(AppWidgetManager.getInstance(RuntimeEnvironment.getApplication()));
        return widgets.getViewFor(widgets.createWidget(BigWidget.class, R.layout.template_big_widget));
    }
}
