package de.meldalio.smarthomeb2c.commons;

import static org.junit.Assert.*;
import static de.meldalio.smarthomeb2c.commons.RemoteControlTab.*;

import android.net.*; import android.view.*; import android.widget.*;
import androidx.fragment.app.*; import androidx.recyclerview.widget.RecyclerView; import androidx.viewpager.widget.ViewPager;
import app.resources.ResourceIds; import com.google.android.material.bottomnavigation.BottomNavigationView; import com.google.gson.JsonObject;
import de.meldalio.networking.beans.*; import de.meldalio.networking.enums.DeviceType;
import de.meldalio.smarthomeb2c.commons.ui.MainMenuActivity; import de.meldalio.smarthomeb2c.commons.view.dialog.DialogHelperFactory; import de.meldalio.smarthomeb2c.commons.view.dialog.MultiDeviceDetailsDialog;
import de.meldalio.smarthomeb2c.devices.logitech.remotecontrol.levelb.HarmonyAvDetailsFragment;
import de.meldalio.smarthomeb2c.levelb.dimmer.DimmerActorDetailsDialog;
import de.meldalio.smarthomeb2c.levelb.junkerscircuit.JunkersHotCircuitDetailsDialog;
import java.util.*;
import org.junit.Test; import org.junit.runner.RunWith;
import org.robolectric.*; import org.robolectric.annotation.Config; import org.robolectric.shadows.*;

@RunWith(KnownUserApp.WithKeyStore.class)
@Config(application = KnownUserApp.class)
public class RemoteControlTabTest {
    private final RemoteControlTab tab = new RemoteControlTab();

    // The Devices tab of the signed-in app: a light's switch and a tile's control run the quick action, the dimmer's page slides.
    @Test
    public void aLightsSwitchAndControlOnTheTabAndTheDimmersSliderReachTheGateway() throws Exception {
        try {
            RecyclerView tiles = tab.openTab(device("dim-1", "Ceiling", DeviceType.DIMMER, "40"), device("bulb-1", "Desk", DeviceType.BULB_DEVICE, "0"));
            CompoundButton dimmerSwitch = tile(tiles, "Ceiling").findViewById(ResourceIds.card_switch_control);
            dimmerSwitch.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0)); // the finger on the switch
            dimmerSwitch.toggle();
            assertEquals("{\"uid\":\"dim-1\",\"value\":\"OFF\",\"command\":\"setDeviceValue\"}", sent("dim-1"));
            tile(tiles, "Desk").findViewById(ResourceIds.card_relative_layout).performClick(); // the off bulb's control
            assertEquals("{\"uid\":\"bulb-1\",\"value\":\"ON\",\"command\":\"setDeviceValue\"}", sent("bulb-1"));

