package de.meldalio.smarthomeb2c.commons.view.dialog;

import static de.meldalio.smarthomeb2c.commons.view.dialog.CameraDetailsPageTest.find;
import static org.junit.Assert.*;

import android.graphics.drawable.BitmapDrawable;
import android.content.Intent;
import android.view.*;
import android.widget.*;
import app.command.Item;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import de.meldalio.networking.beans.*;
import de.meldalio.networking.enums.DeviceType;
import de.meldalio.smarthomeb2c.commons.BraderoApplication;
import de.meldalio.smarthomeb2c.commons.KnownUserApp;
import de.meldalio.smarthomeb2c.commons.RemoteControlTab;
import de.meldalio.smarthomeb2c.commons.ui.MainMenuActivity;
import de.meldalio.smarthomeb2c.levelb.belnovex.BelnoVexDetailDialog;
import de.meldalio.smarthomeb2c.levelb.plug.PlugDetailsFragment;
import de.meldalio.smarthomeb2c.levelb.shutter.ShutterDetailsDialog;
import de.meldalio.smarthomeb2c.levelb.speaker.SyladexRemoteFragment;
import de.meldalio.smarthomeb2c.levelb.thermostat.ThermostatActorDetailsDialog;
import de.meldalio.smarthomeb2c.levelb.tunablewhite.TunableWhiteDetailDialog;
import de.meldalio.smarthomeb2c.devices.climatecontrol.remotecontrol.levelb.ClimateControlRemoteControlFragment;
import de.meldalio.smarthomeb2c.devices.frost.remotecontrol.levelb.FrostSensorFragment;
import de.meldalio.smarthomeb2c.devices.garden.remotecontrol.levelb.IrrigationFragment;
import de.meldalio.smarthomeb2c.devices.talvera.remotecontrol.levelb.TalveRaDetailsDialogRemote;
import java.util.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

@RunWith(KnownUserApp.WithKeyStore.class)
@Config(application = KnownUserApp.class)
public class DeviceDetailsPagesTest {

    // A tap on a device card opens the multi-device dialog of its parent, one details page per device (DevicePagerAdapter).
    @Test
    public void theColourBulbAndThermostatPagesOfAParentOpenWithTheirViews() throws Exception {
        try {
            FragmentManager fm = open("p1", device("b1", DeviceType.BULB_DEVICE), device("t1", DeviceType.THERMOSTAT));

            BelnoVexDetailDialog bulb = find(fm, BelnoVexDetailDialog.class);
            assertNotNull(bulb);
            ImageView wheel = bulb.getView().findViewById(app.resources.ResourceIds.bgImageView);
            assertTrue(wheel.getDrawable() instanceof BitmapDrawable); // the colour wheel the handle picks from
            ThermostatActorDetailsDialog thermostat = find(fm, ThermostatActorDetailsDialog.class);
            assertNotNull(thermostat);
            assertNotNull(thermostat.getView());
        } finally { DialogHelperFactory.newDialogHelper().dismissDialog(); KnownUserApp.gateway.shutdown(); } // closes the app's shared dialog container
    }

    // The parent's dialog names each device's page in a tab under the page; the other device's tab, tapped where it shows on
    // the phone's screen, turns the dialog to that device's page.
    @Test
    public void theOtherDevicesTabTappedWhereItShowsTurnsTheDialogToItsPage() throws Exception {
        try {
            FragmentManager fm = open("p1", device("b1", DeviceType.BULB_DEVICE), device("t1", DeviceType.THERMOSTAT));
            View dialog = find(fm, MultiDeviceDetailsDialog.class).getView();
            androidx.viewpager.widget.ViewPager pager = dialog.findViewById(app.resources.ResourceIds.device_pager);
            ViewGroup tabs = (ViewGroup) ((ViewGroup) dialog.findViewById(app.resources.ResourceIds.tab_strip)).getChildAt(0);
            assertEquals("Thermostat|Light bulb|", KnownUserApp.texts(tabs)); // each tab names its device's kind
            int other = 1 - pager.getCurrentItem();
            TextView tab = (TextView) tabs.getChildAt(other);
            KnownUserApp.tapWhereShown(tab);
            assertEquals("the tab '" + tab.getText() + "' took no tap (" + tab.getHeight() + " high)", other, pager.getCurrentItem());
            assertEquals(tab.getText().toString(), String.valueOf(pager.getAdapter().getPageTitle(pager.getCurrentItem())));
        } finally { DialogHelperFactory.newDialogHelper().dismissDialog(); KnownUserApp.gateway.shutdown(); }
    }

    // A thermostat's page: a slide on its scale sends the new target temperature, and the page does not wait for the gateway's answer.
    @Test
    public void aThermostatsSliderSetsItsTargetWithoutWaitingForTheGateway() throws Exception {
        java.util.concurrent.CountDownLatch answer = new java.util.concurrent.CountDownLatch(1);
        try {
            FragmentManager fm = open("p1", device("t1", DeviceType.THERMOSTAT));
            KnownUserApp.online();
            okhttp3.mockwebserver.Dispatcher gateway = KnownUserApp.gateway.getDispatcher();
            KnownUserApp.gateway.setDispatcher(new okhttp3.mockwebserver.Dispatcher() { // the gateway answers only when the test lets it
                @Override public okhttp3.mockwebserver.MockResponse dispatch(okhttp3.mockwebserver.RecordedRequest r) throws InterruptedException {
                    answer.await(3, java.util.concurrent.TimeUnit.SECONDS); return gateway.dispatch(r);
                }
            });
            View slider = RemoteControlTab.laidOut(find(fm, ThermostatActorDetailsDialog.class).getView()).findViewById(de.meldalio.smarthomeb2c.R.id.touchArea);
            long start = System.currentTimeMillis();
            for (int[] e : new int[][]{{MotionEvent.ACTION_DOWN, 1000}, {MotionEvent.ACTION_MOVE, 700}, {MotionEvent.ACTION_UP, 700}})
                slider.dispatchTouchEvent(MotionEvent.obtain(0, 0, e[0], 500, e[1], 0));
            assertTrue("the screen waited for the gateway", System.currentTimeMillis() - start < 2000);
            answer.countDown();
            String sent = RemoteControlTab.sent("t1");
            assertTrue(sent, sent.contains("\"command\":\"setTargetTemperature\""));
        } finally { answer.countDown(); DialogHelperFactory.newDialogHelper().dismissDialog(); KnownUserApp.gateway.shutdown(); }
    }

    // A thermostat set to a new target on its page, and the page opened again before the gateway confirmed it: the page shows its
    // refresh button, and once the gateway reports the thermostat at 23 °C, a tap where the button shows brings that value to the page.
    @Test
    public void aThermostatsRefreshButtonShowsTheValueTheGatewayReportedSince() throws Exception {
        try {
            Device t = device("t1", DeviceType.THERMOSTAT); t.setTemperature("21.5");
            FragmentManager fm = open("p1", t);
            KnownUserApp.online();
            View slider = RemoteControlTab.laidOut(find(fm, ThermostatActorDetailsDialog.class).getView()).findViewById(de.meldalio.smarthomeb2c.R.id.touchArea);
            for (int[] e : new int[][]{{MotionEvent.ACTION_DOWN, 1000}, {MotionEvent.ACTION_MOVE, 700}, {MotionEvent.ACTION_UP, 700}})
                slider.dispatchTouchEvent(MotionEvent.obtain(0, 0, e[0], 500, e[1], 0));
            assertNotNull(RemoteControlTab.sent("t1")); // the new target went to the gateway
            DialogHelperFactory.newDialogHelper().dismissDialog(); ShadowLooper.idleMainLooper();
            Thread.sleep(250); openAgain(fm, "p1"); // as the user taps again, after the 200 ms in which the app shows no second dialog
            View page = find(fm, ThermostatActorDetailsDialog.class).getView();
            ImageView refresh = page.findViewById(app.resources.ResourceIds.refresh_button);
            assertTrue("the page shows no refresh button", refresh.getVisibility() == View.VISIBLE && KnownUserApp.pictureShows(refresh.getDrawable()));

            Object events = KnownUserApp.provided("smartHomeServiceHelperProvider"); // the gateway's report, as the app's event listener hands it on
            java.lang.reflect.Method handle = events.getClass().getDeclaredMethod("handleEvent", com.bradero.client.ServiceGatewayEvent.class);
            handle.setAccessible(true);
            handle.invoke(events, new com.bradero.client.impl.connection.notification.ServiceGatewayEventImpl("gw-1", "de/meldalio/smarthome/event/property_changed",
                    null, Map.of("uuid", "t1", "set_temperature", "23")));
            KnownUserApp.tapOnPhone(refresh);
            assertEquals("23.0 °C", ((TextView) page.findViewById(app.resources.ResourceIds.value_text)).getText().toString());
        } finally { DialogHelperFactory.newDialogHelper().dismissDialog(); KnownUserApp.gateway.shutdown(); }
    }

