package de.meldalio.smarthomeb2c.heating.view;

import static org.junit.Assert.assertTrue;

import de.meldalio.smarthomeb2c.commons.KnownUserApp;
import de.meldalio.smarthomeb2c.commons.RemoteControlTab;
import de.meldalio.smarthomeb2c.commons.ui.MainMenuActivity;
import de.meldalio.smarthomeb2c.heating.HeatedHome;
import de.meldalio.smarthomeb2c.heating.dialog.TemperatureSliderDialog;
import de.meldalio.smarthomeb2c.heating.refactor.profile.HeatingProfilesOverviewFragment;
import org.junit.Test; import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

@RunWith(KnownUserApp.WithKeyStore.class)
@Config(application = KnownUserApp.class)
public class HeatingSettingsTest {

    // More > heating > settings: the ON row's slider, let go at 22.5, sets the gateway's ON temperature, and the row shows it.
    @Test
    public void theOnTemperatureSetOnItsSliderReachesTheGateway() throws Exception {
        try {
            MainMenuActivity main = openSettings();
            main.findViewById(resources.ViewIds.room_on_button).performClick();
            RemoteControlTab.shown(TemperatureSliderDialog.class, main.getSupportFragmentManager()).commitLevel(22.5f); // the finger lifted at 22.5
            assertTrue(KnownUserApp.waitFor(() -> new java.util.ArrayList<>(KnownUserApp.pluginCommands).stream().anyMatch(c -> c.get("command").getAsString()
                    .equals("setDefaultTemperature") && c.get("heatingLevel").getAsString().equals("ON") && c.get("value").getAsFloat() == 22.5f)));
            assertTrue(KnownUserApp.waitFor(() -> KnownUserApp.texts(main.findViewById(resources.ViewIds.room_on_button)).contains("22.5"))); // the row shows it
        } finally { de.meldalio.smarthomeb2c.commons.view.dialog.DialogHelperFactory.newDialogHelper().dismissDialog(); KnownUserApp.gateway.shutdown(); } // closes the app's shared dialog container
    }

    // The same screen: the ON row's slider shows its title above the temperature, and the temperature above its unit, none over another.
    @Test
    public void theOnTemperaturesSliderShowsItsTitleAboveItsTemperature() throws Exception {
        try {
            MainMenuActivity main = openSettings();
            main.findViewById(resources.ViewIds.room_on_button).performClick();
            android.view.View slider = RemoteControlTab.shown(TemperatureSliderDialog.class, main.getSupportFragmentManager()).requireView();
            org.robolectric.shadows.ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
            android.view.View temperature = slider.findViewById(de.meldalio.smarthomeb2c.R.id.sensorValueText);
            assertTrue(KnownUserApp.texts(slider), KnownUserApp.below(slider.findViewById(app.resources.ResourceIds.title), temperature));
            assertTrue(KnownUserApp.below(temperature, slider.findViewById(de.meldalio.smarthomeb2c.R.id.sensorTitleText)));
        } finally { de.meldalio.smarthomeb2c.commons.view.dialog.DialogHelperFactory.newDialogHelper().dismissDialog(); KnownUserApp.gateway.shutdown(); } // closes the app's shared dialog container
    }

    // The same screen: the switch that shows Economy mode turned on sets the thermostats' thermal mode to economy at the gateway.
    @Test
    public void theEconomyModeSwitchedOnReachesTheGateway() throws Exception {
        try {
            MainMenuActivity main = openSettings();
            de.meldalio.smarthomeb2c.commons.fragment.messageSettings.PushForAlarmSettingTest.switchTitled(main.findViewById(android.R.id.content), "Economy mode").performClick();
            assertTrue(KnownUserApp.waitFor(() -> new java.util.ArrayList<>(KnownUserApp.pluginCommands).stream().anyMatch(c -> c.get("command").getAsString()
                    .equals("setThermalMode") && c.get("thermalMode").getAsString().equals("economy"))));
        } finally { KnownUserApp.gateway.shutdown(); }
    }

