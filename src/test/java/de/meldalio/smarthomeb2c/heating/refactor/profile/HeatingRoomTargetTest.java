package de.meldalio.smarthomeb2c.heating.refactor.profile;

import static org.junit.Assert.assertEquals;

import app.heating.data.HeatingProfile2;
import de.meldalio.smarthome.android.data.remotecontrol.DeviceRegistry;
import de.meldalio.smarthomeb2c.commons.BraderoApplication;
import de.meldalio.smarthomeb2c.commons.KnownUserApp;
import de.meldalio.smarthomeb2c.heating.HeatedHome;
import java.util.Calendar;
import lornevia.LorneViaDetails;
import androidx.recyclerview.widget.RecyclerView;
import de.meldalio.smarthomeb2c.commons.RemoteControlTab;
import de.meldalio.smarthomeb2c.commons.ui.MainMenuActivity;
import org.junit.Test; import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import android.view.View;
import android.widget.CheckBox;
import androidx.fragment.app.FragmentActivity;
import app.resources.ResourceIds;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;
import androidx.appcompat.widget.Toolbar;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import android.widget.ListView;
import de.meldalio.smarthomeb2c.navigation.MoreScreensFragment;
import org.robolectric.annotation.Config;
import static org.junit.Assert.assertTrue;

@RunWith(KnownUserApp.WithKeyStore.class)
@Config(application = KnownUserApp.class)
public class HeatingRoomTargetTest {

    // Bath's slots in p-1: today 00:00 at 18.0, tomorrow 00:00 at 16.0 and 00:01 at 17.0. At any time today the profiles overview
    // shows Bath at today's 18.0, the slot in effect (the week is read in day order).
    @Test
    public void theOverviewShowsARoomAtTheSlotInEffectNow() throws Exception {
        HeatedHome home = new HeatedHome();
        try {
            int today = (Calendar.getInstance().get(Calendar.DAY_OF_WEEK) + 5) % 7; // Monday is 0
            home.slot("r3", today, "0000", "18.0"); home.slot("r3", (today + 1) % 7, "0000", "16.0"); home.slot("r3", (today + 1) % 7, "0001", "17.0");
            for (String r : new String[]{"r1", "r2", "r3"}) ((DeviceRegistry) KnownUserApp.provided("deviceRegistryProvider")).getScene(r).setTemperature("20.0");
            HeatingProfile2 profile = new HeatingProfile2(); profile.setId("p-1"); profile.setName("Home"); home.schedules.addProfile(profile);
            HeatingProfilesOverviewFragment overview = new HeatingProfilesOverviewFragment(); BraderoApplication.getInstance().androidInjector().inject(overview);
            HeatingProfileViewModel model = overview.getViewModelFactory().create(HeatingProfileViewModel.class);
            model.activateProfile("p-1", null);
            LorneViaDetails bath = model.getStateLiveData().getValue().getRooms().stream().filter(r -> r.getRoomName().equals("Bath")).findFirst().get();
            assertEquals("18.0", bath.getRoomTargetTemperature());
        } finally { KnownUserApp.gateway.shutdown(); KnownUserApp.answers.clear(); }
    }

    // Bath's only slot in p-1 is today 00:00 at a whole 21 (no decimal point): the profiles overview shows Bath at 21, not 2.
    @Test
    public void theOverviewShowsAWholeDegreeTargetInFull() throws Exception {
        HeatedHome home = new HeatedHome();
        try {
            home.slot("r3", (Calendar.getInstance().get(Calendar.DAY_OF_WEEK) + 5) % 7, "0000", "21"); // Monday is 0
            for (String r : new String[]{"r1", "r2", "r3"}) ((DeviceRegistry) KnownUserApp.provided("deviceRegistryProvider")).getScene(r).setTemperature("20.0");
            HeatingProfile2 profile = new HeatingProfile2(); profile.setId("p-1"); profile.setName("Home"); home.schedules.addProfile(profile);
            HeatingProfilesOverviewFragment overview = new HeatingProfilesOverviewFragment(); BraderoApplication.getInstance().androidInjector().inject(overview);
            HeatingProfileViewModel model = overview.getViewModelFactory().create(HeatingProfileViewModel.class);
            model.activateProfile("p-1", null);
            LorneViaDetails bath = model.getStateLiveData().getValue().getRooms().stream().filter(r -> r.getRoomName().equals("Bath")).findFirst().get();
            assertEquals("21", bath.getRoomTargetTemperature());
        } finally { KnownUserApp.gateway.shutdown(); KnownUserApp.answers.clear(); }
    }