    // The speaker's remote page: its skip-forward button asks the gateway for the next track, its skip-back button for the previous.
    @Test
    public void theSpeakerRemotesSkipForwardButtonPlaysTheNextTrack() throws Exception {
        assertEquals("\"NEXT\"", speakerRemotePressed("Skip forward"));
    }

    @Test
    public void theSpeakerRemotesSkipBackButtonPlaysThePreviousTrack() throws Exception {
        assertEquals("\"PREVIOUS\"", speakerRemotePressed("Skip back"));
    }

    // A speaker not playing: its remote page's play button reads Play, and pressed it asks the gateway to play.
    @Test
    public void theSpeakerRemotesPlayButtonPlays() throws Exception {
        assertEquals("\"PLAY\"", speakerRemotePressed("Play"));
    }

    // The speaker remote's volume, tapped in the middle of its track, sets the speaker's volume to 50 at the gateway.
    @Test
    public void theSpeakerRemotesVolumeTappedInItsMiddleSetsTheSpeakersVolume() throws Exception {
        try {
            FragmentManager fm = open("p1", device("s1", DeviceType.SYLADEX_DEVICE));
            KnownUserApp.online();
            KnownUserApp.tapOnPhone(find(fm, SyladexRemoteFragment.class).getView().findViewById(de.meldalio.smarthomeb2c.R.id.speaker_remote_volume));
            assertTrue(KnownUserApp.commands.toString(), KnownUserApp.waitFor(() -> KnownUserApp.commands.contains("setVolume")));
            assertEquals("\"50\"", KnownUserApp.pluginCommands.stream().filter(c -> c.get("command").getAsString().equals("setVolume")).findFirst().get().get("volume").toString());
        } finally { DialogHelperFactory.newDialogHelper().dismissDialog(); KnownUserApp.gateway.shutdown(); }
    }

    /** The player control that the gateway is sent when the speaker remote's button showing this text is pressed. */
    private static String speakerRemotePressed(String button) throws Exception {
        try {
            FragmentManager fm = open("p1", device("s1", DeviceType.SYLADEX_DEVICE));
            KnownUserApp.online();
            KnownUserApp.pressShown(find(fm, SyladexRemoteFragment.class).getView(), button);
            assertTrue(KnownUserApp.waitFor(() -> KnownUserApp.commands.contains("controlPlayer")));
            return KnownUserApp.pluginCommands.stream().filter(c -> c.get("command").getAsString().equals("controlPlayer"))
                    .findFirst().get().get("control").toString();
        } finally { DialogHelperFactory.newDialogHelper().dismissDialog(); KnownUserApp.gateway.shutdown(); }
    }

    // Two speakers on the gateway, Sofa and Kitchen, each playing on its own: Sofa's group page lists Kitchen, and Kitchen ticked
    // there asks the gateway to group it with Sofa.
    @Test
    public void aSpeakerTickedOnAnotherSpeakersGroupPageIsGroupedWithIt() throws Exception {
        KnownUserApp.online();
        KnownUserApp.roomsFromGateway("[{\"result\": {\"r1\": {\"uuid\": \"r1\", \"name\": \"Living\", \"devices\": {"
                + "\"s1\": {\"type\": \"player\", \"uuid\": \"s1\", \"parent_uuid\": \"s1\", \"name\": \"Sofa\", \"status\": \"online\", \"groupType\": \"ADHOC\", \"coordinator\": true}, "
                + "\"s2\": {\"type\": \"player\", \"uuid\": \"s2\", \"parent_uuid\": \"s2\", \"name\": \"Kitchen\", \"status\": \"online\", \"groupType\": \"ADHOC\", \"coordinator\": true}}}}}, {\"result\": []}]");
        try {
            Robolectric.buildActivity(de.meldalio.smarthomeb2c.startup.StartScreenActivityRx.class).setup();
            FragmentManager fm = Robolectric.buildActivity(MainMenuActivity.class).setup().get().getSupportFragmentManager();
            app.devicemenu.DeviceRepository devices = (app.devicemenu.DeviceRepository) KnownUserApp.provided("deviceRepositoryProvider");
            assertTrue("the gateway's speakers were not loaded", KnownUserApp.waitFor(() -> devices.getDevice("s2") != null));
            openedAgain(fm, "s1");
            View group = RemoteControlTab.shown(de.meldalio.smarthomeb2c.levelb.speaker.SyladexGroupFragment.class, fm).getView();
            assertTrue(KnownUserApp.texts(group), KnownUserApp.waitFor(() -> KnownUserApp.texts(KnownUserApp.drawn(group)).contains("Living|Kitchen|")));
            KnownUserApp.pluginCommands.clear();
            KnownUserApp.press(group.findViewById(de.meldalio.smarthomeb2c.R.id.syladex_candidate_checkbox)); // Kitchen's tick
            assertTrue(KnownUserApp.waitFor(() -> KnownUserApp.commands.contains("createPlayerGroup")));
            String sent = KnownUserApp.pluginCommands.stream().filter(c -> c.get("command").getAsString().equals("createPlayerGroup")).findFirst().get().toString();
            assertTrue(sent, sent.contains("\"uid\":\"s1\"") && sent.contains("\"playerIds\":[\"s2\"]"));
        } finally { DialogHelperFactory.newDialogHelper().dismissDialog(); KnownUserApp.gateway.shutdown(); KnownUserApp.answers.clear(); }
    }

    // An irrigation valve's page opens with the picker at 20 minutes, and its start button asks the gateway to water for the picked 20 minutes.
    @Test
    public void theIrrigationPageStartsWateringForThePickedMinutes() throws Exception {
        try {
            GardenDevice valve = new GardenDevice(); valve.setValveConnected(true); valve.setValue("off");
            FragmentManager fm = open("i1", RemoteControlTab.device(valve, "i1", "Beds", DeviceType.GARDEN_IRRIGATION, null));
            KnownUserApp.online();
            View page = find(fm, IrrigationFragment.class).getView();
            assertTrue(KnownUserApp.texts(page), KnownUserApp.texts(page).startsWith("Start irrigation|Inactive||20 minutes|")); // the picker's minutes, which the countdown counts down
            app.ui.binding.TimePickerScrollBinding.bind(page).confirmButton.performClick();
            String sent = RemoteControlTab.sent("i1");
            assertTrue(sent, sent.contains("\"value\":\"CONFIGURED_DURATION,20\""));
        } finally { DialogHelperFactory.newDialogHelper().dismissDialog(); KnownUserApp.gateway.shutdown(); }
    }

    // A tap on a colour bulb's card (tunable white colour) opens its colour page and its white-tone page, not the not-supported page.
    @Test
    public void aColourBulbOpensItsColourAndWhiteTonePages() throws Exception {
        try {
            Device bulb = new Device(); bulb.setUuid("c1"); bulb.setDeviceName("Lamp"); bulb.setRoomUuid("r1"); bulb.setParentUuid("p1");
            bulb.setType(DeviceType.TUNABLE_WHITE_COLOR_BULB); bulb.setStatus(true);
            FragmentManager fm = open("p1", bulb);

            assertNotNull(find(fm, BelnoVexDetailDialog.class));
            assertNotNull(find(fm, TunableWhiteDetailDialog.class));
        } finally { DialogHelperFactory.newDialogHelper().dismissDialog(); KnownUserApp.gateway.shutdown(); }
    }

    // A colour lamp at 80 %: on its page (a tap on its card) the brightness slid down is sent to the lamp at the value the page shows,
    // and slid to the start, the page says off and the lamp is switched off.
    @Test
    public void aColourLampsBrightnessSlidOnItsPageIsSentAndItsStartSwitchesItOff() throws Exception {
        try {
            Device lamp = device("b1", DeviceType.BULB_DEVICE); lamp.setHue("120"); lamp.setSaturation("50"); lamp.setBrightness("80");
            View page = RemoteControlTab.shown(BelnoVexDetailDialog.class, open("p1", lamp)).getView();
            KnownUserApp.online();
            int level = RemoteControlTab.slideBrightness(page, 0.3f).getProgress();
            assertTrue(level + " %", level > 0 && level < 80);
            String sent = RemoteControlTab.sent("b1");
            assertTrue(sent, sent != null && sent.contains("\"command\":\"setBulbValue\"") && sent.contains("\"brightness\":\"" + level + "\""));
            RemoteControlTab.slideBrightness(page, 0f);
            assertEquals("Off|", KnownUserApp.texts(page.findViewById(app.resources.ResourceIds.lightValueText)));
            assertEquals("{\"uid\":\"b1\",\"value\":\"OFF\",\"command\":\"setDeviceValue\"}", RemoteControlTab.sent("b1"));
        } finally { DialogHelperFactory.newDialogHelper().dismissDialog(); KnownUserApp.gateway.shutdown(); }
    }