    // The same screen: the room Kitchen, pressed in its list of rooms, opens the room's master sensor page, whose switch is named.
    @Test
    public void aRoomPressedInTheSettingsOpensItsMasterSensorSwitch() throws Exception {
        try {
            MainMenuActivity main = openSettings();
            assertTrue(KnownUserApp.waitFor(() -> KnownUserApp.texts(main.findViewById(android.R.id.content)).contains("Kitchen|")));
            KnownUserApp.pressShown(main.findViewById(android.R.id.content), "Kitchen");
            android.view.View page = main.getSupportFragmentManager().findFragmentByTag(LorneViaControlFragment.TAG).requireView();
            String bar = KnownUserApp.texts(page.findViewById(app.resources.ResourceIds.zi));
            assertTrue(bar, bar.startsWith("Master temperature sensor|"));
        } finally { KnownUserApp.gateway.shutdown(); }
    }

    // The same screen, a temperature sensor beside the Kitchen's thermostat: on the Kitchen's master sensor page, once loaded (the
    // gateway knows no master sensor), the switch turned on makes the sensor the room's master sensor at the gateway, and turned off
    // again removes it there.
    @Test
    public void theMasterSensorSwitchSetsAndRemovesTheRoomsMasterSensorAtTheGateway() throws Exception {
        try {
            MainMenuActivity main = openSettings();
            de.meldalio.smarthome.android.data.remotecontrol.TemperatureSensor sensor = new de.meldalio.smarthome.android.data.remotecontrol.TemperatureSensor();
            sensor.setUuid("ts-r2"); sensor.setRoomId("r2");
            ((de.meldalio.smarthome.android.data.remotecontrol.DeviceRegistry) KnownUserApp.provided("deviceRegistryProvider")).addDevice(sensor);
            okhttp3.mockwebserver.Dispatcher relayed = KnownUserApp.gateway.getDispatcher();
            String[] master = {"{}"}; // the room's master sensor as the gateway keeps it
            KnownUserApp.gateway.setDispatcher(new okhttp3.mockwebserver.Dispatcher() {
                @Override public okhttp3.mockwebserver.MockResponse dispatch(okhttp3.mockwebserver.RecordedRequest request) throws InterruptedException {
                    String body = request.getBody().clone().readUtf8();
                    if (body.contains("setRoomMasterTemperatureSensor")) master[0] = "{\"uid\": \"ts-r2\"}";
                    if (body.contains("removeRoomMasterTemperatureSensor")) master[0] = "{}";
                    return !body.contains("getRoomMasterTemperatureSensor") ? relayed.dispatch(request)
                            : new okhttp3.mockwebserver.MockResponse().setBody("{\"jsonrpc\": \"2.0\", \"id\": 1, \"result\": [{\"result\": " + master[0] + "}]}");
                }
            });
            assertTrue(KnownUserApp.waitFor(() -> KnownUserApp.texts(main.findViewById(android.R.id.content)).contains("Kitchen|")));
            KnownUserApp.pressShown(main.findViewById(android.R.id.content), "Kitchen");
            android.view.ViewGroup toggle = main.getSupportFragmentManager().findFragmentByTag(LorneViaControlFragment.TAG).requireView().findViewById(app.resources.ResourceIds.zi);
            assertTrue("the master sensor page does not load", KnownUserApp.waitFor(toggle::isShown));
            for (String sent : new String[] {"setRoomMasterTemperatureSensor", "removeRoomMasterTemperatureSensor"}) {
                KnownUserApp.press(toggle.getChildAt(1)); // its switch
                assertTrue(sent, KnownUserApp.waitFor(() -> new java.util.ArrayList<>(KnownUserApp.pluginCommands).stream().anyMatch(c -> c.get("command").getAsString().equals(sent)
                        && c.get("room").getAsString().equals("r2") && (sent.startsWith("remove") || c.get("uid").getAsString().equals("ts-r2")))));
            }
        } finally { KnownUserApp.gateway.shutdown(); }
    }

