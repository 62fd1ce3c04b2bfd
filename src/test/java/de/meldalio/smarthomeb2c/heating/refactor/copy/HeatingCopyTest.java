package de.meldalio.smarthomeb2c.heating.refactor.copy;

import static de.meldalio.smarthomeb2c.commons.KnownUserApp.waitFor;
import static de.meldalio.smarthomeb2c.heating.HeatedHome.*;
import static org.junit.Assert.*;

import android.widget.CheckBox;
import androidx.fragment.app.Fragment;
import com.google.gson.JsonObject;
import de.meldalio.smarthomeb2c.R;
import de.meldalio.smarthomeb2c.commons.KnownUserApp;
import de.meldalio.smarthomeb2c.heating.HeatedHome;
import de.meldalio.smarthomeb2c.heating.refactor.copy.day.HeatingCopyDayFragment;
import de.meldalio.smarthomeb2c.heating.refactor.copy.room.HeatingCopyRoomFragment;
import de.meldalio.smarthomeb2c.commons.ui.MainMenuActivity;
import de.meldalio.smarthomeb2c.heating.refactor.profile.control.HeatingProfileControlFragment;
import com.google.android.material.tabs.TabLayout;
import androidx.appcompat.widget.Toolbar;
import org.robolectric.Robolectric; import org.robolectric.shadows.ShadowLooper;
import java.util.List; import java.util.Map;
import com.bradero.client.impl.connection.notification.ServiceGatewayEventImpl;
import okhttp3.mockwebserver.*;
import org.junit.*; import org.junit.runner.RunWith;
import org.robolectric.annotation.Config; import org.robolectric.shadows.ShadowToast;

@RunWith(KnownUserApp.WithKeyStore.class)
@Config(application = KnownUserApp.class)
public class HeatingCopyTest {
    private HeatedHome home;

    @Before public void heatedHome() throws Exception { home = new HeatedHome(); }
    @After public void close() throws Exception { KnownUserApp.gateway.shutdown(); KnownUserApp.answers.clear(); }