    // A colour lamp whose brightness was slid down on its page: its page, opened again, shows that colour and brightness as the first
    // of its recent values under the colours, and that value tapped where it shows sets the lamp to it again.
    @Test
    public void aColourLampsRecentValueShowsWhenItsPageOpensAgainAndItsTapSetsItAgain() throws Exception {
        try {
            Device lamp = device("b1", DeviceType.BULB_DEVICE); lamp.setHue("120"); lamp.setSaturation("50"); lamp.setBrightness("80");
            FragmentManager fm = open("p1", lamp);
            KnownUserApp.online();
            int level = RemoteControlTab.slideBrightness(RemoteControlTab.shown(BelnoVexDetailDialog.class, fm).getView(), 0.3f).getProgress();
            assertNotNull(RemoteControlTab.sent("b1"));
            DialogHelperFactory.newDialogHelper().dismissDialog(); ShadowLooper.idleMainLooper();
            Thread.sleep(250); openAgain(fm, "p1"); // after the 200 ms in which the app shows no second dialog
            View page = RemoteControlTab.laidOut(RemoteControlTab.shown(BelnoVexDetailDialog.class, fm).getView().getRootView());
            View recent = ((ViewGroup) page.findViewById(app.resources.ResourceIds.defaultValuesBottomBar)).getChildAt(0);
            assertTrue("the recent value does not show", recent.getWidth() > 0 && recent.getHeight() > 0);
            KnownUserApp.tapWhereShown(recent);
            ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS); // the handle moves to its colour, the values go 200 ms later
            assertEquals(level + "%|", KnownUserApp.texts(page.findViewById(app.resources.ResourceIds.lightValueText)));
            String sent = RemoteControlTab.sent("b1");
            assertTrue(sent, sent != null && sent.contains("\"command\":\"setBulbValue\"") && sent.contains("\"brightness\":\"" + level + "\""));
        } finally { DialogHelperFactory.newDialogHelper().dismissDialog(); KnownUserApp.gateway.shutdown(); }
    }

    // A tunable white lamp's page: a tap in the middle of its white-tone gradient sends the middle of its colour temperature range.
    @Test
    public void aTapOnTheWhiteToneGradientSetsThatColourTemperature() throws Exception {
        try {
            Device lamp = device("tw-1", DeviceType.TUNABLE_WHITE_BULB); lamp.setColorTemperature("20"); lamp.setBrightness("40");
            View gradient = RemoteControlTab.shown(TunableWhiteDetailDialog.class, open("p1", lamp)).getView().findViewById(de.meldalio.smarthomeb2c.R.id.dragContainer);
            KnownUserApp.online();
            for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP})
                gradient.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, gradient.getWidth() / 2, 100, 0));
            ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS); // the handle moves there; the value goes 200 ms later
            assertEquals("{\"uid\":\"tw-1\",\"value\":\"50,40\",\"command\":\"setDeviceValue\"}", RemoteControlTab.sent("tw-1"));
        } finally { DialogHelperFactory.newDialogHelper().dismissDialog(); KnownUserApp.gateway.shutdown(); }
    }

    // A plug's page: the sides of its switch read Off and On, the off plug's Off undimmed, and the switch pressed turns it on.
    @Test
    public void aPlugsPageNamesItsSwitchsSidesAndTheSwitchTurnsThePlugOn() throws Exception {
        try {
            View page = RemoteControlTab.shown(PlugDetailsFragment.class, open("pl-1", RemoteControlTab.device("pl-1", "Kettle", DeviceType.PLUG, null))).getView();
            assertEquals(0.5f, KnownUserApp.shownWithText(page, "On").getAlpha(), 0f);
            assertEquals(1f, KnownUserApp.shownWithText(page, "Off").getAlpha(), 0f);
            KnownUserApp.online();
            page.findViewById(de.meldalio.smarthomeb2c.R.id.SWITCH).performClick();
            String sent = RemoteControlTab.sent("pl-1");
            assertTrue(sent, sent.contains("\"command\":\"turnSwitchOn\""));
        } finally { DialogHelperFactory.newDialogHelper().dismissDialog(); KnownUserApp.gateway.shutdown(); }
    }

    // A hot-water device's page (Junkers, off): its switch tapped where it shows switches the hot water on at the gateway, and the
    // page then says it is on.
    @Test
    public void aHotWaterSwitchTappedSwitchesTheHotWaterOn() throws Exception {
        try {
            View page = RemoteControlTab.shown(de.meldalio.smarthomeb2c.levelb.junkersbooster.JunkersHotWaterDeviceFragment.class,
                    open("hw-1", RemoteControlTab.device("hw-1", "Boiler", DeviceType.JUNKERS_HOT_WATER_DEVICE, null))).getView();
            KnownUserApp.shownWithText(page, "Hot water off");
            KnownUserApp.online();
            KnownUserApp.tapWhereShown(app.ui.binding.ToggleRowBinding.bind(page).toggle);
            assertEquals("{\"uid\":\"hw-1\",\"value\":\"ON\",\"command\":\"setDeviceValue\"}", RemoteControlTab.sent("hw-1"));
            assertTrue(KnownUserApp.texts(page), KnownUserApp.waitFor(() -> KnownUserApp.texts(page).contains("Hot water on|")));
        } finally { DialogHelperFactory.newDialogHelper().dismissDialog(); KnownUserApp.gateway.shutdown(); }
    }

    // A hot-water device's page opened while the hot water is on, nothing tapped: the page says it is on and sends nothing to the gateway.
    @Test
    public void aHotWaterPageOpenedWhileOnShowsItOnAndSendsNothing() throws Exception {
        KnownUserApp.online();
        try {
            Device boiler = RemoteControlTab.device("hw-1", "Boiler", DeviceType.JUNKERS_HOT_WATER_DEVICE, null); boiler.setLoad(true);
            View page = RemoteControlTab.shown(de.meldalio.smarthomeb2c.levelb.junkersbooster.JunkersHotWaterDeviceFragment.class, open("hw-1", boiler)).getView();
            KnownUserApp.shownWithText(page, "Hot water on");
            assertNull(RemoteControlTab.sent("hw-1"));
        } finally { DialogHelperFactory.newDialogHelper().dismissDialog(); KnownUserApp.gateway.shutdown(); }
    }

    // A shutter's page (at 40 %): its 25 % preset tapped moves the shutter there at the gateway.
    @Test
    public void aShuttersPresetTappedMovesTheShutterThere() throws Exception {
        try {
            View page = RemoteControlTab.shown(ShutterDetailsDialog.class, open("sh-1", RemoteControlTab.device("sh-1", "Patio", DeviceType.SHUTTER_CONTROL, "40"))).getView();
            KnownUserApp.online();
            KnownUserApp.tapWhereShown(((ViewGroup) page.findViewById(de.meldalio.smarthomeb2c.R.id.defaultValuesBottomBar)).getChildAt(3)); // 100, 75, 50, 25, 0
            String sent = RemoteControlTab.sent("sh-1");
            assertTrue(sent, sent != null && sent.contains("\"command\":\"setBlindsLevel\"") && sent.contains("\"level\":25"));
        } finally { DialogHelperFactory.newDialogHelper().dismissDialog(); KnownUserApp.gateway.shutdown(); }
    }

    // A venetian blind's page (at 40 %): its 25 % preset tapped moves the blind there at the gateway.
    @Test
    public void aVenetianBlindsPresetTappedMovesTheBlindThere() throws Exception {
        try {
            View page = RemoteControlTab.shown(de.meldalio.smarthomeb2c.levelb.shutter.VenetianBlindsDetailsDialog.class,
                    open("vb-1", RemoteControlTab.device("vb-1", "Study", DeviceType.VENETIAN_BLIND, "40"))).getView();
            KnownUserApp.online();
            KnownUserApp.tapWhereShown(((ViewGroup) page.findViewById(de.meldalio.smarthomeb2c.R.id.defaultValuesBottomBar)).getChildAt(1)); // 0, 25, 50, 75, 100
            String sent = RemoteControlTab.sent("vb-1");
            assertTrue(sent, sent != null && sent.contains("\"command\":\"setBlindsLevel\"") && sent.contains("\"level\":25"));
        } finally { DialogHelperFactory.newDialogHelper().dismissDialog(); KnownUserApp.gateway.shutdown(); }
    }

    // A shutter's and a venetian blind's page (each at 40 %): a finger slid up their scale moves each at the gateway to where it let go.
    @Test
    public void aShuttersAndAVenetianBlindsSlideMovesThemAtTheGateway() throws Exception {
        try {
            for (com.google.gson.JsonObject sent : List.of(
                    slid(ShutterDetailsDialog.class, RemoteControlTab.device("sh-1", "Patio", DeviceType.SHUTTER_CONTROL, "40")),
                    slid(de.meldalio.smarthomeb2c.levelb.shutter.VenetianBlindsDetailsDialog.class, RemoteControlTab.device("vb-1", "Study", DeviceType.VENETIAN_BLIND, "40")))) {
                assertEquals(sent.toString(), "setBlindsLevel", sent.get("command").getAsString());
                assertTrue(sent.toString(), sent.get("level").getAsInt() > 40); // up the scale: further open
            }
        } finally { KnownUserApp.gateway.shutdown(); }
    }

    // A heating circuit's page (at 21.5 °C): a finger slid up its scale sets the circuit's new temperature at the gateway.
    @Test
    public void aHeatingCircuitsSlideSetsItsTemperature() throws Exception {
        Device circuit = RemoteControlTab.device("hc-1", "Circuit", DeviceType.JUNKERS_HOT_CIRCUIT_DEVICE, "0"); circuit.setTemperature("21.5");
        try {
            com.google.gson.JsonObject sent = slid(de.meldalio.smarthomeb2c.levelb.junkerscircuit.JunkersHotCircuitDetailsDialog.class, circuit);
            assertEquals(sent.toString(), "setDeviceValue", sent.get("command").getAsString());
            assertTrue(sent.toString(), sent.get("value").getAsDouble() > 21.5); // up the scale: warmer
        } finally { KnownUserApp.gateway.shutdown(); }
    }

    /** The device's page opened from its card and a finger slid up its scale, as on a phone, and closed; the first command the gateway got for it. */
    private static com.google.gson.JsonObject slid(Class<? extends Fragment> page, Device d) throws Exception {
        try {
            View slider = RemoteControlTab.laidOut(RemoteControlTab.shown(page, open(d.getUuid(), d)).getView()).findViewById(de.meldalio.smarthomeb2c.R.id.touchArea);
            KnownUserApp.online();
            for (int[] e : new int[][]{{MotionEvent.ACTION_DOWN, 1000}, {MotionEvent.ACTION_MOVE, 700}, {MotionEvent.ACTION_UP, 700}})
                slider.dispatchTouchEvent(MotionEvent.obtain(0, 0, e[0], 500, e[1], 0));
            String sent = RemoteControlTab.sent(d.getUuid());
            assertNotNull("the gateway got nothing for " + d.getUuid(), sent);
            return com.google.gson.JsonParser.parseString(sent).getAsJsonObject();
        } finally { DialogHelperFactory.newDialogHelper().dismissDialog(); ShadowLooper.idleMainLooper(); Thread.sleep(250); } // the next page after the 200 ms in which the app shows no second dialog
    }

    // A colour bulb with a LIFX clean timer: on the timer's page 2 minutes are picked and Start is tapped; the gateway is asked to
    // run the clean cycle for 120 seconds.
    @Test
    public void theCleanTimersStartRunsTheCycleForThePickedTime() throws Exception {
        try {
            KnownUserApp.online();
            FragmentManager fm = open("p1", device("c1", DeviceType.TUNABLE_WHITE_COLOR_BULB), device("lc-1", DeviceType.LIFX_CLEAN));
            View page = RemoteControlTab.shown(de.meldalio.smarthomeb2c.levelb.timer.LifxCleanFragment.class, fm).getView();
            ((NumberPicker) page.findViewById(app.resources.ResourceIds.optionPickerEnd)).setValue(2);
            KnownUserApp.tapWhereShown(page, "Start");
            String sent = RemoteControlTab.sent("lc-1");
            assertTrue(sent, sent != null && sent.contains("\"value\":120"));
        } finally { DialogHelperFactory.newDialogHelper().dismissDialog(); KnownUserApp.gateway.shutdown(); }
    }

    // A LIFX clean timer that runs (5 minutes left): its page counts down, and Stop tapped asks the gateway to end the cycle (0 seconds).
    @Test
    public void aRunningCleanTimersStopEndsTheCycle() throws Exception {
        try {
            KnownUserApp.online();
            Device clean = device("lc-1", DeviceType.LIFX_CLEAN); clean.setDuration(300);
            View page = RemoteControlTab.shown(de.meldalio.smarthomeb2c.levelb.timer.LifxCleanFragment.class, open("p1", device("c1", DeviceType.TUNABLE_WHITE_COLOR_BULB), clean)).getView();
            KnownUserApp.tapWhereShown(page, "Stop");
            String sent = RemoteControlTab.sent("lc-1");
            assertTrue(sent, sent != null && sent.contains("\"value\":0"));
        } finally { DialogHelperFactory.newDialogHelper().dismissDialog(); KnownUserApp.gateway.shutdown(); }
    }

    // A LIFX clean timer with 3 seconds left: its page counts them down, and at the end it offers the time pickers and Start again.
    @Test
    public void aCleanTimersEndBringsBackItsPickers() throws Exception {
        try {
            Device clean = device("lc-1", DeviceType.LIFX_CLEAN); clean.setDuration(3);
            View page = RemoteControlTab.shown(de.meldalio.smarthomeb2c.levelb.timer.LifxCleanFragment.class, open("p1", device("c1", DeviceType.TUNABLE_WHITE_COLOR_BULB), clean)).getView();
            org.robolectric.shadows.ShadowLooper.idleMainLooper(5, java.util.concurrent.TimeUnit.SECONDS);
            assertTrue("the minutes' picker is not offered again", page.findViewById(app.resources.ResourceIds.optionPickerEnd).isShown());
            KnownUserApp.shownWithText(page, "Start");
            assertFalse("the countdown still shows", page.findViewById(de.meldalio.smarthomeb2c.R.id.optionPickerLabel).isShown());
        } finally { DialogHelperFactory.newDialogHelper().dismissDialog(); KnownUserApp.gateway.shutdown(); }
    }

    // A tap on a frost sensor's or a wind sensor's card opens that sensor's page, not the not-supported page; the frost sensor's
    // page is titled in the dialog's tabs.
    @Test
    public void aFrostSensorOpensItsPage() throws Exception {
        try {
            FragmentManager fm = open("fr-1", RemoteControlTab.device("fr-1", "Cellar", DeviceType.FROST_SENSOR, null));
            RemoteControlTab.shown(FrostSensorFragment.class, fm);
            assertEquals("Frost sensor|", KnownUserApp.texts(find(fm, MultiDeviceDetailsDialog.class).getView().findViewById(app.resources.ResourceIds.tab_strip)));
        } finally { DialogHelperFactory.newDialogHelper().dismissDialog(); KnownUserApp.gateway.shutdown(); }
    }

    // A tap on a soil moisture sensor's card opens its page, titled in the dialog's tabs.
    @Test
    public void aMoistureSensorsPageIsTitledInTheDialogsTabs() throws Exception {
        try {
            FragmentManager fm = open("mo-1", RemoteControlTab.device(new GardenDevice(), "mo-1", "Beds", DeviceType.GARDEN_SENSOR_SOIL_MOISTURE, null));
            RemoteControlTab.shown(de.meldalio.smarthomeb2c.devices.garden.remotecontrol.levelb.MoistureSensorFragment.class, fm);
            assertEquals("Moisture sensor|", KnownUserApp.texts(find(fm, MultiDeviceDetailsDialog.class).getView().findViewById(app.resources.ResourceIds.tab_strip)));
        } finally { DialogHelperFactory.newDialogHelper().dismissDialog(); KnownUserApp.gateway.shutdown(); }
    }

    @Test
    public void aWindSensorOpensItsPage() throws Exception {
        try {
            RemoteControlTab.shown(TalveRaDetailsDialogRemote.class, open("wi-1", RemoteControlTab.device("wi-1", "Roof", DeviceType.WIND_SENSOR, null)));
        } finally { DialogHelperFactory.newDialogHelper().dismissDialog(); KnownUserApp.gateway.shutdown(); }
    }

    // A temperature sensor's page shows the sensor's reading once its bar has risen to it, its unit (°C) under the reading (not over it),
    // and its scale's marks at their heights (60 above -40).
    @Test
    public void aTemperatureSensorsPageShowsItsReading() throws Exception {
        try {
            Device sensor = RemoteControlTab.device("te-1", "Hall", DeviceType.TEMPERATURE, null); sensor.setValue("21.5");
            View page = RemoteControlTab.shown(TemperatureSensorDetailsDialog.class, open("te-1", sensor)).getView();
            ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
            assertEquals("21.5|°C|", KnownUserApp.texts(page.findViewById(de.meldalio.smarthomeb2c.R.id.sensorValueText))
                    + KnownUserApp.texts(page.findViewById(de.meldalio.smarthomeb2c.R.id.sensorTitleText)));
            assertTrue("the unit lies over the reading", KnownUserApp.below(page.findViewById(de.meldalio.smarthomeb2c.R.id.sensorValueText), page.findViewById(de.meldalio.smarthomeb2c.R.id.sensorTitleText)));
            assertTrue("the scale's 60 is not above its -40", KnownUserApp.below(KnownUserApp.shownWithText(page, "60"), KnownUserApp.shownWithText(page, "-40")));
        } finally { DialogHelperFactory.newDialogHelper().dismissDialog(); KnownUserApp.gateway.shutdown(); }
    }

    // A power meter's page (at 480 W) shows its reading, on the scale of its band (100 to 1000 W), whose marks run from 120 to 900 W.
    @Test
    public void aPowerMetersPageShowsItsReadingOnTheScaleOfItsBand() throws Exception {
        try {
            Device meter = RemoteControlTab.device("pw-1", "Meter", DeviceType.POWER_CONSUMPTION_SENSOR, null); meter.setValue("480");
            View page = RemoteControlTab.shown(PowerSensorDetailsDialog.class, open("pw-1", meter)).getView();
            ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
            assertEquals("480.0|", KnownUserApp.texts(page.findViewById(de.meldalio.smarthomeb2c.R.id.sensorValueText)));
            assertTrue("the scale's 900 W mark is not above its 120 W mark", KnownUserApp.below(KnownUserApp.shownWithText(page, "Power marker 900"), KnownUserApp.shownWithText(page, "Power marker 120")));
        } finally { DialogHelperFactory.newDialogHelper().dismissDialog(); KnownUserApp.gateway.shutdown(); }
    }

    // A hot-water sensor's page (Junkers, at 45 °C) shows its reading in °C, and its scale's marks in °C.
    @Test
    public void aHotWaterSensorsPageShowsItsReadingInDegreesCelsius() throws Exception {
        try {
            Device sensor = RemoteControlTab.device("hs-1", "Boiler", DeviceType.JUNKERS_HOT_WATER_SENSOR, null); sensor.setValue("45");
            View page = RemoteControlTab.shown(JunkersHotWaterSensorDetailsDialog.class, open("hs-1", sensor)).getView();
            ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
            assertEquals("45.0|°C|", KnownUserApp.texts(page.findViewById(de.meldalio.smarthomeb2c.R.id.sensorValueText))
                    + KnownUserApp.texts(page.findViewById(de.meldalio.smarthomeb2c.R.id.sensorTitleText)));
            assertTrue(KnownUserApp.texts(page), KnownUserApp.texts(page).contains("|40|°C|"));
        } finally { DialogHelperFactory.newDialogHelper().dismissDialog(); KnownUserApp.gateway.shutdown(); }
    }

    // A heating circuit's page (Junkers, set to 21.5 °C) shows its temperature in °C, and its scale's marks in °C.
    @Test
    public void aHeatingCircuitsPageShowsItsTemperatureInDegreesCelsius() throws Exception {
        try {
            Device circuit = RemoteControlTab.device("hc-1", "Circuit", DeviceType.JUNKERS_HOT_CIRCUIT_DEVICE, "0"); circuit.setTemperature("21.5");
            View page = RemoteControlTab.shown(de.meldalio.smarthomeb2c.levelb.junkerscircuit.JunkersHotCircuitDetailsDialog.class, open("hc-1", circuit)).getView();
            ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
            assertEquals("°C|", KnownUserApp.texts(page.findViewById(de.meldalio.smarthomeb2c.R.id.sensorTitleText)));
            assertTrue(KnownUserApp.texts(page), KnownUserApp.texts(page).contains("|20|°C|"));
        } finally { DialogHelperFactory.newDialogHelper().dismissDialog(); KnownUserApp.gateway.shutdown(); }
    }

    // A lux sensor in the gateway's list (read by the shared device definitions): a tap on its card opens its lux meter page, titled
    // in the dialog's tabs, which shows the sensor's reading and its unit.
    @Test
    public void aLuxSensorOpensItsPageShowingItsReading() throws Exception {
        try {
            FragmentManager fm = open("lx-1", luxSensor());
            View page = RemoteControlTab.shown(de.meldalio.smarthomeb2c.devices.shared.ui.SensorDeviceFragment.class, fm).getView();
            ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
            assertEquals("250.5|", KnownUserApp.texts(page.findViewById(de.meldalio.smarthomeb2c.R.id.sensorValueText)));
            assertEquals("lx|", KnownUserApp.texts(page.findViewById(de.meldalio.smarthomeb2c.R.id.sensorTitleText)));
            assertEquals("Light sensor|", KnownUserApp.texts(find(fm, MultiDeviceDetailsDialog.class).getView().findViewById(app.resources.ResourceIds.tab_strip)));
        } finally { DialogHelperFactory.newDialogHelper().dismissDialog(); KnownUserApp.gateway.shutdown(); }
    }

    // The lux meter page's second tab shows its image, and a tap on it turns the page to the kilo lux scale.
    @Test
    public void theLuxPagesSecondTabTurnsToTheKiloLuxScale() throws Exception {
        try {
            View meter = RemoteControlTab.shown(de.meldalio.smarthomeb2c.devices.shared.ui.LuxMeterFragment.class, open("lx-1", luxSensor())).getView();
            ImageView kilo = meter.findViewById(app.resources.ResourceIds.second_tab);
            assertNotNull("the tab shows no image", kilo.getDrawable());
            KnownUserApp.tapWhereShown(kilo);
            ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
            KnownUserApp.shownWithText(meter, "Lux sensor kilo max");
        } finally { DialogHelperFactory.newDialogHelper().dismissDialog(); KnownUserApp.gateway.shutdown(); }
    }

    /** A lux sensor (250.5 lx) as the gateway's room list gives it, read by the shared device definitions. */
    private static Device luxSensor() {
        return RemoteControlTab.shared("lux_sensor", "\"uuid\": \"lx-1\", \"parent_uuid\": \"lx-1\", \"name\": \"Terrace\", \"value\": 250.5");
    }

    // A light switch's page (a switch read by the shared device definitions): its switch turned on switches that light on at the gateway.
    @Test
    public void aLightSwitchsPageSwitchesTheLightOn() throws Exception {
        try {
            View page = RemoteControlTab.laidOut(RemoteControlTab.shown(de.meldalio.smarthomeb2c.devices.shared.ui.SwitchDeviceFragment.class, open("ls-1", RemoteControlTab.lightSwitch())).getView());
            KnownUserApp.online();
            KnownUserApp.tapWhereShown(page.findViewById(de.meldalio.smarthomeb2c.R.id.deviceSwitchToggle));
            assertEquals("{\"uid\":\"ls-1\",\"command\":\"setDeviceValue\",\"value\":\"ON\"}", RemoteControlTab.sent("ls-1"));
        } finally { DialogHelperFactory.newDialogHelper().dismissDialog(); KnownUserApp.gateway.shutdown(); }
    }

    // A light switch's page stays open when the gateway's list no longer holds the switch and device updates come in after that.
    @Test
    public void aLightSwitchsPageStaysOpenThroughDeviceUpdatesAfterTheSwitchIsGone() throws Exception {
        try {
            FragmentManager fm = open("ls-1", RemoteControlTab.lightSwitch());
            Fragment page = RemoteControlTab.shown(de.meldalio.smarthomeb2c.devices.shared.ui.SwitchDeviceFragment.class, fm);
            MultiDeviceDetailsDialog probe = new MultiDeviceDetailsDialog();
            BraderoApplication.getInstance().getDeviceComponent().inject(probe);
            probe.deviceManager.syncRoomInfo(new RoomInfo(new ArrayList<>(), new ArrayList<>(), new ArrayList<>()), null); // the switch is gone
            com.squareup.otto.Bus bus = (com.squareup.otto.Bus) KnownUserApp.provided("busProvider");
            for (int i = 0; i < 2; i++) bus.post(new de.meldalio.smarthome.android.event.success.UpdateDevicePropertySuccessEvent());
            ShadowLooper.idleMainLooper();
            assertTrue(page.isAdded());
        } finally { DialogHelperFactory.newDialogHelper().dismissDialog(); KnownUserApp.gateway.shutdown(); }
    }

    // An air conditioner not in manual mode: its page's button saves the chosen settings, starting the manual mode at the gateway.
    @Test
    public void anIdleAirConditionersPageOffersToSaveItsManualMode() throws Exception {
        try {
            Button startStop = airConditionerPage(ClimateControlDevice.TerminationCondition.STOP, 0).findViewById(app.resources.ResourceIds.start_stop_button);
            assertEquals("Save", startStop.getText().toString());
            startStop.performClick();
            assertNotNull(RemoteControlTab.sent("ac-1"));
        } finally { DialogHelperFactory.newDialogHelper().dismissDialog(); KnownUserApp.gateway.shutdown(); }
    }

    // An air conditioner not in manual mode: Heat, chosen from its page's modes, is the mode that its page's button starts at the gateway.
    @Test
    public void aModeChosenOnAnAirConditionersPageIsTheOneItsManualModeStarts() throws Exception {
        try {
            View page = airConditionerPage(ClimateControlDevice.TerminationCondition.STOP, 0);
            page.findViewById(app.resources.ResourceIds.mode_item).performClick(); ShadowLooper.idleMainLooper();
            FragmentManager screens = FragmentManager.findFragment(page).getParentFragmentManager();
            KnownUserApp.tapWhereShown(RemoteControlTab.laidOut(RemoteControlTab.shown(de.meldalio.smarthomeb2c.commons.view.optionListPicker.OptionPickerBottomSheetFragment.class, screens)
                    .getView().getRootView()), "Heat");
            KnownUserApp.pluginCommands.clear(); // what opening the page asked
            page.findViewById(app.resources.ResourceIds.start_stop_button).performClick();
            String sent = RemoteControlTab.sent("ac-1");
            assertTrue(sent, sent != null && sent.contains("HEAT"));
        } finally { DialogHelperFactory.newDialogHelper().dismissDialog(); KnownUserApp.gateway.shutdown(); }
    }

    // The air conditioner's page, closed and opened again, still starts the manual mode at the gateway.
    @Test
    public void anAirConditionersPageOpenedAgainStillStartsItsManualMode() throws Exception {
        try {
            for (int open = 1; open <= 2; open++) {
                View[] page = new View[1];
                assertTrue(KnownUserApp.waitFor(() -> { // the device dialog opens at most once in 200 ms
                    try { page[0] = airConditionerPage(ClimateControlDevice.TerminationCondition.STOP, 0); return true; } catch (AssertionError notYet) { return false; }
                }));
                KnownUserApp.pluginCommands.clear(); // what opening the page asked
                page[0].findViewById(app.resources.ResourceIds.start_stop_button).performClick();
                String sent = RemoteControlTab.sent("ac-1");
                assertTrue("opened " + open + " times: " + sent, sent != null && sent.contains("\"setDeviceValue\""));
                DialogHelperFactory.newDialogHelper().dismissDialog(); ShadowLooper.idleMainLooper(); // the page closes
            }
        } finally { DialogHelperFactory.newDialogHelper().dismissDialog(); KnownUserApp.gateway.shutdown(); }
    }

    // An air conditioner running a 30-minute manual mode (sent as 1800 seconds): its page names that duration.
    @Test
    public void aTimedManualModeShowsItsDuration() throws Exception {
        try {
            View duration = airConditionerPage(ClimateControlDevice.TerminationCondition.TIMER, 1800).findViewById(app.resources.ResourceIds.duration_item);
            assertTrue(KnownUserApp.texts(duration), KnownUserApp.texts(duration).contains("|30 minutes|"));
        } finally { DialogHelperFactory.newDialogHelper().dismissDialog(); KnownUserApp.gateway.shutdown(); }
    }

    /** The page of a cooling air conditioner (with its tado temperature and humidity sensors) in the given manual mode. */
    private static View airConditionerPage(ClimateControlDevice.TerminationCondition mode, int timerSeconds) {
        ClimateControlDevice ac = new ClimateControlDevice(); ac.setAcState(true); ac.setOperationMode(ClimateControlDevice.OperationMode.COOL);
        ac.setTerminationCondition(mode); ac.setTerminationTimer(timerSeconds);
        Device temperature = RemoteControlTab.device("tado_acControl_t", "Temp", DeviceType.TEMPERATURE, null); temperature.setValue("24");
        Device humidity = RemoteControlTab.device("tado_acControl_h", "Hum", DeviceType.AIR_HUMIDITY_SENSOR, null); humidity.setHumidity("40");
        temperature.setParentUuid("ac-1"); humidity.setParentUuid("ac-1");
        FragmentManager fm = open("ac-1", RemoteControlTab.device(ac, "ac-1", "Aircon", DeviceType.CLIMATE_CONTROL, null), temperature, humidity);
        KnownUserApp.online();
        MultiDeviceDetailsDialog dialog = find(fm, MultiDeviceDetailsDialog.class);
        assertNotNull("the dialog did not open", dialog);
        // it opens at its first page, a sensor's: the air conditioner's tab, tapped where it shows, turns it to the air conditioner's
        KnownUserApp.tapWhereShown(((ViewGroup) dialog.getView().findViewById(app.resources.ResourceIds.tab_strip)).getChildAt(0), "Climate control");
        androidx.viewpager.widget.ViewPager pager = dialog.getView().findViewById(app.resources.ResourceIds.device_pager);
        assertEquals("Climate control", String.valueOf(pager.getAdapter().getPageTitle(pager.getCurrentItem())));
        return RemoteControlTab.shown(ClimateControlRemoteControlFragment.class, fm).getView();
    }

    // A gateway item of a vendor with its own app (a Miele oven): its page is titled Device, and its parent's menu offers that app
    // under the app's name, and the entry opens it (here, with the app not installed, its store page), not a message naming the
    // app's package.
    @Test
    public void aVendorItemsMenuEntryOpensTheVendorsApp() throws Exception {
        KnownUserApp.answers.put("smarthome.rest/proxy", "\"result\": {\"Status\": 200, \"Headers\": {}, \"Body\": \"{\\\"name\\\": \\\"miele:oven:1\\\", "
                + "\\\"type\\\": \\\"Group\\\", \\\"label\\\": \\\"Oven\\\", \\\"tags\\\": [], \\\"groupNames\\\": [\\\"r1\\\"], \\\"state\\\": \\\"NULL\\\"}\"}"); // the gateway's item
        KnownUserApp.online();
        try {
            MainMenuActivity main = openItem(new Item("miele:oven:1", null, "Group", "Oven", null, List.of(), List.of("r1"), "NULL", null, null, null, null, List.of(), false));
            FragmentManager fm = main.getSupportFragmentManager();
            assertEquals("Device|", KnownUserApp.texts(find(fm, MultiDeviceDetailsDialog.class).getView().findViewById(app.resources.ResourceIds.tab_strip))); // its page's title
            ListView menu = menu(find(fm, MultiDeviceDetailsDialog.class).getView());
            assertEquals(2, menu.getAdapter().getCount()); // the device info and the vendor's app
            assertEquals(main.getString(de.meldalio.smarthomeb2c.R.string.applink_miele), KnownUserApp.texts(menu.getAdapter().getView(1, null, menu)).replace("|", ""));
            while (Shadows.shadowOf(main).getNextStartedActivity() != null) { } // the main menu's own start-up requests

            menu.performItemClick(menu.getAdapter().getView(1, null, menu), 1, menu.getAdapter().getItemId(1));
            ShadowLooper.idleMainLooper();
            Intent opened = Shadows.shadowOf(main).getNextStartedActivity();
            assertNotNull("no app opened", opened);
            assertEquals("market://details?id=de.miele.infocontrol", opened.getDataString());
        } finally { DialogHelperFactory.newDialogHelper().dismissDialog(); KnownUserApp.gateway.shutdown(); KnownUserApp.answers.clear(); }
    }

    // A plug's dialog: its menu's first entry, Info on Kettle, opens the plug's set-up page in device management.
    @Test
    public void theDialogsInfoEntryOpensTheDevicesPageInDeviceManagement() throws Exception {
        try {
            Device plug = RemoteControlTab.device("pl-1", "Kettle", DeviceType.PLUG, null); plug.setSetupConfigUid("cfg-7");
            FragmentManager fm = open("pl-1", plug);
            ListView menu = menu(find(fm, MultiDeviceDetailsDialog.class).getView());
            assertEquals("Device|Info on Kettle|", KnownUserApp.texts(menu.getAdapter().getView(0, null, menu)));
            menu.performItemClick(menu.getAdapter().getView(0, null, menu), 0, menu.getAdapter().getItemId(0));
            ShadowLooper.idleMainLooper();
            android.webkit.WebView page = RemoteControlTab.shown(de.meldalio.smarthomeb2c.commons.fragment.ManageDevicesFragment.class, fm).getView().findViewById(resources.ResourceIds.fp);
            assertEquals("https://localhost/manage/device/cfg-7", Shadows.shadowOf(page).getLastLoadedUrl());
        } finally { DialogHelperFactory.newDialogHelper().dismissDialog(); KnownUserApp.gateway.shutdown(); }
    }

    // A Nuki smart lock that the gateway reports locked (its state channel): a tap on its card opens its page, titled Door lock in
    // the dialog's tabs, which says Locked.
    @Test
    public void aLockedSmartLocksPageSaysLocked() throws Exception {
        RemoteControlTab.gatewaysItem("{'name': 'nuki_smartlock_1', 'type': 'doorLock', 'label': 'Front door', 'tags': [], "
                + "'groupNames': ['r1'], 'state': 'NULL', 'members': [{'name': 'nuki_smartlock_1_state', 'type': 'String', 'label': 'State', "
                + "'tags': ['property:genericDeviceState'], 'groupNames': [], 'state': 'LOCKED'}]}"); // its state channel among its members
        try {
            FragmentManager fm = openItem(new Item("nuki_smartlock_1", null, "doorLock", "Front door", null, List.of(), List.of("r1"), "NULL", null, null, null, null, List.of(), false))
                    .getSupportFragmentManager();
            assertEquals("Door lock|", KnownUserApp.texts(find(fm, MultiDeviceDetailsDialog.class).getView().findViewById(app.resources.ResourceIds.tab_strip)));
            KnownUserApp.shownWithText(RemoteControlTab.shown(de.meldalio.smarthomeb2c.devices.things.remotecontrol.ItemLevelBFragment.class, fm).getView(), "Locked");
        } finally { DialogHelperFactory.newDialogHelper().dismissDialog(); KnownUserApp.gateway.shutdown(); KnownUserApp.answers.clear(); }
    }

    // A washing machine (a gateway item) running a program that the gateway lets the app stop: its page says how long the program
    // has left, in its state and its details, and its Stop button, tapped where it shows, asks whether to stop the program.
    @Test
    public void aRunningWashingMachinesPageSaysItsTimeLeftAndItsStopAsksFirst() throws Exception {
        RemoteControlTab.gatewaysItem("{'name': 'miele_washer_1', 'type': 'washingMachine', 'label': 'Washer', 'tags': [], 'groupNames': ['r1'], 'state': 'NULL', 'members': ["
                + "{'name': 'miele_washer_1_state', 'type': 'String', 'label': 'State', 'tags': ['property:genericDeviceState'], 'groupNames': [], 'state': 'RUNNING'}, "
                + "{'name': 'miele_washer_1_left', 'type': 'Number', 'label': 'Time left', 'tags': ['property:program', 'type:remainingTime'], 'groupNames': [], 'state': '1800'}, "
                + "{'name': 'miele_washer_1_canstop', 'type': 'Switch', 'label': 'Can be stopped', 'tags': ['property:remoteControlCanBeStopped', 'capability:measurement'], 'groupNames': [], 'state': 'ON'}, "
                + "{'name': 'miele_washer_1_stop', 'type': 'Switch', 'label': 'Stop', 'tags': ['type:stop', 'capability:control', 'capability:program', 'purpose:action'], 'groupNames': [], 'state': 'OFF'}]}");
        try {
            MainMenuActivity main = openItem(new Item("miele_washer_1", null, "washingMachine", "Washer", null, List.of(), List.of("r1"), "NULL", null, null, null, null, List.of(), false));
            View page = RemoteControlTab.shown(de.meldalio.smarthomeb2c.devices.things.remotecontrol.ItemLevelBFragment.class, main.getSupportFragmentManager()).getView();
            KnownUserApp.shownWithText(page, "30 min left");
            assertTrue(KnownUserApp.texts(page), KnownUserApp.texts(page).contains("Time left|30 min|"));
            KnownUserApp.tapWhereShown(KnownUserApp.shownWithText(page, "Stop"));
            assertTrue("Stop asks nothing", KnownUserApp.waitFor(() -> find(main.getSupportFragmentManager(), GenericDialog.class) != null));
            String asked = KnownUserApp.texts(find(main.getSupportFragmentManager(), GenericDialog.class).requireDialog().getWindow().getDecorView());
            assertTrue(asked, asked.contains("Stop the running program?"));
        } finally { DialogHelperFactory.newDialogHelper().dismissDialog(); KnownUserApp.gateway.shutdown(); KnownUserApp.answers.clear(); }
    }

    // A TCL tracker (a gateway item) without a GPS fix that entered its zone Home: its page says No GPS, and the zone's row that it
    // entered it.
    @Test
    public void aTrackersPageSaysItHasNoGpsAndThatItEnteredItsZone() throws Exception {
        RemoteControlTab.gatewaysItem("{'name': 'tcl_tracker_1', 'type': 'gpsTracker', 'label': 'Bike', 'tags': [], 'groupNames': ['r1'], 'state': 'NULL', 'members': ["
                + "{'name': 'tcl_tracker_1_state', 'type': 'String', 'label': 'State', 'tags': ['property:genericDeviceState'], 'groupNames': [], 'state': 'NO_GPS'}, "
                + "{'name': 'tcl_tracker_1_zones', 'type': 'String', 'label': 'Zones', 'tags': ['property:zoneList', 'object:gpsTracker'], 'groupNames': [], "
                + "'state': '[{\\\"id\\\": \\\"1\\\", \\\"name\\\": \\\"Home\\\", \\\"active\\\": true, \\\"event\\\": \\\"ENTER\\\", \\\"timestamp\\\": \\\"1700000000\\\"}]'}]}");
        try {
            View page = RemoteControlTab.shown(de.meldalio.smarthomeb2c.devices.things.remotecontrol.ItemLevelBFragment.class,
                    openItem(new Item("tcl_tracker_1", null, "gpsTracker", "Bike", null, List.of(), List.of("r1"), "NULL", null, null, null, null, List.of(), false))
                            .getSupportFragmentManager()).getView();
            KnownUserApp.shownWithText(page, "No GPS");
            assertTrue(KnownUserApp.texts(page), KnownUserApp.texts(page).contains("Home|Entered "));
        } finally { DialogHelperFactory.newDialogHelper().dismissDialog(); KnownUserApp.gateway.shutdown(); KnownUserApp.answers.clear(); }
    }

    // A switch's page (its buttons under the switch): a press of one of its buttons at the gateway selects that button on the page,
    // which then lists the button's actions (none yet here, so the page says so).
    @Test
    public void aButtonPressedAtTheGatewayIsSelectedOnTheSwitchsPage() throws Exception {
        try {
            Device button = device("btn-1", DeviceType.REMOTE); button.setParentUuid("sw-1");
            View page = RemoteControlTab.shown(de.meldalio.smarthomeb2c.levelb.switchdevice.SwitchDevicesFragment.class, open("sw-1", button)).getView();
            View noActions = page.findViewById(app.resources.ResourceIds.switch_devices_title);
            assertEquals(View.GONE, noActions.getVisibility()); // no button selected yet

            Object events = KnownUserApp.provided("smartHomeServiceHelperProvider"); // the gateway's event, as the app's event listener hands it on
            java.lang.reflect.Method handle = events.getClass().getDeclaredMethod("handleEvent", com.bradero.client.ServiceGatewayEvent.class);
            handle.setAccessible(true);
            handle.invoke(events, new com.bradero.client.impl.connection.notification.ServiceGatewayEventImpl("gw-1", "de/meldalio/smarthome/event/property_changed",
                    null, Map.of("uuid", "btn-1", "type", "key_device", "state", "shortPress", "value", "shortPress", "parent.UID", "sw-1")));
            assertTrue(KnownUserApp.waitFor(() -> noActions.getVisibility() == View.VISIBLE));
        } finally { DialogHelperFactory.newDialogHelper().dismissDialog(); KnownUserApp.gateway.shutdown(); }
    }

    // A mower (off, ready) opened from its card: its page's Start asks the gateway to start mowing.
    @Test
    public void aMowersStartStartsIt() throws Exception {
        try {
            GenericDevice mower = new GenericDevice(new HashMap<>(Map.of("value", "OFF", "state", "READY", "batteryLevel", "80")));
            View page = RemoteControlTab.shown(de.meldalio.smarthomeb2c.devices.garden.remotecontrol.levelb.MowerFragment.class,
                    open("mw-1", RemoteControlTab.device(mower, "mw-1", "Lawn", DeviceType.GARDEN_MOWER, null))).getView();
            KnownUserApp.online();
            KnownUserApp.tapWhereShown(page, "Start mowing");
            String sent = RemoteControlTab.sent("mw-1");
            assertTrue(sent, sent != null && sent.contains("START"));
        } finally { DialogHelperFactory.newDialogHelper().dismissDialog(); KnownUserApp.gateway.shutdown(); }
    }

    // A mower (off, ready) whose start the gateway reports: its page offers Stop.
    @Test
    public void aMowersPageFollowsTheGatewaysReport() throws Exception {
        try {
            GenericDevice mower = new GenericDevice(new HashMap<>(Map.of("value", "OFF", "state", "READY", "batteryLevel", "80")));
            View page = RemoteControlTab.shown(de.meldalio.smarthomeb2c.devices.garden.remotecontrol.levelb.MowerFragment.class,
                    open("mw-1", RemoteControlTab.device(mower, "mw-1", "Lawn", DeviceType.GARDEN_MOWER, null))).getView();
            Object events = KnownUserApp.provided("eventListenerManagerProvider"); // the gateway's event, as the app's event listener gets it
            java.lang.reflect.Method handle = events.getClass().getDeclaredMethod("handleEvent", com.bradero.client.ServiceGatewayEvent.class);
            handle.setAccessible(true);
            handle.invoke(events, new com.bradero.client.impl.connection.notification.ServiceGatewayEventImpl("gw-1", "de/meldalio/smarthome/event/property_changed",
                    null, Map.of("uuid", "mw-1", "propertyName", "value", "propertyValue", "ON")));
            assertTrue(KnownUserApp.texts(page), KnownUserApp.waitFor(() -> KnownUserApp.texts(page).contains("Stop mowing")));
        } finally { DialogHelperFactory.newDialogHelper().dismissDialog(); KnownUserApp.gateway.shutdown(); }
    }

    // A car whose zone Home it is in: its page lists the zone.
    @Test
    public void aVehiclesPageListsTheZoneItIsIn() throws Exception {
        try {
            VehicleDevice car = new VehicleDevice();
            VehicleDevice.GeofenceListItem home = new VehicleDevice.GeofenceListItem(); home.setName("Home");
            car.setCompleteGeofenceList(new ArrayList<>(List.of(home))); car.setInGeofenceList(new ArrayList<>(List.of(home)));
            car.setMonitoringGeofenceList(new ArrayList<>());
            View page = RemoteControlTab.shown(de.meldalio.smarthomeb2c.remotecontrol.vehicle.VehicleDetailsFragment.class,
                    open("v-1", RemoteControlTab.device(car, "v-1", "Car", DeviceType.VEHICLE, null))).getView();
            KnownUserApp.shownWithText(RemoteControlTab.laidOut(page), "Home");
        } finally { DialogHelperFactory.newDialogHelper().dismissDialog(); KnownUserApp.gateway.shutdown(); }
    }

    // A sounding siren's page says it is on.
    @Test
    public void aSoundingSirensPageSaysOn() throws Exception {
        try {
            Device siren = RemoteControlTab.device("si-1", "Hall siren", DeviceType.SIRENE, null); siren.setState(true);
            View page = RemoteControlTab.shown(de.meldalio.smarthomeb2c.remotecontrol.fragment.SireneDetailsFragment.class, open("si-1", siren)).getView();
            KnownUserApp.shownWithText(page, page.getContext().getString(app.resources.StringIds.main_fragment_status_on));
        } finally { DialogHelperFactory.newDialogHelper().dismissDialog(); KnownUserApp.gateway.shutdown(); }
    }

    // A tap on a detector's card opens its page, which says its state: an open window, smoke and motion detected, a wet water
    // detector, a carbon monoxide alarm and a ringing doorbell.
    @Test
    public void theDetectorsPagesSayTheirStates() throws Exception {
        try {
            Device window = detector("wc-1", DeviceType.WINDOW_CONTACT, null), smoke = detector("sd-1", DeviceType.SMOKE_DETECTOR, null),
                    motion = detector("md-1", DeviceType.MOTION_DETECTOR, null), water = detector("wd-1", DeviceType.WATER_DETECTOR, "3"),
                    co = detector("co-1", DeviceType.CARBON_MONOXIDE, "alarm"), bell = detector("db-1", DeviceType.DOOR_BIRD_TRIGGER, null);
            bell.setDoorBirdTriggerValue("DOORBELL");
            FragmentManager fm = open("wc-1", window, smoke, motion, water, co, bell);
            StringBuilder said = new StringBuilder();
            for (Device d : List.of(window, smoke, motion, water, co, bell)) {
                if (d != window) openedAgain(fm, d.getUuid());
                said.append(KnownUserApp.texts(find(fm, MultiDeviceDetailsDialog.class).getView().findViewById(resources.ViewIds.stateTextView)));
                DialogHelperFactory.newDialogHelper().dismissDialog(); ShadowLooper.idleMainLooper();
            }
            assertEquals("Open|Smoke detected|Motion detected|Wet|Carbon monoxide alarm|" + fm.getFragments().get(0).getString(app.resources.StringIds.doorbellRinging) + "|", said.toString());
        } finally { DialogHelperFactory.newDialogHelper().dismissDialog(); KnownUserApp.gateway.shutdown(); }
    }

    // A tap on a sensor's card opens its page, which shows the sensor's reading once its bar has risen to it: CO2, rain, air
    // humidity, air pressure, noise, and a light sensor's sensitivity (51 of 255) in percent.
    @Test
    public void theSensorsPagesShowTheirReadings() throws Exception {
        try {
            Device humidity = detector("hu-1", DeviceType.AIR_HUMIDITY_SENSOR, null), light = detector("li-1", DeviceType.LIGHT_SENSOR, null);
            humidity.setHumidity("55"); light.setSensitivity(51);
            List<Device> sensors = List.of(detector("c2-1", DeviceType.CO2_SENSOR, "800"), detector("ra-1", DeviceType.RAIN_SENSOR, "2.5"), humidity,
                    detector("ap-1", DeviceType.AIR_PRESSURE_SENSOR, "1013"), detector("no-1", DeviceType.NOISE_SENSOR, "45"), light);
            FragmentManager fm = open("c2-1", sensors.toArray(new Device[0]));
            StringBuilder shown = new StringBuilder();
            for (Device d : sensors) {
                if (d != sensors.get(0)) openedAgain(fm, d.getUuid());
                ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS); // the bar has risen to the reading
                shown.append(KnownUserApp.texts(find(fm, MultiDeviceDetailsDialog.class).getView().findViewById(de.meldalio.smarthomeb2c.R.id.sensorValueText)));
                DialogHelperFactory.newDialogHelper().dismissDialog(); ShadowLooper.idleMainLooper();
            }
            assertEquals("800.0|2.5|55|1013.0|45.0|20.0|", shown.toString());
        } finally { DialogHelperFactory.newDialogHelper().dismissDialog(); KnownUserApp.gateway.shutdown(); }
    }

    /** A device of this type, its own parent, in the room Living, with this value (or none); its state is true. */
    private static Device detector(String uuid, DeviceType type, String value) {
        Device d = RemoteControlTab.device(uuid, "Dev " + uuid, type, null); d.setValue(value); d.setState(true); return d;
    }

    private static ListView menu(View v) { // the dialog's list of menu entries
        if (v instanceof ListView) return (ListView) v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            ListView found = menu(((ViewGroup) v).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    /** The main menu with the gateway's devices in the room Living, and the multi-device dialog of this parent opened, as a tap on a card does. */
    private static FragmentManager open(String parent, Device... devices) {
        FragmentManager fm = Robolectric.buildActivity(MainMenuActivity.class).setup().get().getSupportFragmentManager();
        MultiDeviceDetailsDialog probe = new MultiDeviceDetailsDialog();
        BraderoApplication.getInstance().getDeviceComponent().inject(probe);
        Room living = new Room(); living.setUuid("r1"); living.setName("Living");
        probe.deviceManager.syncRoomInfo(new RoomInfo(new ArrayList<>(List.of(devices)), new ArrayList<>(), new ArrayList<>(List.of(living))), null);
        openAgain(fm, parent);
        return fm;
    }

    /** The main menu with this gateway item (a thing, whose channel the gateway's REST proxy gives) in the room Kitchen, and its
     *  multi-device dialog opened, as a tap on its card does. */
    private static MainMenuActivity openItem(Item thing) {
        MainMenuActivity main = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
        MultiDeviceDetailsDialog probe = new MultiDeviceDetailsDialog();
        BraderoApplication.getInstance().getDeviceComponent().inject(probe);
        Room kitchen = new Room(); kitchen.setUuid("r1"); kitchen.setName("Kitchen");
        probe.deviceManager.syncRoomInfo(new RoomInfo(new ArrayList<>(), new ArrayList<>(), new ArrayList<>(List.of(kitchen))), List.of(thing));
        probe.utils.getAppDialogController().showMultiDeviceDialog(main.getSupportFragmentManager(), thing.getUid(), 0);
        ShadowLooper.idleMainLooper();
        return main;
    }

    /** The multi-device dialog of this parent opened (again) on the main menu, as a tap on its card does, with the devices as the app holds them. */
    private static void openAgain(FragmentManager fm, String parent) {
        MultiDeviceDetailsDialog probe = new MultiDeviceDetailsDialog();
        BraderoApplication.getInstance().getDeviceComponent().inject(probe);
        probe.utils.getAppDialogController().showMultiDeviceDialog(fm, parent, 0);
        ShadowLooper.idleMainLooper();
    }

    /** The same, tried again until it opens (the dialog opens at most once in 200 ms). */
    private static void openedAgain(FragmentManager fm, String parent) throws InterruptedException {
        assertTrue("no page for " + parent, KnownUserApp.waitFor(() -> { openAgain(fm, parent); return find(fm, MultiDeviceDetailsDialog.class) != null; }));
    }

    private static Device device(String uuid, DeviceType type) {
        Device d = new Device(); d.setUuid(uuid); d.setDeviceName("Dev " + uuid); d.setRoomUuid("r1"); d.setParentUuid("p1");
        d.setType(type); d.setLevel("40"); d.setStatus(true);
        return d;
    }
}
