package de.meldalio.smarthomeb2c.commons.fragment.away;

import static de.meldalio.smarthomeb2c.commons.KnownUserApp.*;
import static org.junit.Assert.*;

import android.view.View; import androidx.appcompat.widget.Toolbar; import androidx.fragment.app.*; import androidx.recyclerview.widget.RecyclerView;
import app.devicemenu.DeviceRepository;
import de.meldalio.smarthome.android.event.enums.TaskType; import de.meldalio.smarthomeb2c.commons.business.api.DashboardSync;
import de.meldalio.smarthomeb2c.R; import de.meldalio.smarthomeb2c.commons.KnownUserApp; import de.meldalio.smarthomeb2c.commons.RemoteControlTab;
import de.meldalio.smarthomeb2c.commons.ui.MainMenuActivity; import de.meldalio.smarthomeb2c.commons.util.Utils;
import de.meldalio.smarthomeb2c.commons.view.dialog.*; import de.meldalio.smarthomeb2c.startup.StartScreenActivityRx;
import housesitter.HouseSitterManager;
import java.util.Set;
import org.junit.After; import org.junit.Test; import org.junit.runner.RunWith;
import org.robolectric.*; import org.robolectric.annotation.Config; import org.robolectric.shadows.ShadowLooper;

@RunWith(KnownUserApp.WithKeyStore.class)
@Config(application = KnownUserApp.class)
public class AwayHouseSitterSelectionTest {
    // The gateway's one room with two lamps, of which only lamp-1 is a house sitter
    private static final String ROOMS = "[{\"result\": {\"r1\": {\"uuid\": \"r1\", \"name\": \"Living\", \"devices\": {"
            + "\"lamp-1\": {\"type\": \"bulb_device\", \"uuid\": \"lamp-1\", \"name\": \"Desk\", \"status\": \"online\"}, "
            + "\"lamp-2\": {\"type\": \"bulb_device\", \"uuid\": \"lamp-2\", \"name\": \"Floor\", \"status\": \"online\"}}}}}, {\"result\": []}]";

    private Fragment away, selection;
    private FragmentManager screens;
    private HouseSitterManager sitters;

    @After public void stop() throws Exception { DialogHelperFactory.newDialogHelper().dismissDialog(); answers.clear(); gateway.shutdown(); }

    // Settings -> presence -> away: the house sitters' edit opens the device selection with the gateway's house sitters selected;
    // Done without a change keeps them (and not every lamp) as house sitters.
    @Test
    public void theHouseSitterSelectionOpensWithTheGatewaysHouseSittersSelected() throws Exception {
        openSelection();
        done();
        assertEquals(Set.of("lamp-1"), sitters.getSelectedIds());
        assertTrue(waitFor(() -> texts(away.getView()).contains("1 " + away.getString(R.string.presence_device_count_light) + "|"))); // the away screen's count
    }

    // Settings -> presence -> away: the second lamp picked in the selection (tapped where it shows) turns its check box from the
    // unticked picture to one that shows and differs from it, becomes a house sitter at the gateway, and the away screen counts both lamps.
    @Test
    public void aLampAddedInTheSelectionIsCountedOnTheAwayScreen() throws Exception {
        openSelection();
        RecyclerView lamps = RemoteControlTab.laidOut((RecyclerView) selection.getView().findViewById(R.id.recycler_view));
        android.graphics.drawable.Drawable unticked = ((android.widget.ImageView) RemoteControlTab.tile(lamps, "Floor").findViewById(R.id.SELECTION_ICON)).getDrawable();
        tapOnPhone(RemoteControlTab.tile(lamps, "Floor"));
        android.graphics.drawable.Drawable ticked = ((android.widget.ImageView) RemoteControlTab.tile(lamps, "Floor").findViewById(R.id.SELECTION_ICON)).getDrawable();
        pictureTurned(unticked, ticked, "the ticked lamp's check box shows no picture", "the ticked lamp's check box looks as the unticked one's");
        done();
        assertTrue(waitFor(() -> commands.contains("setVRDevices")));
        assertEquals(Set.of("lamp-1", "lamp-2"), sitters.getSelectedIds());
        assertTrue(texts(away.getView()), waitFor(() -> texts(away.getView()).contains("2 " + away.getString(R.string.presence_device_count_lights) + "|")));
    }

    // Settings -> presence -> away while the app still starts: the screen waits, with its progress shown, for the start's
    // detail info, and drops the progress (shows its settings) once that info is in.
    @Test
    public void theAwayScreenOpenedDuringTheStartShowsItsSettingsOnceTheStartsDetailInfoIsIn() throws Exception {
        online();
        roomsFromGateway(ROOMS);
        answers.put("SMHM/listRules", "\"error\": {\"code\": -32000, \"message\": \"gateway busy\"}"); // the start's detail info stays out until asked below
        FragmentManager screens = Robolectric.buildActivity(MainMenuActivity.class).setup().get().getSupportFragmentManager();
        ((Utils) provided("utilsProvider")).getAppScreenNavigator().showAwayPresenceOptions(screens);
        screens.executePendingTransactions(); // the screen only: the start's later answers, still queued, come after the check
        View progress = screens.findFragmentByTag("tag_presence_options_away_fragment").getView().findViewById(R.id.settingsFooterInclude);
        assertEquals(View.VISIBLE, progress.getVisibility());
        // the detail info, as the main screen asks for it once the gateway confirmed the user
        answers.remove("SMHM/listRules");
        ((DashboardSync) provided("dashboardSyncProvider")).syncDetailInfo(TaskType.GET_DETAIL_INFO, true);
        assertTrue(commands.toString(), waitFor(() -> progress.getVisibility() == View.GONE));
    }