    @Test
    public void mondayCopiedToTuesdayAndWednesdayReplacesTheirSlotsAtTheGatewayAndAFailedCopyKeepsThem() throws Exception {
        Fragment copy = open(HeatingCopyDayFragment.Companion.newInstance(0, "Monday", "p-1", "r1"));
        List<CheckBox> days = views(copy.getView(), CheckBox.class); // Tuesday to Sunday
        assertEquals(6, days.size());
        days.get(0).performClick(); days.get(1).performClick();
        KnownUserApp.answers.put("setHeatingTriggers", "\"error\": {\"code\": -32000, \"message\": \"gateway busy\"}");
        home.tap(copy, R.id.action_copy_day);
        assertTrue(waitFor(() -> "Copy day failed".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals("[0/0600, 0/2200, 1/0700]", home.week("r1")); // unchanged

        KnownUserApp.answers.remove("setHeatingTriggers");
        home.tap(copy, R.id.action_copy_day);
        assertTrue(waitFor(() -> !copy.isAdded())); // the screen closed once the gateway took the week
        JsonObject sent = sent().get(1), week = sent.getAsJsonObject("heatingTriggers");
        assertEquals("p-1", sent.get("heatingMode").getAsString());
        for (String day : new String[]{"0", "1", "2"}) assertEquals("{\"0600\":\"ON\",\"2200\":\"ECO\"}", week.getAsJsonObject(day).get("r1").toString());
        assertEquals("{\"0800\":\"18.0\"}", week.getAsJsonObject("0").get("r2").toString()); // other rooms keep their week
        assertEquals("[0/0600, 0/2200, 1/0600, 1/2200, 2/0600, 2/2200]", home.week("r1"));
    }

    @Test
    public void aRoomsWeekCopiedToTheCheckedRoomReachesTheGatewayForThatRoomOnly() throws Exception {
        HeatingCopyRoomFragment copy = open(HeatingCopyRoomFragment.Companion.newInstance("Living", "p-1", "r1"));
        List<CheckBox> rooms = views(copy.getView(), CheckBox.class);
        assertTrue(KnownUserApp.texts(copy.getView()).contains("Bath||Kitchen||"));
        rooms.get(1).performClick(); // Kitchen
        home.tap(copy, R.id.action_copy_room);
        assertTrue(waitFor(() -> Boolean.TRUE.equals(copy.getConfirmed().getValue())));
        assertEquals("[0/0600, 0/2200, 1/0700]", home.week("r2"));
        JsonObject week = sent().get(0).getAsJsonObject("heatingTriggers");
        assertEquals("{\"0600\":\"ON\",\"2200\":\"ECO\"}", week.getAsJsonObject("0").get("r2").toString());
        assertEquals("{\"0700\":\"19.5\"}", week.getAsJsonObject("1").get("r2").toString());
        assertEquals("{}", week.getAsJsonObject("0").get("r3").toString()); // an unchecked room
        assertEquals("{\"0600\":\"ON\",\"2200\":\"ECO\"}", week.getAsJsonObject("0").get("r1").toString());
    }

    // A profile's screen, opened as the profiles overview opens it, on Living's page: its Copy opens the copy-room screen for Living
    // over it, offering the other rooms.
    @Test
    public void theProfilesCopyOpensTheCopyRoomScreenForTheRoomShown() throws Exception {
        android.view.View screen = copyRoomOfLiving().getView();
        String shown = KnownUserApp.texts(screen);
        assertTrue(shown, shown.contains("Bath||Kitchen||") && shown.contains("|Copy Living to other rooms|"));
        Toolbar bar = views(screen, Toolbar.class).get(0); // its title and its Copy
        assertEquals("Copy room|Copy", bar.getTitle() + "|" + bar.getMenu().findItem(R.id.action_copy_room).getTitle());
    }

    // The same screen: Bath's check box (the list's first), tapped where it shows beside Bath's name, and Copy copy Living's week to Bath.
    @Test
    public void aRoomsCheckBoxTappedOnTheCopyRoomScreenCopiesTheWeekToThatRoom() throws Exception {
        Fragment copy = copyRoomOfLiving();
        android.view.View bath = (android.view.View) KnownUserApp.shownWithText(copy.getView(), "Bath").getParent();
        KnownUserApp.tapWhereShown(views(bath, CheckBox.class).get(0));
        home.tap(copy, R.id.action_copy_room);
        assertTrue(waitFor(() -> !sent().isEmpty()));
        assertEquals("{\"0600\":\"ON\",\"2200\":\"ECO\"}", sent().get(0).getAsJsonObject("heatingTriggers").getAsJsonObject("0").get("r3").toString());
        assertTrue(waitFor(() -> !copy.isAdded())); // closed once the gateway took the week
    }

    // In a home whose only thermostat is Living's, profile Home's Copy opens the copy-room screen, which has no room to offer and says
    // so in a question; the question's Copy, tapped where it shows, closes the screen, sending nothing.
    @Test
    public void aRoomsCopyInAHomeWithNoOtherThermostatRoomSaysSoAndItsConfirmClosesTheScreen() throws Exception {
        de.meldalio.smarthome.android.data.remotecontrol.DeviceRegistry devices = (de.meldalio.smarthome.android.data.remotecontrol.DeviceRegistry) KnownUserApp.provided("deviceRegistryProvider");
        devices.clearAll();
        de.meldalio.smarthome.android.data.remotecontrol.RoomModel living = new de.meldalio.smarthome.android.data.remotecontrol.RoomModel(); living.setUuid("r1"); living.setName("Living"); devices.addScene(living);
        de.meldalio.smarthome.android.data.remotecontrol.Thermostat thermostat = new de.meldalio.smarthome.android.data.remotecontrol.Thermostat(); thermostat.setUuid("th-r1"); thermostat.setRoomId("r1"); devices.addDevice(thermostat);
        MainMenuActivity main = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
        HeatingProfileControlFragment profile = HeatingProfileControlFragment.Companion.newInstance("p-1", "Home");
        main.getSupportFragmentManager().beginTransaction().add(R.id.U3, profile, "tag_heating_profile_control_fragment").addToBackStack(null).commit();
        ShadowLooper.idleMainLooper();
        views(profile.getView(), Toolbar.class).get(0).getMenu().performIdentifierAction(R.id.menu_copy, 0);
        ShadowLooper.idleMainLooper();
        Fragment copy = main.getSupportFragmentManager().findFragmentByTag("heating_copy_room_fragment");
        android.view.View asked = de.meldalio.smarthomeb2c.commons.RemoteControlTab.laidOut(((androidx.fragment.app.DialogFragment) main.getSupportFragmentManager()
                .findFragmentByTag("generic1")).getDialog().getWindow().getDecorView());
        String shown = KnownUserApp.texts(asked);
        assertTrue(shown, shown.contains("No other rooms|This profile has no other room with a thermostat to copy this room's week to.|"));
        KnownUserApp.tapWhereShown(asked, "Copy");
        assertTrue(waitFor(() -> !copy.isAdded()));
        assertTrue(sent().isEmpty());
    }

    // The same screen, Bath ticked, while the gateway refuses the week: the screen stays and tells so in words.
    @Test
    public void aCopyToRoomsTheGatewayRefusesKeepsTheScreenAndSaysSo() throws Exception {
        Fragment copy = copyRoomOfLiving();
        KnownUserApp.tapWhereShown(views((android.view.View) KnownUserApp.shownWithText(copy.getView(), "Bath").getParent(), CheckBox.class).get(0));
        KnownUserApp.answers.put("setHeatingTriggers", "\"error\": {\"code\": -32000, \"message\": \"gateway busy\"}");
        home.tap(copy, R.id.action_copy_room);
        assertTrue(waitFor(() -> ShadowToast.getTextOfLatestToast() != null));
        assertEquals("The week could not be copied to the rooms. Please try again.", ShadowToast.getTextOfLatestToast());
        assertTrue(copy.isAdded());
        assertEquals("[]", home.week("r3"));
    }

    // Living's page: the copy-day screen (Monday's Copy day) and the copy-room screen (the page's Copy), each left with its toolbar's
    // back button, close and leave Living's page shown.
    @Test
    public void theCopyScreensAreLeftWithTheirBackButtons() throws Exception {
        HeatingProfileControlFragment profile = livingsPage();
        KnownUserApp.pressShown(profile.getView(), "Copy day");
        Fragment day = profile.getParentFragmentManager().findFragmentByTag("heating_copy_day_fragment");
        KnownUserApp.tapBackButton(views(day.getView(), Toolbar.class).get(0), "the copy-day screen shows no back button");
        assertTrue(waitFor(() -> !day.isAdded()));
        views(profile.getView(), Toolbar.class).get(0).getMenu().performIdentifierAction(R.id.menu_copy, 0);
        ShadowLooper.idleMainLooper();
        Fragment room = profile.getParentFragmentManager().findFragmentByTag("heating_copy_room_fragment");
        KnownUserApp.tapBackButton(views(room.getView(), Toolbar.class).get(0), "the copy-room screen shows no back button");
        assertTrue(waitFor(() -> !room.isAdded()));
        assertTrue(profile.isAdded() && KnownUserApp.texts(profile.getView()).contains("Copy day"));
    }

    // The same profile's Living page: Monday's Copy day opens the copy-day screen, where Tuesday's check box (the list's first),
    // tapped where it shows beside Tuesday's name, and Copy copy Monday to Tuesday.
    @Test
    public void aDaysCheckBoxTappedOnTheCopyDayScreenCopiesMondayToThatDay() throws Exception {
        HeatingProfileControlFragment profile = livingsPage();
        KnownUserApp.pressShown(profile.getView(), "Copy day"); // Monday's
        Fragment copy = profile.getParentFragmentManager().findFragmentByTag("heating_copy_day_fragment");
        assertEquals("Copy day", String.valueOf(views(copy.getView(), Toolbar.class).get(0).getTitle())); // its title
        assertTrue(KnownUserApp.texts(copy.getView()).contains("|Copy Monday to other days|")); // what it copies
        android.view.View tuesday = (android.view.View) KnownUserApp.shownWithText(copy.getView(), "Tuesday").getParent();
        KnownUserApp.tapWhereShown(views(tuesday, CheckBox.class).get(0));
        home.tap(copy, R.id.action_copy_day);
        assertTrue(waitFor(() -> !sent().isEmpty()));
        assertEquals("{\"0600\":\"ON\",\"2200\":\"ECO\"}", sent().get(0).getAsJsonObject("heatingTriggers").getAsJsonObject("1").get("r1").toString());
    }

    // The same page, Monday copied to Tuesday: the page shows the copy once the gateway reports its heating control updated
    // (SmartHomeServiceHelper's heatingcontrol/updated), on which the app fetches the profiles' weeks, Living's Tuesday as Monday.
    @Test
    public void aDayCopiedOnAProfilesPageShowsThereOnceTheGatewayReportsItsHeatingUpdated() throws Exception {
        HeatingProfileControlFragment profile = livingsPage();
        KnownUserApp.pressShown(profile.getView(), "Copy day"); // Monday's
        Fragment copy = profile.getParentFragmentManager().findFragmentByTag("heating_copy_day_fragment");
        KnownUserApp.tapWhereShown(views((android.view.View) KnownUserApp.shownWithText(copy.getView(), "Tuesday").getParent(), CheckBox.class).get(0));
        home.tap(copy, R.id.action_copy_day);
        assertTrue(waitFor(() -> !copy.isAdded()));
        Dispatcher app = KnownUserApp.gateway.getDispatcher();
        KnownUserApp.gateway.setDispatcher(new Dispatcher() { // its profile p-1 and p-1's week as set
            @Override public MockResponse dispatch(RecordedRequest request) throws InterruptedException {
                String body = request.getBody().clone().readUtf8(), day = "{\"r1\": {\"0600\": \"ON\", \"2200\": \"ECO\"}}";
                return body.contains("getHeatingModes") ? new MockResponse().setBody("{\"result\": [{\"result\": {\"heatingMode\": \"p-1\"}}, "
                        + "{\"result\": {\"heatingModes\": [{\"key\": \"p-1\", \"name\": \"Home\"}]}}]}")
                        : body.contains("getHeatingTriggers") ? new MockResponse().setBody("{\"result\": [{\"result\": {\"0\": " + day + ", \"1\": " + day + "}}]}")
                        : app.dispatch(request);
            }
        });
        Object events = KnownUserApp.provided("smartHomeServiceHelperProvider"); // the gateway's report, as the app's event listener hands it on
        java.lang.reflect.Method handle = events.getClass().getDeclaredMethod("handleEvent", com.bradero.client.ServiceGatewayEvent.class);
        handle.setAccessible(true);
        handle.invoke(events, new ServiceGatewayEventImpl("gw-1", "de/meldalio/smarthome/event/heatingcontrol/updated", null, Map.of()));
        assertTrue(waitFor(() -> KnownUserApp.texts(KnownUserApp.drawn(profile.getView())).matches(".*\\|Tuesday\\|Copy day\\|Add\\|[^|]*\\|06:00\\|[^|]*\\|22:00\\|[^|]*\\|Wednesday\\|.*")));
    }

    /** A profile's screen, opened as the profiles overview opens it, on Living's page. */
    private static HeatingProfileControlFragment livingsPage() {
        MainMenuActivity main = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
        HeatingProfileControlFragment profile = HeatingProfileControlFragment.Companion.newInstance("p-1", "Home");
        main.getSupportFragmentManager().beginTransaction()
                .add(R.id.U3, profile, "tag_heating_profile_control_fragment").addToBackStack("tag_heating_profile_control_fragment").commit();
        ShadowLooper.idleMainLooper();
        views(profile.getView(), TabLayout.class).get(0).getTabAt(2).select(); // Living
        ShadowLooper.idleMainLooper();
        return profile;
    }

    /** The copy-room screen that Living's page opens from its Copy. */
    private static Fragment copyRoomOfLiving() {
        HeatingProfileControlFragment profile = livingsPage();
        views(profile.getView(), Toolbar.class).get(0).getMenu().performIdentifierAction(R.id.menu_copy, 0);
        ShadowLooper.idleMainLooper();
        return profile.getParentFragmentManager().findFragmentByTag("heating_copy_room_fragment");
    }
}