    // The same screen: the room Kitchen's master sensor page, left with its toolbar's back button, leads back to the settings.
    @Test
    public void theMasterSensorPagesBackButtonLeadsBackToTheSettings() throws Exception {
        try {
            MainMenuActivity main = openSettings();
            assertTrue(KnownUserApp.waitFor(() -> KnownUserApp.texts(main.findViewById(android.R.id.content)).contains("Kitchen|")));
            KnownUserApp.pressShown(main.findViewById(android.R.id.content), "Kitchen");
            androidx.fragment.app.Fragment page = main.getSupportFragmentManager().findFragmentByTag(LorneViaControlFragment.TAG);
            RemoteControlTab.laidOut(page.requireView().getRootView());
            KnownUserApp.tapBackButton(page.requireView().findViewById(app.resources.ResourceIds.w1), "the master sensor page shows no back button");
            assertTrue(KnownUserApp.waitFor(() -> !page.isAdded()));
        } finally { KnownUserApp.gateway.shutdown(); }
    }

    // The same screen: once the gateway's temperatures arrive, the ON, ECO and OFF rows each show their mode's word before their
    // temperature, and the row that opens the device choice names it.
    @Test
    public void theOnEcoAndOffRowsEachShowTheirModesWordBeforeTheirTemperature() throws Exception {
        try {
            app.heating.data.HeatingRepository stored = (app.heating.data.HeatingRepository) KnownUserApp.provided("heatingRepositoryProvider");
            stored.putValue("ON", "21.0"); stored.putValue("ECO", "17.5"); stored.putValue("OFF", "6.0"); // the gateway's default temperatures
            MainMenuActivity main = openSettings();
            String[][] rows = {{"room_on_button", "On|"}, {"room_eco_button", "Eco|"}, {"room_off_button", "Off|"}};
            for (String[] row : rows) {
                android.view.View shown = main.findViewById(main.getResources().getIdentifier(row[0], "id", main.getPackageName()));
                KnownUserApp.waitFor(() -> KnownUserApp.texts(shown).contains("°"));
                String texts = KnownUserApp.texts(shown);
                assertTrue(row[0] + " shows " + texts, texts.startsWith(row[1]) && texts.substring(row[1].length()).contains("°"));
            }
            String settings = KnownUserApp.texts(main.findViewById(resources.ViewIds.settings_button));
            assertTrue("the device choice row shows " + settings, settings.startsWith("Selected devices|"));
        } finally { KnownUserApp.gateway.shutdown(); }
    }

    // The same screen, in a home with a thermostat in each of Living, Kitchen and Bath: the row that opens the device choice
    // lists the three by room; the Kitchen's, ticked and Done, becomes the gateway's ventilation sensor.
    @Test
    public void aThermostatChosenInTheDeviceChoiceBecomesTheGatewaysVentilationSensor() throws Exception {
        try {
            KnownUserApp.answers.put("getVentilationSensors", "\"result\": {\"state\": \"ok\", \"result\": {\"devices\": []}}"); // none chosen yet
            MainMenuActivity main = openSettings();
            KnownUserApp.tapOnPhone(main.findViewById(resources.ViewIds.settings_button));
            androidx.fragment.app.FragmentManager dialog = main.getSupportFragmentManager().findFragmentByTag(de.meldalio.smarthomeb2c.commons.view.dialog.DialogHelper.FRAGMENT_TAG).getChildFragmentManager();
            android.view.View choice = dialog.findFragmentByTag("tag_situation_device_selection_fragment").getView();
            androidx.recyclerview.widget.RecyclerView rows = choice.findViewById(de.meldalio.smarthomeb2c.R.id.recycler_view);
            assertTrue(KnownUserApp.texts(rows), KnownUserApp.waitFor(() -> { // each room's header and its (nameless) thermostat, all on a phone's screen
                RemoteControlTab.laidOut(choice.getRootView());
                return KnownUserApp.texts(rows).equals("Bath|||Kitchen|||Living|||");
            }));
            KnownUserApp.tapOnPhone(rows.getChildAt(3)); // the Kitchen's thermostat
            ((androidx.appcompat.widget.Toolbar) choice.findViewById(de.meldalio.smarthomeb2c.R.id.toolbar)).getMenu().performIdentifierAction(de.meldalio.smarthomeb2c.R.id.done, 0);
            assertTrue(KnownUserApp.waitFor(() -> new java.util.ArrayList<>(KnownUserApp.pluginCommands).stream().anyMatch(c -> c.get("command").getAsString()
                    .equals("setVentilationSensors") && c.get("devices").toString().equals("[\"th-r2\"]"))));
        } finally {
            de.meldalio.smarthomeb2c.commons.view.dialog.DialogHelperFactory.newDialogHelper().dismissDialog(); // closes the app's shared dialog container
            KnownUserApp.answers.remove("getVentilationSensors");
            KnownUserApp.gateway.shutdown();
        }
    }