    // Settings -> presence -> away: with a lamp and a plug as house sitters, the away screen shows both counts, one row under the other.
    @Test
    public void theAwayScreenShowsTheCountOfEachKindOfHouseSitter() throws Exception {
        openAway(ROOMS.replace("\"lamp-2\": {\"type\": \"bulb_device\"", "\"lamp-2\": {\"type\": \"plug\""), "[\"lamp-2\"]", Set.of("lamp-1", "lamp-2"));
        View screen = away.getView();
        assertTrue(texts(screen), waitFor(() -> texts(screen).contains("1 " + away.getString(R.string.presence_device_count_plug) + "|")));
        for (int kind : new int[] {R.string.presence_device_count_light, R.string.presence_device_count_plug})
            assertTrue(away.getString(kind), shownWithText(screen, "1 " + away.getString(kind)).getWidth() > 0);
    }

    // Settings -> presence -> away, the gateway naming no house sitter: the house sitter's button, tapped where it shows, opens the
    // house sitter's screen.
    @Test
    public void withNoHouseSitterTheAwayScreensHouseSitterButtonOpensTheHouseSitter() throws Exception {
        openAway(ROOMS, "[]", Set.of());
        tapOnTheAwayScreen(R.id.settingsIconLayoutFourth, "the house sitter's button does not show");
        assertTrue(waitFor(() -> screens.findFragmentByTag("tag_situation_virtual_resident_fragment") instanceof de.meldalio.smarthomeb2c.housesitter.fragment.HouseSitterFragment));
    }

    // Settings -> presence -> away with no timers: the big icon that stands in for the timers' list, tapped where it shows,
    // opens the help page.
    @Test
    public void withNoTimersTheAwayScreensBigIconOpensTheHelp() throws Exception {
        openAway(ROOMS, "[]", Set.of("lamp-1"));
        tapOnTheAwayScreen(R.id.settingsIconLayoutSecond, "the big icon does not show");
        ShadowLooper.idleMainLooper();
        assertTrue(waitFor(() -> screens.findFragmentByTag(DialogHelper.FRAGMENT_TAG) != null && screens.findFragmentByTag(DialogHelper.FRAGMENT_TAG)
                .getChildFragmentManager().findFragmentByTag("info_menu_faq_fragment") instanceof de.meldalio.smarthomeb2c.commons.fragment.InfoMenuHelpPageFragment));
    }

    /** The away screen, once the gateway named lamp-1 its house sitter, with its house sitters' edit (the device selection) open by a tap where it shows. */
    private void openSelection() throws Exception {
        openAway(ROOMS, "[]", Set.of("lamp-1"));
        tapOnTheAwayScreen(R.id.settingsListSecond, "the house sitters' edit does not show");
        ShadowLooper.idleMainLooper();
        selection = screens.findFragmentByTag(DialogHelper.FRAGMENT_TAG).getChildFragmentManager().findFragmentByTag("tag_situation_device_selection_fragment");
    }

    /** A tap where this view of the away screen shows, scrolled to as the user does. */
    private void tapOnTheAwayScreen(int view, String notShown) throws Exception {
        ShadowLooper.idleMainLooper(); Thread.sleep(250); // later than the 200 ms between two screens
        tapWhereShown(scrolledOnScreen(away.getView().findViewById(view), notShown));
    }

    /** The away screen, once the gateway named lamp-1 and these plugs its house sitters. */
    private void openAway(String rooms, String plugIds, Set<String> houseSitters) throws Exception {
        online();
        roomsFromGateway(rooms);
        answers.put("getVRProperties", "\"result\": {\"state\": \"ok\", \"result\": {\"active\": false, "
                + "\"lightIds\": " + (houseSitters.isEmpty() ? "[]" : "[\"lamp-1\"]") + ", \"shutterIds\": [], \"playerIds\": [], \"plugIds\": " + plugIds + "}}");
        Robolectric.buildActivity(StartScreenActivityRx.class).setup();
        screens = Robolectric.buildActivity(MainMenuActivity.class).setup().get().getSupportFragmentManager();
        DeviceRepository devices = (DeviceRepository) provided("deviceRepositoryProvider");
        assertTrue(waitFor(() -> devices.getDevice("lamp-2") != null));
        sitters = (HouseSitterManager) provided("houseSitterManagerProvider");
        RuntimeEnvironment.getApplication().getSharedPreferences("smarthome_preferences", 0).edit()
                .putBoolean("pref_retrieved_detail_info_startup", true).commit(); // the start's detail info came in
        ((Utils) provided("utilsProvider")).getAppScreenNavigator().showAwayPresenceOptions(screens);
        ShadowLooper.idleMainLooper();
        away = screens.findFragmentByTag("tag_presence_options_away_fragment");
        sitters.loadConfiguration(); // the house sitter properties, as the house sitter screen loads them
        assertTrue(waitFor(() -> sitters.getSelectedIds().equals(houseSitters)));
        int shown = houseSitters.isEmpty() ? R.id.settingsIconLayoutFourth : R.id.settingsListSecond; // the house sitter's button, or the house sitters' edit
        assertTrue(waitFor(() -> away.getView().findViewById(shown).hasOnClickListeners())); // the screen took them in (GetHouseSitterPropertiesSuccessEvent)
    }

    private void done() {
        ((Toolbar) selection.getView().findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.done, 0);
        ShadowLooper.idleMainLooper();
    }
}