            tile(tiles, "Ceiling").performClick(); // the dimmer's page: a slide upwards sets the level
            tab.slide(MotionEvent.ACTION_DOWN, 2000, MotionEvent.ACTION_MOVE, 0, MotionEvent.ACTION_UP, 0);
            assertEquals("{\"uids\":[\"dim-1\"],\"level\":100,\"command\":\"setSwitchLevel\"}", sent("dim-1"));
        } finally { DialogHelperFactory.newDialogHelper().dismissDialog(); KnownUserApp.gateway.shutdown(); }
    }

    // The switches of an off plug, an inactive hot water and an off tunable white lamp on the tab switch each on at the gateway.
    @Test
    public void aPlugsAHotWatersAndATunableLampsSwitchesOnTheTabSwitchThemOn() throws Exception {
        try {
            Device plug = device("pl-1", "Kettle", DeviceType.PLUG, null), water = device("hw-1", "Boiler", DeviceType.JUNKERS_HOT_WATER_DEVICE, null),
                    lamp = device("tw-1", "Reading", DeviceType.TUNABLE_WHITE_BULB, null);
            lamp.setBrightness("0");
            RecyclerView tiles = tab.openTab(plug, water, lamp);
            for (String name : List.of("Kettle", "Boiler", "Reading")) {
                CompoundButton onOff = tile(tiles, name).findViewById(ResourceIds.card_switch_control);
                onOff.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0)); // the finger on the switch
                onOff.toggle();
            }
            assertEquals("{\"uids\":[\"pl-1\"],\"command\":\"turnSwitchOn\"}", sent("pl-1"));
            assertEquals("{\"uid\":\"hw-1\",\"value\":\"ON\",\"command\":\"setDeviceValue\"}", sent("hw-1"));
            assertEquals("{\"uid\":\"tw-1\",\"value\":\"ON\",\"command\":\"setDeviceValue\"}", sent("tw-1"));
        } finally { DialogHelperFactory.newDialogHelper().dismissDialog(); KnownUserApp.gateway.shutdown(); }
    }

    // The desk's tile dragged above the ceiling light's and dropped: the room's new order, the desk first, is saved at the gateway.
    @Test
    public void aTileDraggedAboveAnotherSavesTheRoomsNewOrder() throws Exception {
        try {
            RecyclerView tiles = tab.openTab(device("dim-1", "Ceiling", DeviceType.DIMMER, "40"), device("bulb-1", "Desk", DeviceType.BULB_DEVICE, "0"));
            KnownUserApp.dragOnto(tiles, 1, 0);
            String order = sent("r1");
            assertTrue(order, order != null && order.contains("setDeviceOrderForRoom")
                    && order.contains("\\\"bulb-1\\\":{\\\"id\\\":\\\"bulb-1\\\",\\\"orderId\\\":0") && order.contains("\\\"dim-1\\\":{\\\"id\\\":\\\"dim-1\\\",\\\"orderId\\\":1"));
        } finally { DialogHelperFactory.newDialogHelper().dismissDialog(); KnownUserApp.gateway.shutdown(); }
    }

    // A colour lamp whose LIFX clean cycle runs (5 minutes left): its tile says so, and a tap on it opens its page on the clean timer,
    // which counts down.
    @Test
    public void aColourLampsRunningCleanCycleShowsOnItsTileAndItsPageOpensOnTheTimer() throws Exception {
        try {
            Device lamp = device("c1", "Colour", DeviceType.TUNABLE_WHITE_COLOR_BULB, null), clean = device("lc-1", "Colour clean", DeviceType.LIFX_CLEAN, null);
            lamp.setBrightness("50"); lamp.setHue("120"); lamp.setSaturation("50"); lamp.setParentUuid("p1");
            clean.setParentUuid("p1"); clean.setDuration(300);
            RecyclerView tiles = tab.openTab(lamp, clean);
            KnownUserApp.shownWithText(tile(tiles, "Colour"), "On | Clean cycle");
            View timer = tab.open(tiles, "Colour", de.meldalio.smarthomeb2c.levelb.timer.LifxCleanFragment.class).getView();
            assertTrue("the clean timer's page is not the one shown", timer.isShown());
            String left = ((TextView) timer.findViewById(de.meldalio.smarthomeb2c.R.id.optionPickerLabel)).getText().toString();
            assertTrue(left, left.matches("00:0[0-4]:[0-5][0-9]")); // under the 5 minutes, counting down
        } finally { DialogHelperFactory.newDialogHelper().dismissDialog(); KnownUserApp.gateway.shutdown(); }
    }

    // An offline plug's tile shows its setup link; a tap on it asks first, and confirmed, device management opens on the plug's set-up page.
    @Test
    public void anOfflineDevicesSetupLinkConfirmedOpensItsPageInDeviceManagement() throws Exception {
        try {
            Device plug = device("pl-2", "Fan", DeviceType.PLUG, null); plug.setStatus(false); plug.setSetupConfigUid("cfg-9");
            tile(tab.openTab(plug), "Fan").findViewById(ResourceIds.card_image_two).performClick();
            de.meldalio.smarthomeb2c.commons.view.dialog.GenericDialog question = shown(de.meldalio.smarthomeb2c.commons.view.dialog.GenericDialog.class, tab.screens);
            Thread.sleep(300); // the screens open at most one in 200 ms
            KnownUserApp.pressShown(question.getDialog().getWindow().getDecorView(), "Confirmation confirm button");
            android.webkit.WebView page = shown(de.meldalio.smarthomeb2c.commons.fragment.ManageDevicesFragment.class, tab.screens).getView().findViewById(resources.ResourceIds.fp);
            assertEquals("https://localhost/manage/device/cfg-9", Shadows.shadowOf(page).getLastLoadedUrl());
        } finally { DialogHelperFactory.newDialogHelper().dismissDialog(); KnownUserApp.gateway.shutdown(); }
    }

    // While the finger still slides on the dimmer's page, the lamp follows: the level reached is sent once the finger rests 200 ms.
    @Test
    public void theDimmerFollowsTheFingerBeforeItLeavesTheSlider() throws Exception {
        try {
            tab.open(tab.openTab(device("dim-1", "Ceiling", DeviceType.DIMMER, "40")), "Ceiling", DimmerActorDetailsDialog.class);
            tab.slide(MotionEvent.ACTION_DOWN, 2000, MotionEvent.ACTION_MOVE, 0); // the finger stays on the slider
            ShadowLooper.idleMainLooper(200, java.util.concurrent.TimeUnit.MILLISECONDS);
            assertEquals("{\"uids\":[\"dim-1\"],\"level\":100,\"command\":\"setSwitchLevel\"}", sent("dim-1"));
        } finally { DialogHelperFactory.newDialogHelper().dismissDialog(); KnownUserApp.gateway.shutdown(); }
    }

    // The dimmer's page of a lamp at 40: the finger slid to the slider's bottom rests there (the lamp goes off) and lets go; the lamp
    // stays off at the gateway.
    @Test
    public void theDimmerSlidToTheBottomAndLetGoStaysOff() throws Exception {
        try {
            tab.open(tab.openTab(device("dim-1", "Ceiling", DeviceType.DIMMER, "40")), "Ceiling", DimmerActorDetailsDialog.class);
            tab.slide(MotionEvent.ACTION_DOWN, 0, MotionEvent.ACTION_MOVE, 2000); // the finger rests at the bottom
            ShadowLooper.idleMainLooper(200, java.util.concurrent.TimeUnit.MILLISECONDS);
            assertEquals("{\"uid\":\"dim-1\",\"value\":\"OFF\",\"command\":\"setDeviceValue\"}", sent("dim-1"));
            tab.slide(MotionEvent.ACTION_UP, 2000); // and lets go
            assertEquals("{\"uid\":\"dim-1\",\"value\":\"OFF\",\"command\":\"setDeviceValue\"}", sent("dim-1"));
        } finally { DialogHelperFactory.newDialogHelper().dismissDialog(); KnownUserApp.gateway.shutdown(); }
    }

    // The level set on the dimmer's page is offered among its recent levels when the page is opened again.
    @Test
    public void theLevelSetOnTheDimmersPageIsARecentLevelWhenThePageOpensAgain() throws Exception {
        try {
            RecyclerView tiles = tab.openTab(device("dim-1", "Ceiling", DeviceType.DIMMER, "40"));
            tab.open(tiles, "Ceiling", DimmerActorDetailsDialog.class);
            tab.slide(MotionEvent.ACTION_DOWN, 2000, MotionEvent.ACTION_MOVE, 0, MotionEvent.ACTION_UP, 0);
            DialogHelperFactory.newDialogHelper().dismissDialog(); ShadowLooper.idleMainLooper(); // the page closes
            ViewGroup presets = tab.open(tiles, "Ceiling", DimmerActorDetailsDialog.class).getView().findViewById(de.meldalio.smarthomeb2c.R.id.defaultValuesBottomBar);
            assertEquals("100", String.valueOf(presets.getChildAt(0).getContentDescription())); // the newest recent level comes first
        } finally { DialogHelperFactory.newDialogHelper().dismissDialog(); KnownUserApp.gateway.shutdown(); }
    }

    // A heating circuit's page, closed, offers the temperature it showed among its recent temperatures when opened again.
    @Test
    public void aHeatingCircuitsTemperatureIsARecentTemperatureWhenItsPageOpensAgain() throws Exception {
        try {
            Device circuit = device("hc-1", "Circuit", DeviceType.JUNKERS_HOT_CIRCUIT_DEVICE, "0"); circuit.setTemperature("21.5");
            RecyclerView tiles = tab.openTab(circuit);
            tab.open(tiles, "Circuit", JunkersHotCircuitDetailsDialog.class);
            DialogHelperFactory.newDialogHelper().dismissDialog(); ShadowLooper.idleMainLooper(); // the page closes
            ViewGroup presets = tab.open(tiles, "Circuit", JunkersHotCircuitDetailsDialog.class).getView().findViewById(de.meldalio.smarthomeb2c.R.id.defaultValuesBottomBar);
            assertEquals("21.5", String.valueOf(presets.getChildAt(0).getContentDescription()));
        } finally { DialogHelperFactory.newDialogHelper().dismissDialog(); KnownUserApp.gateway.shutdown(); }
    }

    // A light switch and a robot vacuum in the gateway's list (read by the shared device definitions) show on the tab, and a tap on each
    // opens its page: the switch's page with its switch, the vacuum's page with its start button.
    @Test
    public void aLightSwitchAndARobotVacuumShowOnTheTabAndOpenTheirPages() throws Exception {
        try {
            RecyclerView tiles = tab.openTab(lightSwitch(), robotVacuum(),
                    device("dim-1", "Ceiling", DeviceType.DIMMER, "40")); // a dimmer too, so the room's list shows whatever the others do
            tab.open(tiles, "Hallway", de.meldalio.smarthomeb2c.devices.shared.ui.SwitchDeviceFragment.class);
            DialogHelperFactory.newDialogHelper().dismissDialog(); ShadowLooper.idleMainLooper(); // the page closes
            tab.open(tiles, "Robby", de.meldalio.smarthomeb2c.devices.shared.ui.DeviceDetailsFragment.class);
        } finally { DialogHelperFactory.newDialogHelper().dismissDialog(); KnownUserApp.gateway.shutdown(); }
    }

    // The robot vacuum's page, opened from its tile, as the phone shows it: its dialog's Close shows, and a tap where it shows closes the page.
    @Test
    public void theVacuumsPageClosesFromItsCloseWhereItShows() throws Exception {
        try {
            RecyclerView tiles = tab.openTab(robotVacuum(), device("dim-1", "Ceiling", DeviceType.DIMMER, "40"));
            tab.open(tiles, "Robby", de.meldalio.smarthomeb2c.devices.shared.ui.DeviceDetailsFragment.class);
            MultiDeviceDetailsDialog page = shown(MultiDeviceDetailsDialog.class, tab.screens);
            KnownUserApp.tapOnPhone(KnownUserApp.shownWithText(page.getView(), "Close"));
            assertFalse("the vacuum's page stays open after Close", page.isAdded());
        } finally { DialogHelperFactory.newDialogHelper().dismissDialog(); KnownUserApp.gateway.shutdown(); }
    }

    // A light switch's tile (a switch read by the shared device definitions) as the phone shows it: a tap on its switch switches the light on.
    @Test
    public void aLightSwitchsTileSwitchesTheLightOn() throws Exception {
        try {
            RecyclerView tiles = tab.openTab(lightSwitch(), device("dim-1", "Ceiling", DeviceType.DIMMER, "40"));
            laidOut(tiles.getRootView()); // the whole window laid out
            KnownUserApp.tapWhereShown(tile(tiles, "Hallway").findViewById(ResourceIds.card_switch_control));
            assertEquals("{\"uid\":\"ls-1\",\"command\":\"setDeviceValue\",\"value\":\"ON\"}", sent("ls-1"));
        } finally { DialogHelperFactory.newDialogHelper().dismissDialog(); KnownUserApp.gateway.shutdown(); }
    }

    // The shared definitions' devices as the tab shows them: each tile its picture and its state in words (the lux sensor's reading
    // with its unit), and the robot vacuum's page its title and its start button's word.
    @Test
    public void theSharedDefinitionsTilesAndTheVacuumsPageShowTheirStatesInWords() throws Exception {
        try {
            RecyclerView tiles = tab.openTab(lightSwitch(), shared("lux_sensor", "\"uuid\": \"lx-1\", \"parent_uuid\": \"lx-1\", \"name\": \"Terrace\", \"value\": 250.5"),
                    robotVacuum());
            String states = "";
            for (String name : List.of("Hallway", "Terrace", "Robby")) {
                states += ((TextView) tile(tiles, name).findViewById(ResourceIds.card_secondary_text)).getText() + "|";
                assertNotNull("no picture on the tile " + name, ((ImageView) tile(tiles, name).findViewById(ResourceIds.card_image_one)).getDrawable());
            }
            assertEquals("Off|250.5 lx|Ready|", states);
            View page = tab.open(tiles, "Robby", de.meldalio.smarthomeb2c.devices.shared.ui.DeviceDetailsFragment.class).getView();
            assertTrue(KnownUserApp.texts(page), KnownUserApp.texts(page).contains("|Start|"));
            assertEquals("Robot vacuum|", KnownUserApp.texts(shown(MultiDeviceDetailsDialog.class, tab.screens).getView().findViewById(ResourceIds.tab_strip)));
        } finally { DialogHelperFactory.newDialogHelper().dismissDialog(); KnownUserApp.gateway.shutdown(); }
    }

    // The robot vacuum's page, opened from its tile: its Start, tapped where it shows, starts the vacuum's cleaning at the gateway.
    @Test
    public void theVacuumsStartOnItsPageStartsItsCleaning() throws Exception {
        try {
            View page = tab.open(tab.openTab(robotVacuum(), device("dim-1", "Ceiling", DeviceType.DIMMER, "40")), "Robby", de.meldalio.smarthomeb2c.devices.shared.ui.DeviceDetailsFragment.class).getView();
            KnownUserApp.online();
            KnownUserApp.tapOnPhone(KnownUserApp.shownWithText(page, "Start"));
            assertEquals("{\"uid\":\"bv-1\",\"command\":\"setDeviceValue\",\"value\":\"CLEAN_ALL\"}", sent("bv-1"));
        } finally { DialogHelperFactory.newDialogHelper().dismissDialog(); KnownUserApp.gateway.shutdown(); }
    }

    // A Nuki smart lock (a gateway thing in the room Living, whose state channel the gateway's REST proxy gives) that the gateway
    // reports locked: its tile, under the lock's own name (the type's name, Door lock, titles its page), says Locked beside its picture.
    @Test
    public void aLockedSmartLocksTileSaysLocked() throws Exception {
        gatewaysItem("{'name': 'nuki_smartlock_1', 'type': 'doorLock', 'label': 'Front door', 'tags': [], 'thingStatusInfo': {'status': 'ONLINE'}, "
                + "'groupNames': ['r1'], 'state': 'NULL', 'members': [{'name': 'nuki_smartlock_1_state', 'type': 'String', 'label': 'State', "
                + "'tags': ['property:genericDeviceState'], 'groupNames': [], 'state': 'LOCKED'}]}");
        try {
            RecyclerView tiles = tab.openTab(List.of(new app.command.Item("nuki_smartlock_1", null, "doorLock", "Front door", null, List.of(), List.of("r1"), "NULL",
                    null, null, null, null, List.of(), false)));
            KnownUserApp.shownWithText(tile(tiles, "Front door"), "Locked");
            assertTrue("no picture on the lock's tile", KnownUserApp.pictureShows(((ImageView) tile(tiles, "Front door").findViewById(ResourceIds.card_image_one)).getDrawable()));
        } finally { DialogHelperFactory.newDialogHelper().dismissDialog(); KnownUserApp.gateway.shutdown(); KnownUserApp.answers.clear(); }
    }

    // A Miele washing machine (a gateway item in the room Living) that the gateway reports running a program with half an hour
    // left: its tile, under its own name, says 30 min left beside its picture.
    @Test
    public void aRunningWashingMachinesTileSaysItsTimeLeftBesideItsPicture() throws Exception {
        gatewaysItem("{'name': 'miele_washer_1', 'type': 'washingMachine', 'label': 'Washer', 'tags': [], 'thingStatusInfo': {'status': 'ONLINE'}, "
                + "'groupNames': ['r1'], 'state': 'NULL', 'members': [{'name': 'miele_washer_1_state', 'type': 'String', 'label': 'State', "
                + "'tags': ['property:genericDeviceState'], 'groupNames': [], 'state': 'RUNNING'}, {'name': 'miele_washer_1_left', 'type': 'Number', "
                + "'label': 'Time left', 'tags': ['property:program', 'type:remainingTime'], 'groupNames': [], 'state': '1800'}]}");
        try {
            RecyclerView tiles = tab.openTab(List.of(new app.command.Item("miele_washer_1", null, "washingMachine", "Washer", null, List.of(), List.of("r1"), "NULL",
                    null, null, null, null, List.of(), false)));
            KnownUserApp.shownWithText(tile(tiles, "Washer"), "30 min left");
            assertTrue("no picture on the washing machine's tile", KnownUserApp.pictureShows(((ImageView) tile(tiles, "Washer").findViewById(ResourceIds.card_image_one)).getDrawable()));
        } finally { DialogHelperFactory.newDialogHelper().dismissDialog(); KnownUserApp.gateway.shutdown(); KnownUserApp.answers.clear(); }
    }

    // The same washing machine with 3599 seconds left: its tile says 1 h 0 min left (the minute rounded up carries into the hour).
    @Test
    public void aWashingMachinesTileWithJustUnderAnHourLeftSaysOneHour() throws Exception {
        gatewaysItem("{'name': 'miele_washer_1', 'type': 'washingMachine', 'label': 'Washer', 'tags': [], 'thingStatusInfo': {'status': 'ONLINE'}, "
                + "'groupNames': ['r1'], 'state': 'NULL', 'members': [{'name': 'miele_washer_1_state', 'type': 'String', 'label': 'State', "
                + "'tags': ['property:genericDeviceState'], 'groupNames': [], 'state': 'RUNNING'}, {'name': 'miele_washer_1_left', 'type': 'Number', "
                + "'label': 'Time left', 'tags': ['property:program', 'type:remainingTime'], 'groupNames': [], 'state': '3599'}]}");
        try {
            RecyclerView tiles = tab.openTab(List.of(new app.command.Item("miele_washer_1", null, "washingMachine", "Washer", null, List.of(), List.of("r1"), "NULL",
                    null, null, null, null, List.of(), false)));
            KnownUserApp.shownWithText(tile(tiles, "Washer"), "1 h 0 min left");
        } finally { DialogHelperFactory.newDialogHelper().dismissDialog(); KnownUserApp.gateway.shutdown(); KnownUserApp.answers.clear(); }
    }

    // A dimmer's tile as the phone shows it, under the room's title: a tap on its name opens its page, a tap on its switch switches the lamp off.
    @Test
    public void aTapOnATilesNameOpensItsPageAndOneOnItsSwitchTogglesIt() throws Exception {
        try {
            RecyclerView tiles = tab.openTab(device("dim-1", "Ceiling", DeviceType.DIMMER, "40"));
            laidOut(tiles.getRootView()); // the whole window laid out
            KnownUserApp.openClickDebouncer();
            KnownUserApp.tapWhereShown(tiles, "Ceiling");
            shown(DimmerActorDetailsDialog.class, tab.screens);
            KnownUserApp.tapWhereShown(tile(tiles, "Ceiling").findViewById(ResourceIds.card_switch_control));
            assertEquals("{\"uid\":\"dim-1\",\"value\":\"OFF\",\"command\":\"setDeviceValue\"}", sent("dim-1"));
        } finally { DialogHelperFactory.newDialogHelper().dismissDialog(); KnownUserApp.gateway.shutdown(); }
    }

    // A group of devices (one physical device) in its tile as the phone shows it: a tap where a device's state shows opens the group's page
    // on that device's page (the bulb's, the group's second).
    @Test
    public void aTapWhereAGroupedDevicesStateShowsOpensTheGroupsPage() throws Exception {
        try {
            Device dimmer = device("dim-1", "Ceiling", DeviceType.DIMMER, "40"), bulb = device("bulb-1", "Desk", DeviceType.BULB_DEVICE, "0");
            dimmer.setParentUuid("strip"); bulb.setParentUuid("strip");
            RecyclerView tiles = tab.openTab(bulb, dimmer);
            laidOut(tiles.getRootView()); // the whole window laid out
            KnownUserApp.openClickDebouncer();
            KnownUserApp.tapWhereShown(tiles, "Off"); // the bulb's row
            ViewPager pages = shown(MultiDeviceDetailsDialog.class, tab.screens).getView().findViewById(ResourceIds.device_pager);
            assertEquals("the group's page opens on another device's page", "Light bulb", String.valueOf(pages.getAdapter().getPageTitle(pages.getCurrentItem())));
        } finally { DialogHelperFactory.newDialogHelper().dismissDialog(); KnownUserApp.gateway.shutdown(); }
    }

    // A group of two shutters (one physical device) in its tile as the phone shows it: a tap where a shutter's up/down control shows moves that shutter at the gateway.
    @Test
    public void aTapWhereAGroupedShuttersControlShowsMovesTheShutter() throws Exception {
        try {
            Device patio = device("sh-1", "Patio", DeviceType.SHUTTER_CONTROL, "40"), door = device("sh-2", "Door", DeviceType.SHUTTER_CONTROL, "0");
            patio.setParentUuid("sh"); door.setParentUuid("sh");
            RecyclerView tiles = tab.openTab(patio, door);
            laidOut(tiles.getRootView()); // the whole window laid out
            View row = (View) KnownUserApp.shownWithText(tiles, "40 %").getParent(); // Patio's row
            KnownUserApp.tapWhereShown(row.findViewById(de.meldalio.smarthomeb2c.R.id.cardStatusIcon)); // its control's icon
            String sent = sent("sh-1");
            assertTrue("the shutter got no command: " + sent, sent != null && sent.contains("\"command\":\"setBlindsLevel\"") && sent.contains("\"level\":0"));
        } finally { DialogHelperFactory.newDialogHelper().dismissDialog(); KnownUserApp.gateway.shutdown(); }
    }

    // The sensors' tiles show each reading with its unit: air pressure, CO2, noise, power, and a rain sensor that has no reading yet.
    @Test
    public void theSensorsTilesShowTheirReadingsWithTheirUnits() throws Exception {
        try {
            Device pressure = device("ap-1", "Barometer", DeviceType.AIR_PRESSURE_SENSOR, null), co2 = device("co-1", "Office air", DeviceType.CO2_SENSOR, null),
                    noise = device("no-1", "Nursery", DeviceType.NOISE_SENSOR, null), power = device("pw-1", "Meter", DeviceType.POWER_CONSUMPTION_SENSOR, null);
            pressure.setValue("1013.4"); co2.setValue("800"); noise.setValue("45"); power.setValue("12.34");
            RecyclerView tiles = tab.openTab(pressure, co2, noise, power, device("ra-1", "Garden", DeviceType.RAIN_SENSOR, null));
            KnownUserApp.shownWithText(tile(tiles, "Barometer"), "1013 hPa");
            KnownUserApp.shownWithText(tile(tiles, "Office air"), "800 ppm");
            KnownUserApp.shownWithText(tile(tiles, "Nursery"), "45 dB");
            KnownUserApp.shownWithText(tile(tiles, "Meter"), "12.3 W");
            KnownUserApp.shownWithText(tile(tiles, "Garden"), "-- mm");
        } finally { DialogHelperFactory.newDialogHelper().dismissDialog(); KnownUserApp.gateway.shutdown(); }
    }

    // A heating circuit that reports no temperature yet, an air conditioner in manual mode with its temperature sensor at 24 °C and a hot
    // water that is off: each tile shows its label with its reading or state, the circuit's the empty reading in °C, the air conditioner's
    // its sensor's temperature with the degree sign, and the air conditioner's switch, as it is on, shows checked.
    @Test
    public void aHeatingCircuitsAndAnAirConditionersTilesShowTheirTemperaturesInDegrees() throws Exception {
        try {
            ClimateControlDevice ac = new ClimateControlDevice(); ac.setAcState(true); ac.setOperationMode(ClimateControlDevice.OperationMode.COOL);
            ac.setTerminationCondition(ClimateControlDevice.TerminationCondition.TIMER); // manual mode, until a timer ends
            Device temperature = device("tado_acControl_t", "Temp", DeviceType.TEMPERATURE, null); temperature.setValue("24"); temperature.setParentUuid("ac-1");
            RecyclerView tiles = tab.openTab(device("hc-1", "Circuit", DeviceType.JUNKERS_HOT_CIRCUIT_DEVICE, "0"), device(ac, "ac-1", "Aircon", DeviceType.CLIMATE_CONTROL, null), temperature,
                    device("hw-1", "Boiler", DeviceType.JUNKERS_HOT_WATER_DEVICE, null));
            assertTrue(KnownUserApp.texts(tile(tiles, "Circuit")), KnownUserApp.texts(tile(tiles, "Circuit")).contains("|Temperature -- °C|"));
            assertTrue(KnownUserApp.texts(tile(tiles, "Aircon")), KnownUserApp.texts(tile(tiles, "Aircon")).contains("|Manual 24.0°|"));
            View acRow = KnownUserApp.shownWithText(tile(tiles, "Aircon"), "Manual 24.0°"); // the air conditioner's row in the tile
            while (acRow.findViewById(ResourceIds.cardSwitch) == null) acRow = (View) acRow.getParent();
            assertTrue("the switch of the air conditioner that is on is not checked", ((CompoundButton) acRow.findViewById(ResourceIds.cardSwitch)).isChecked());
            assertTrue(KnownUserApp.texts(tile(tiles, "Boiler")), KnownUserApp.texts(tile(tiles, "Boiler")).contains("|Hot water Inactive|"));
        } finally { DialogHelperFactory.newDialogHelper().dismissDialog(); KnownUserApp.gateway.shutdown(); }
    }

    // A window contact's tile and a group's tile (one physical device) as the phone shows them: each name stands above what the tile shows under it.
    @Test
    public void aSensorsStateAndAGroupsDevicesShowUnderTheTilesName() throws Exception {
        try {
            Device dimmer = device("dim-1", "Ceiling", DeviceType.DIMMER, "40"), bulb = device("bulb-1", "Desk", DeviceType.BULB_DEVICE, "0");
            dimmer.setParentUuid("strip"); bulb.setParentUuid("strip");
            RecyclerView tiles = tab.openTab(device("win-1", "Terrace", DeviceType.WINDOW_CONTACT, "0"), bulb, dimmer);
            laidOut(tiles.getRootView()); // the whole window laid out
            View window = tile(tiles, "Terrace"), group = tile(tiles, "Off");
            assertTrue("the state covers the sensor's name", KnownUserApp.below(KnownUserApp.shownWithText(window, "Terrace"), KnownUserApp.shownWithText(window, "Closed")));
            assertTrue("the devices cover the group's name", KnownUserApp.below(KnownUserApp.shownWithText(group, "Ceiling"), KnownUserApp.shownWithText(group, "Off")));
        } finally { DialogHelperFactory.newDialogHelper().dismissDialog(); KnownUserApp.gateway.shutdown(); }
    }

    // Two rooms: the Devices tab opens on the first, Hall; the toolbar's Rooms opens the room list, and Living tapped where it shows turns
    // the tab to the living room, whose name the title shows and whose lamp the page shows.
    @Test
    public void aRoomTappedInTheRoomListTurnsTheTabToThatRoom() throws Exception {
        try {
            View page = roomListOfTwoRooms();
            TextView title = page.findViewById(resources.ViewIds.title_view);
            assertEquals("Hall", title.getText().toString());
            KnownUserApp.tapWhereShown(page, "Living");
            ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
            assertEquals("Living", title.getText().toString());
            ViewPager rooms = laidOut(page.getRootView()).findViewById(resources.ViewIds.pager);
            page.getRootView().draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(1080, 1920, android.graphics.Bitmap.Config.ARGB_8888))); // a frame: the pager's scroll to the room ends
            View shownRoom = null; // the pager's page where it has scrolled to
            for (int i = 0; i < rooms.getChildCount(); i++) if (rooms.getChildAt(i).getLeft() == rooms.getScrollX()) shownRoom = rooms.getChildAt(i);
            tile((RecyclerView) laidOut(shownRoom), "Ceiling");
        } finally { DialogHelperFactory.newDialogHelper().dismissDialog(); KnownUserApp.gateway.shutdown(); }
    }

    // The same room list open: the phone's Back closes the list and leaves the tab as it was, on the Hall.
    @Test
    public void backClosesTheOpenRoomList() throws Exception {
        try {
            View page = roomListOfTwoRooms();
            tab.screens.findFragmentByTag("tag_remote_control_fragment").requireActivity().onBackPressed();
            ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
            laidOut(page.getRootView());
            assertFalse("the room list still shows", page.findViewById(resources.ViewIds.deviceListView).isShown());
            assertFalse(tab.screens.findFragmentByTag("tag_remote_control_fragment").requireActivity().isFinishing());
            assertEquals("Hall", ((TextView) page.findViewById(resources.ViewIds.title_view)).getText().toString());
        } finally { DialogHelperFactory.newDialogHelper().dismissDialog(); KnownUserApp.gateway.shutdown(); }
    }

    /** The Devices tab of the rooms Living (the dimmer Ceiling) and Hall (the bulb Desk), laid out at a phone's size, with its room list opened
     *  by the toolbar's Rooms tapped where it shows; the tab's view. */
    private View roomListOfTwoRooms() {
        Room living = new Room(); living.setUuid("r1"); living.setName("Living");
        Room hall = new Room(); hall.setUuid("r2"); hall.setName("Hall");
        Device desk = device("bulb-1", "Desk", DeviceType.BULB_DEVICE, "0"); desk.setRoomUuid("r2");
        tab.openTab(List.of(living, hall), null, device("dim-1", "Ceiling", DeviceType.DIMMER, "40"), desk);
        View page = tab.screens.findFragmentByTag("tag_remote_control_fragment").getView();
        laidOut(page.getRootView()); // the whole window
        KnownUserApp.tapWhereShown(page, "Rooms");
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        laidOut(page.getRootView());
        assertTrue("the room list does not show", page.findViewById(resources.ViewIds.deviceListView).isShown());
        return page;
    }
}