    // The same screen: the heating's switch, pressed off, switches the heating off at the gateway, and the heating
    // overview, gone back to, says so.
    @Test
    public void theHeatingSwitchedOffInTheSettingsIsOffAtTheGatewayAndOnTheOverview() throws Exception {
        try {
            MainMenuActivity main = openSettings();
            android.view.ViewGroup power = main.findViewById(resources.ViewIds.heating_power_toggle);
            android.view.View overview = main.getSupportFragmentManager().findFragmentByTag("HeatingProfilesOverviewFragment").requireView();
            java.util.function.BooleanSupplier saysOff = () -> { try { KnownUserApp.shownWithText(overview, "Heating is off"); return true; } catch (AssertionError no) { return false; } };
            assertTrue(((de.meldalio.uikit.ToggleBar) power).isChecked() && !saysOff.getAsBoolean());
            KnownUserApp.press(power.getChildAt(1)); // its switch
            assertTrue(KnownUserApp.commands.toString(), KnownUserApp.waitFor(() -> new java.util.ArrayList<>(KnownUserApp.pluginCommands).stream().anyMatch(c -> c.get("command").getAsString()
                    .equals("setHeatingMode") && c.toString().contains("\"OFF\""))));
            main.getOnBackPressedDispatcher().onBackPressed(); // back to the overview
            assertTrue("the overview does not say the heating is off", KnownUserApp.waitFor(saysOff));
        } finally { KnownUserApp.gateway.shutdown(); }
    }

    // The same screen, left with its toolbar's back button, leads back to the heating overview.
    @Test
    public void theSettingsBackButtonLeadsBackToTheOverview() throws Exception {
        try {
            MainMenuActivity main = openSettings();
            RemoteControlTab.laidOut(main.getWindow().getDecorView());
            KnownUserApp.tapBackButton(main.findViewById(de.meldalio.smarthomeb2c.R.id.action_toolbar), "the settings show no back button");
            assertTrue(KnownUserApp.waitFor(() -> main.findViewById(resources.ViewIds.room_on_button) == null));
        } finally { KnownUserApp.gateway.shutdown(); }
    }

    /** More > heating > settings, in the main menu. */
    private static MainMenuActivity openSettings() throws Exception {
        MainMenuActivity main = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
        HeatedHome home = new HeatedHome();
        HeatingProfilesOverviewFragment overview = new HeatingProfilesOverviewFragment();
        main.getSupportFragmentManager().beginTransaction().add(de.meldalio.smarthomeb2c.R.id.fragmentContainer, overview, "HeatingProfilesOverviewFragment")
                .addToBackStack("HeatingProfilesOverviewFragment").commit(); // as the More tab opens it
        main.getSupportFragmentManager().executePendingTransactions();
        home.tap(overview, de.meldalio.smarthomeb2c.R.id.ik); // the settings
        assertTrue(KnownUserApp.waitFor(() -> main.findViewById(resources.ViewIds.room_on_button) != null));
        return main;
    }
}