    // More > heating: the profiles overview lists the home's rooms with their temperatures.
    @Test
    public void theOverviewListsTheHomesRooms() throws Exception {
        try {
            MainMenuActivity main = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
            HeatedHome home = new HeatedHome();
            HeatingProfile2 profile = new HeatingProfile2(); profile.setId("p-1"); profile.setName("Home"); profile.setActive(true); home.schedules.addProfile(profile);
            for (String r : new String[]{"r1", "r2", "r3"}) ((DeviceRegistry) KnownUserApp.provided("deviceRegistryProvider")).getScene(r).setTemperature("20.0");
            org.robolectric.RuntimeEnvironment.getApplication().getSharedPreferences("smarthome_preferences", 0).edit().putBoolean("pref_retrieved_detail_info_startup", true).commit(); // the start's detail info came in
            main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new HeatingProfilesOverviewFragment(), "HeatingProfilesOverviewFragment").commitNow();
            RecyclerView rooms = main.findViewById(de.meldalio.smarthomeb2c.R.id.list_one);
            assertTrue(KnownUserApp.waitFor(() -> KnownUserApp.texts(RemoteControlTab.laidOut(rooms)).contains("Bath|")));
        } finally { KnownUserApp.gateway.shutdown(); }
    }

    // More > heating: the profiles overview lists the gateway's automatic profile (named ##AUTO##) under the app's label of that mode.
    @Test
    public void theOverviewListsTheAutomaticProfileUnderItsModesLabel() throws Exception {
        try {
            MainMenuActivity main = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
            HeatingProfile2 auto = new HeatingProfile2(); auto.setId("AUTO"); auto.setName("##AUTO##"); new HeatedHome().schedules.addProfile(auto);
            org.robolectric.RuntimeEnvironment.getApplication().getSharedPreferences("smarthome_preferences", 0).edit().putBoolean("pref_retrieved_detail_info_startup", true).commit(); // the start's detail info came in
            main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new HeatingProfilesOverviewFragment(), "HeatingProfilesOverviewFragment").commitNow();
            android.view.View overview = main.findViewById(android.R.id.content);
            assertTrue(KnownUserApp.waitFor(() -> KnownUserApp.texts(RemoteControlTab.laidOut(overview)).contains("Automatic|")));
        } finally { KnownUserApp.gateway.shutdown(); }
    }

    // More > heating: the profile Home's check box, tapped where it shows in the overview's profile list, activates Home at the gateway.
    @Test
    public void aProfilesCheckBoxTappedInTheOverviewActivatesItAtTheGateway() throws Exception {
        try {
            View profiles = overviewListingHome();
            KnownUserApp.tapWhereShown(HeatedHome.views(profiles, CheckBox.class).get(0));
            assertTrue(KnownUserApp.waitFor(() -> KnownUserApp.pluginCommands.stream().anyMatch(c -> c.toString().contains("\"setHeatingMode\"") && c.toString().contains("\"p-1\""))));
        } finally { KnownUserApp.gateway.shutdown(); }
    }

    // More > heating: the profile Home, tapped where its name shows in the overview's profile list, opens its control page; the overview,
    // left with its toolbar's back button, closes; Home's control page, left so, leads back to it.
    @Test
    public void theOverviewAndTheControlPageAreLeftWithTheirBackButtons() throws Exception {
        try {
            View profiles = overviewListingHome();
            androidx.fragment.app.FragmentManager screens = ((FragmentActivity) profiles.getContext()).getSupportFragmentManager();
            HeatingProfilesOverviewFragment overview = RemoteControlTab.shown(HeatingProfilesOverviewFragment.class, screens);
            KnownUserApp.tapWhereShown(profiles, "Home");
            androidx.fragment.app.Fragment page = screens.findFragmentByTag("tag_heating_profile_control_fragment");
            RemoteControlTab.laidOut(page.requireView().getRootView());
            KnownUserApp.tapBackButton(HeatedHome.views(page.requireView(), Toolbar.class).get(0), "the control page shows no back button");
            assertTrue(KnownUserApp.waitFor(() -> !page.isAdded()));
            RemoteControlTab.laidOut(overview.requireView().getRootView());
            KnownUserApp.tapBackButton(HeatedHome.views(overview.requireView(), Toolbar.class).get(0), "the overview shows no back button");
            assertTrue(KnownUserApp.waitFor(() -> !overview.isAdded()));
        } finally { KnownUserApp.gateway.shutdown(); }
    }

    // More > heating > Home: the room Kitchen, tapped where its tab shows on Home's control page, is the room selected there.
    @Test
    public void aRoomsTabTappedOnTheControlPageSelectsThatRoom() throws Exception {
        try {
            View profiles = overviewListingHome();
            KnownUserApp.tapWhereShown(profiles, "Home");
            View page = ((FragmentActivity) profiles.getContext()).getSupportFragmentManager().findFragmentByTag("tag_heating_profile_control_fragment").requireView();
            TabLayout tabs = page.findViewById(ResourceIds.profileTabs);
            assertTrue(KnownUserApp.waitFor(() -> tabs.getTabCount() == 3));
            KnownUserApp.tapWhereShown(RemoteControlTab.laidOut(page.getRootView()), "Kitchen");
            assertEquals("Kitchen", tabs.getTabAt(tabs.getSelectedTabPosition()).getText().toString());
        } finally { KnownUserApp.gateway.shutdown(); }
    }

    // On a tablet, More > heating: the profile Home, tapped where its name shows in the overview's profile list, opens its tablet page with a tab for each room.
    @Test @Config(qualifiers = "sw720dp-land")
    public void onATabletAProfileTappedInTheOverviewOpensItsTabletPageWithATabForEachRoom() throws Exception {
        try {
            assertTrue(KnownUserApp.texts(tabletPage().requireView()).contains("Bath 20.0|Kitchen 20.0|Living 20.0|"));
        } finally { KnownUserApp.gateway.shutdown(); }
    }

    // On a tablet, More > heating > Home: a room's week page, swiped to the left, scrolls on towards Sunday (the week is wider than the page).
    @Test @Config(qualifiers = "sw720dp-land")
    public void onATabletTheWeekPageScrollsWhenSwiped() throws Exception {
        try {
            View week = HeatedHome.views(tabletPage().requireView(), de.meldalio.smarthomeb2c.heating.widgets.HeatingHorizontalScrollView.class).get(0);
            for (float[] e : new float[][]{{android.view.MotionEvent.ACTION_DOWN, .9f}, {android.view.MotionEvent.ACTION_MOVE, .6f}, {android.view.MotionEvent.ACTION_MOVE, .1f}, {android.view.MotionEvent.ACTION_UP, .1f}})
                week.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, (int) e[0], e[1] * week.getWidth(), week.getHeight() / 2f, 0));
            assertTrue("the week did not scroll", week.getScrollX() > 0);
        } finally { KnownUserApp.gateway.shutdown(); }
    }

    // On a tablet, More > heating > Home: a room's week page names each day over its own day, under the hours and within the band the day separators leave free.
    @Test @Config(qualifiers = "sw720dp-land")
    public void onATabletTheWeekPageNamesEachDayOverItsOwnDay() throws Exception {
        try {
            View page = HeatedHome.views(tabletPage().requireView(), de.meldalio.smarthomeb2c.heating.widgets.HeatingTabletPagerView.class).get(0), week = page.findViewById(de.meldalio.smarthomeb2c.R.id.timeline_bottom);
            java.util.List<View> separators = new java.util.ArrayList<>();
            for (View v : HeatedHome.views(page.findViewById(de.meldalio.smarthomeb2c.R.id.timeline_holder), View.class)) if (v.getClass() == View.class) separators.add(v);
            android.graphics.Canvas canvas = new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(week.getWidth(), week.getHeight(), android.graphics.Bitmap.Config.ARGB_8888));
            week.draw(canvas);
            java.util.List<org.robolectric.shadows.ShadowCanvas.TextHistoryEvent> days = new java.util.ArrayList<>();
            for (int i = 0; i < Shadows.shadowOf(canvas).getTextHistoryCount(); i++) if (!Shadows.shadowOf(canvas).getDrawnTextEvent(i).text.contains(":")) days.add(Shadows.shadowOf(canvas).getDrawnTextEvent(i));
            org.robolectric.shadows.ShadowCanvas.TextHistoryEvent sunday = days.get(6), hours = Shadows.shadowOf(canvas).getDrawnTextEvent(0);
            assertTrue(sunday.text + " at x " + sunday.x + ", Sunday from " + separators.get(6).getLeft() + " to " + separators.get(7).getLeft(), sunday.x >= separators.get(6).getLeft() && sunday.x < separators.get(7).getLeft());
            assertTrue(sunday.text + " at y " + sunday.y + " on the hours at " + hours.y + " or out of the band " + week.getHeight(), sunday.y >= hours.y + hours.paint.getTextSize() && sunday.y <= week.getHeight());
        } finally { KnownUserApp.gateway.shutdown(); }
    }

    // On a tablet, More > heating > Home on Living's tab: Living's week line, drawn and tapped on Monday between its 06:00 and 22:00 slots, gets a new slot.
    @Test @Config(qualifiers = "sw720dp-land")
    public void onATabletTheWeekLineTappedBetweenTwoSlotsGetsANewSlot() throws Exception {
        try {
            View page = tabletPage().requireView();
            KnownUserApp.tapWhereShown(page, "Living 20.0");
            View living = page.findViewWithTag("r1"), line = living.findViewById(de.meldalio.smarthomeb2c.R.id.timeline_holder);
            RemoteControlTab.laidOut(living.getRootView());
            living.draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(living.getWidth(), living.getHeight(), android.graphics.Bitmap.Config.ARGB_8888))); // a frame
            java.util.List<de.meldalio.smarthomeb2c.heating.widgets.HeatingPointView> slots = HeatedHome.views(line, de.meldalio.smarthomeb2c.heating.widgets.HeatingPointView.class);
            float x = (slots.get(0).getX() + slots.get(1).getX() + slots.get(0).getWidth()) / 2f, y = slots.get(0).getY() + slots.get(0).getHeight() / 2f;
            for (int action : new int[]{android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP}) line.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, action, x, y, 0));
            assertEquals(4, HeatedHome.views(line, de.meldalio.smarthomeb2c.heating.widgets.HeatingPointView.class).size());
        } finally { KnownUserApp.gateway.shutdown(); }
    }

    // On a tablet, Living's Monday 06:00 slot confirmed in its popup at its own day and time: Living's other slots stay.
    @Test @Config(qualifiers = "sw720dp-land")
    public void onATabletASlotConfirmedAtItsOwnPlaceKeepsTheRestOfTheWeek() throws Exception {
        try {
            View page = tabletPage().requireView();
            KnownUserApp.tapWhereShown(page, "Living 20.0");
            View living = page.findViewWithTag("r1"), line = living.findViewById(de.meldalio.smarthomeb2c.R.id.timeline_holder);
            de.meldalio.smarthome.android.data.heating.CachedHeatingTrigger monday = new de.meldalio.smarthome.android.data.heating.CachedHeatingTrigger();
            monday.setDay(0);
            monday.setStartTime("0600");
            monday.setTemperature("21.0");
            HeatedHome.views(living, de.meldalio.smarthomeb2c.heating.widgets.HeatingTabletPagerView.class).get(0).onHeatingTriggerEdited(0, monday, 0, "0600");
            assertEquals(3, HeatedHome.views(line, de.meldalio.smarthomeb2c.heating.widgets.HeatingPointView.class).size());
        } finally { KnownUserApp.gateway.shutdown(); }
    }

    // On a tablet, More > heating > Home, unchanged: its toolbar's back button closes the tablet page.
    @Test @Config(qualifiers = "sw720dp-land")
    public void onATabletTheBackButtonClosesTheUnchangedTabletPage() throws Exception {
        try {
            androidx.fragment.app.Fragment page = tabletPage();
            KnownUserApp.tapBackButton(HeatedHome.views(page.requireView(), Toolbar.class).get(0), "the tablet page shows no back button");
            assertTrue(KnownUserApp.waitFor(() -> !page.isAdded()));
        } finally { KnownUserApp.gateway.shutdown(); }
    }

    // On a tablet, More > heating > Home on Living's tab: the menu shows Clear room and Delete, and Clear room, clicked and confirmed, clears Living's week.
    @Test @Config(qualifiers = "sw720dp-land")
    public void onATabletTheMenusClearRoomConfirmedClearsTheRoomsWeek() throws Exception {
        try {
            androidx.fragment.app.Fragment page = tabletPage();
            KnownUserApp.tapWhereShown(page.requireView(), "Living 20.0");
            HeatedHome.views(page.requireView(), Toolbar.class).get(0).showOverflowMenu();
            ShadowLooper.idleMainLooper();
            ListView menu = (ListView) Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
            View clear = KnownUserApp.shownWithText(menu, "Clear room");
            KnownUserApp.shownWithText(menu, "Delete");
            menu.performItemClick(clear, menu.getPositionForView(clear), 0);
            yes(page.getString(de.meldalio.smarthomeb2c.R.string.bd));
            assertTrue(KnownUserApp.waitFor(() -> HeatedHome.views(page.requireView().findViewWithTag("r1"), de.meldalio.smarthomeb2c.heating.widgets.HeatingPointView.class).isEmpty()));
        } finally { KnownUserApp.gateway.shutdown(); }
    }

    // On a tablet, More > heating > Home on Living's tab: the menu entry to copy to rooms, Bath ticked in its dialog and Ok tapped, gives Bath Living's week.
    @Test @Config(qualifiers = "sw720dp-land")
    public void onATabletLivingsWeekCopiedToBathInTheCopyRoomsDialogIsBathsWeek() throws Exception {
        try {
            View dialog = tabletMenuDialog(ResourceIds.Z3), bath = KnownUserApp.shownWithText(dialog, "Bath");
            assertTrue(KnownUserApp.texts(dialog.findViewById(de.meldalio.smarthomeb2c.R.id.copyRoomsTitle)).contains("Living")); // the title names the room copied
            KnownUserApp.tapWhereShown(HeatedHome.views((View) bath.getParent(), CheckBox.class).get(0));
            KnownUserApp.tapWhereShown(dialog, "Ok");
            assertEquals(3, ((app.heating.HeatingProfileManager) KnownUserApp.provided("heatingProfileManagerProvider")).getTriggers("r3", "p-1").size());
        } finally { de.meldalio.smarthomeb2c.commons.view.dialog.DialogHelperFactory.newDialogHelper().dismissDialog(); KnownUserApp.gateway.shutdown(); }
    }

    // On a tablet, More > heating > Home on Living's tab: the menu entry to copy Monday, Wednesday ticked in its dialog and Ok tapped, gives Living's Wednesday Monday's two slots.
    @Test @Config(qualifiers = "sw720dp-land")
    public void onATabletLivingsMondayCopiedToWednesdayInTheCopyDaysDialogIsWednesdays() throws Exception {
        try {
            View dialog = tabletMenuDialog(ResourceIds.Y3), wednesday = KnownUserApp.shownWithText(dialog, "Wednesday");
            assertTrue(KnownUserApp.texts(dialog.findViewById(de.meldalio.smarthomeb2c.R.id.copyDaysTitle)).contains("Monday")); // the title names the day copied
            KnownUserApp.tapWhereShown(HeatedHome.views((View) wednesday.getParent(), CheckBox.class).get(0));
            KnownUserApp.tapWhereShown(dialog, "Ok");
            assertEquals(2, ((app.heating.HeatingProfileManager) KnownUserApp.provided("heatingProfileManagerProvider")).getTriggersForDay("r1", "p-1", 2).size());
        } finally { de.meldalio.smarthomeb2c.commons.view.dialog.DialogHelperFactory.newDialogHelper().dismissDialog(); KnownUserApp.gateway.shutdown(); }
    }

    // More > heating, with Home the active profile: the overview's opener of the active profile, tapped where it shows, opens Home's control page.
    @Test
    public void theActiveProfilesOpenerTappedWhereItShowsOpensItsControlPage() throws Exception {
        try {
            View profiles = overviewListingHome();
            ((app.heating.HeatingProfileManager) KnownUserApp.provided("heatingProfileManagerProvider")).getProfile("p-1").setActive(true); // Home runs
            FragmentActivity main = (FragmentActivity) profiles.getContext();
            androidx.fragment.app.Fragment overview = main.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof HeatingProfilesOverviewFragment).findFirst().get();
            View opener = ((app.ui.binding.HeatingProfilesOverviewBinding) androidx.databinding.DataBindingUtil.getBinding(overview.requireView())).separatorView;
            assertTrue("the active profile's opener shows no picture, " + opener.getWidth() + "x" + opener.getHeight() + " px", opener.getWidth() > 0 && opener.getHeight() > 0);
            KnownUserApp.tapWhereShown(opener);
            assertTrue(main.getSupportFragmentManager().findFragmentByTag("tag_heating_profile_control_fragment") != null);
        } finally { KnownUserApp.gateway.shutdown(); }
    }

    // More > heating with the heating switched off: the overview says so, and its Turn heating on, tapped where it shows, switches the heating on at the gateway.
    @Test
    public void withTheHeatingOffTheOverviewsTurnHeatingOnTappedWhereItShowsSwitchesItOnAtTheGateway() throws Exception {
        try {
            ((BraderoApplication) RuntimeEnvironment.getApplication()).getAppComponent().getPreferencesProvider().putBoolean("pref_heating_enabled", false);
            View screen = overviewListingHome().getRootView();
            KnownUserApp.shownWithText(screen, "Heating is off");
            KnownUserApp.tapWhereShown(screen, "Turn heating on");
            assertTrue(KnownUserApp.waitFor(() -> KnownUserApp.pluginCommands.stream().anyMatch(c -> c.toString().contains("\"setHeatingMode\"") && c.toString().contains("\"ON\""))));
        } finally { KnownUserApp.gateway.shutdown(); }
    }

    // More > heating: the profile Home, last run just now, shows its name and under it the time of its last run, today.
    @Test
    public void theOverviewShowsAProfilesLastRunUnderItsName() throws Exception {
        try {
            View profiles = overviewListingHome(), name = KnownUserApp.shownWithText(profiles, "Home"), lastRun = profiles.findViewById(ResourceIds.checkboxItemText);
            assertTrue(KnownUserApp.texts(lastRun) + " drawn over Home", lastRun.isShown() && KnownUserApp.below(name, lastRun));
            assertTrue(KnownUserApp.texts(lastRun), KnownUserApp.texts(lastRun).startsWith("Last run on today at "));
        } finally { KnownUserApp.gateway.shutdown(); }
    }

    // More > heating in a home without thermostats: the overview's Add device, tapped where it shows, opens the pairing wizard.
    @Test
    public void theOverviewOfAHomeWithoutThermostatsOpensThePairingWizardFromItsAddDevice() throws Exception {
        try {
            MainMenuActivity main = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
            moreHeating(main);
            RemoteControlTab.laidOut(main.getWindow().getDecorView());
            KnownUserApp.tapWhereShown(main.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof HeatingProfilesOverviewFragment).findFirst().get().requireView(), "Add device"); // (the more screen behind has its own)
            RemoteControlTab.shown(de.meldalio.smarthomeb2c.commons.fragment.PairingWizardFragment.class, main.getSupportFragmentManager());
        } finally { de.meldalio.smarthomeb2c.commons.view.dialog.DialogHelperFactory.newDialogHelper().dismissDialog(); KnownUserApp.gateway.shutdown(); } // closes the app's shared dialog container
    }

    // More > heating: the overview's overflow menu shows the entry Settings, which, clicked, opens the heating settings.
    @Test
    public void theOverviewsSettingsEntryOpensTheHeatingSettings() throws Exception {
        try {
            FragmentActivity main = (FragmentActivity) overviewListingHome().getContext();
            View overview = main.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof HeatingProfilesOverviewFragment).findFirst().get().requireView();
            HeatedHome.views(overview, Toolbar.class).get(0).showOverflowMenu();
            ShadowLooper.idleMainLooper();
            ListView menu = (ListView) Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
            View settings = KnownUserApp.shownWithText(menu, "Settings");
            menu.performItemClick(settings, menu.getPositionForView(settings), 0); // the list's own click of the row (a tap's click is posted)
            assertTrue(KnownUserApp.waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("tag_heating_settings_fragment") != null));
        } finally { KnownUserApp.gateway.shutdown(); }
    }

    // More > heating: the profile Home, swiped aside in the overview's profile list and confirmed in the delete question, is deleted at the gateway and leaves the list.
    @Test
    public void aProfileSwipedAsideAndConfirmedIsDeletedAtTheGateway() throws Exception {
        try {
            RecyclerView profiles = (RecyclerView) overviewListingHome();
            KnownUserApp.swipeAside(profiles, profiles.getChildAt(0));
            yes("Ic");
            assertTrue(KnownUserApp.waitFor(() -> KnownUserApp.pluginCommands.stream().anyMatch(c -> c.toString().contains("\"deleteHeatingMode\"") && c.toString().contains("\"p-1\""))));
            assertTrue(KnownUserApp.waitFor(() -> profiles.getAdapter().getItemCount() == 0));
        } finally { KnownUserApp.gateway.shutdown(); }
    }

    // More > heating > Home: the control page's menu entry Delete, confirmed in its question, deletes Home at the gateway and closes the page.
    @Test
    public void theControlPagesDeleteConfirmedDeletesTheProfileAtTheGatewayAndClosesThePage() throws Exception {
        try {
            View profiles = overviewListingHome();
            KnownUserApp.tapWhereShown(profiles, "Home");
            FragmentActivity main = (FragmentActivity) profiles.getContext();
            View page = main.getSupportFragmentManager().findFragmentByTag("tag_heating_profile_control_fragment").requireView();
            assertEquals("Heating profile", String.valueOf(HeatedHome.views(page, Toolbar.class).get(0).getTitle())); // the page's title
            HeatedHome.views(page, Toolbar.class).get(0).getMenu().performIdentifierAction(de.meldalio.smarthomeb2c.R.id.menu_delete, 0);
            yes("Delete this heating profile?");
            assertTrue(KnownUserApp.waitFor(() -> KnownUserApp.pluginCommands.stream().anyMatch(c -> c.toString().contains("\"deleteHeatingMode\"") && c.toString().contains("\"p-1\""))));
            assertTrue(KnownUserApp.waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("tag_heating_profile_control_fragment") == null));
        } finally { KnownUserApp.gateway.shutdown(); }
    }

    /** More > heating > Home's control page, on Kitchen's tab, whose menu entry for the selected room (menu_select_room) sent the gateway
     *  Home's week once and cleared Kitchen's week. */
    private androidx.fragment.app.Fragment kitchensWeekClearedFromHomesControlPage() throws Exception {
        View profiles = overviewListingHome();
        KnownUserApp.tapWhereShown(profiles, "Home");
        androidx.fragment.app.Fragment control = ((FragmentActivity) profiles.getContext()).getSupportFragmentManager().findFragmentByTag("tag_heating_profile_control_fragment");
        TabLayout tabs = control.requireView().findViewById(ResourceIds.profileTabs);
        assertTrue(KnownUserApp.waitFor(() -> tabs.getTabCount() == 3));
        KnownUserApp.tapWhereShown(RemoteControlTab.laidOut(control.requireView().getRootView()), "Kitchen");
        home.tap(control, de.meldalio.smarthomeb2c.R.id.menu_select_room);
        assertTrue(KnownUserApp.waitFor(() -> HeatedHome.sent().size() == 1 && home.week("r2").equals("[]")));
        return control;
    }

    // More > heating > Home: Kitchen's tab, then the control page's menu entry for the selected room (menu_select_room): the gateway
    // gets Home's week with Kitchen's slot gone and Living's kept, and the page tells the week is deleted.
    @Test
    public void theControlPagesRoomEntryDeletesTheSelectedRoomsWeekAtTheGateway() throws Exception {
        try {
            androidx.fragment.app.Fragment control = kitchensWeekClearedFromHomesControlPage();
            assertEquals("{}", String.valueOf(HeatedHome.sent().get(0).getAsJsonObject("heatingTriggers").getAsJsonObject("0").get("r2")));
            assertTrue(KnownUserApp.waitFor(() -> KnownUserApp.texts(control.requireView().getRootView()).contains("The room's week was cleared.|")));
            assertEquals("[0/0600, 0/2200, 1/0700]", home.week("r1"));
        } finally { KnownUserApp.gateway.shutdown(); }
    }

    // More > heating > Home: Kitchen's week cleared with the control page's room entry, the same entry on Living, then Home's only room
    // with slots, asks whether to discard the profile, sends no week, and the question's yes deletes Home at the gateway.
    @Test
    public void theRoomEntryOnTheLastRoomWithSlotsAsksAndItsYesDeletesTheProfile() throws Exception {
        try {
            androidx.fragment.app.Fragment control = kitchensWeekClearedFromHomesControlPage();
            KnownUserApp.tapWhereShown(RemoteControlTab.laidOut(control.requireView().getRootView()), "Living");
            home.tap(control, de.meldalio.smarthomeb2c.R.id.menu_select_room);
            yes(control.getString(de.meldalio.smarthomeb2c.R.string.heating_dialog_discard_heading));
            assertTrue(KnownUserApp.waitFor(() -> KnownUserApp.pluginCommands.stream().anyMatch(c -> c.toString().contains("\"deleteHeatingMode\"") && c.toString().contains("\"p-1\""))));
            assertEquals(1, HeatedHome.sent().size());
        } finally { KnownUserApp.gateway.shutdown(); }
    }

    /** More > heating, opened from the More tab of the signed-in app's main menu. */
    private static void moreHeating(MainMenuActivity main) {
        org.robolectric.RuntimeEnvironment.getApplication().getSharedPreferences("smarthome_preferences", 0).edit().putBoolean("pref_retrieved_detail_info_startup", true).commit(); // the start's detail info came in
        ((BottomNavigationView) main.findViewById(ResourceIds.bottom_navigation)).setSelectedItemId(ResourceIds.nav_more);
        ShadowLooper.idleMainLooper();
        ((MoreScreensFragment) main.getSupportFragmentManager().findFragmentByTag("tag_more_screens_fragment")).binding.heatingMenuItem.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Yes pressed in the shown question with this message (the app's other dialogs, such as its battery question, may show later). */
    private static void yes(String message) {
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        androidx.appcompat.app.AlertDialog asked = org.robolectric.shadows.ShadowDialog.getShownDialogs().stream().filter(d -> d.isShowing() && d instanceof androidx.appcompat.app.AlertDialog
                && KnownUserApp.texts(d.getWindow().getDecorView()).contains(message + "|")).map(d -> (androidx.appcompat.app.AlertDialog) d).findFirst().orElseThrow(() -> new AssertionError("no question " + message));
        asked.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** On a tablet, More > heating > Home: Home's tablet page, laid out. */
    private static de.meldalio.smarthomeb2c.heating.view.HeatingControlTabletFragment tabletPage() throws Exception {
        View profiles = overviewListingHome();
        KnownUserApp.tapWhereShown(profiles, "Home");
        ShadowLooper.idleMainLooper();
        de.meldalio.smarthomeb2c.heating.view.HeatingControlTabletFragment page = (de.meldalio.smarthomeb2c.heating.view.HeatingControlTabletFragment)
                ((FragmentActivity) profiles.getContext()).getSupportFragmentManager().findFragmentByTag("tag_heating_control_fragment");
        RemoteControlTab.laidOut(page.requireView().getRootView());
        return page;
    }

    /** On a tablet, Home's tablet page on Living's tab, this menu entry tapped: the dialog it shows, laid out. */
    private static View tabletMenuDialog(int entry) throws Exception {
        androidx.fragment.app.Fragment page = tabletPage();
        KnownUserApp.tapWhereShown(page.requireView(), "Living 20.0");
        HeatedHome.views(page.requireView(), Toolbar.class).get(0).getMenu().performIdentifierAction(entry, 0);
        ShadowLooper.idleMainLooper(300, java.util.concurrent.TimeUnit.MILLISECONDS); // a tablet's dialog shows after 200 ms
        return RemoteControlTab.laidOut(((androidx.fragment.app.DialogFragment) page.getParentFragmentManager()
                .findFragmentByTag(de.meldalio.smarthomeb2c.commons.view.dialog.DialogHelper.FRAGMENT_TAG)).getDialog().getWindow().getDecorView());
    }

    private static HeatedHome home; // the heated home of the last overviewListingHome

    /** The signed-in app's main menu, More > heating opened from the More tab, laid out once its profile list (the view returned) lists the heated home's profile Home (p-1, not active, last run just now). */
    private static View overviewListingHome() throws Exception {
        MainMenuActivity main = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
        HeatingProfile2 profile = new HeatingProfile2(); profile.setId("p-1"); profile.setName("Home"); profile.setLastExecutionTime(System.currentTimeMillis()); (home = new HeatedHome()).schedules.addProfile(profile);
        for (String r : new String[]{"r1", "r2", "r3"}) ((DeviceRegistry) KnownUserApp.provided("deviceRegistryProvider")).getScene(r).setTemperature("20.0");
        moreHeating(main);
        RecyclerView profiles = main.findViewById(de.meldalio.smarthomeb2c.R.id.list_two);
        assertTrue(KnownUserApp.waitFor(() -> profiles.getAdapter().getItemCount() == 1));
        RemoteControlTab.laidOut(main.getWindow().getDecorView());
        return profiles;
    }
}
