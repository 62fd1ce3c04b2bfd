/*
 * Runs a heating profile through save, activation and a refused switch, using the app's
 * HeatingProfileManager and HeatingProfileViewModel against canned gateway answers. A living room
 * with a thermostat is first put into the app's registry. The profile is saved as new, and the key
 * that the gateway returns becomes its id. Activating it sends one setHeatingMode. After the
 * gateway is set to refuse the next setHeatingMode, cancelling the active profile must stop before
 * any deleteHeatingMode is sent.
 */
package de.meldalio.smarthomeb2c.commons;

import static de.meldalio.smarthomeb2c.commons.KnownUserApp.waitFor;
import static org.junit.Assert.*;

import android.net.*;
import app.heating.HeatingProfileManager;
import com.google.gson.JsonObject;
import de.meldalio.smarthome.android.data.heating.CachedHeatingTrigger;
import de.meldalio.smarthome.android.data.remotecontrol.*;
import de.meldalio.smarthomeb2c.heating.refactor.profile.*;
import de.meldalio.smarthomeb2c.housesitter.fragment.HouseSitterFragment;
import java.util.*;
import org.junit.Test; import org.junit.runner.RunWith;
import org.robolectric.*; import org.robolectric.annotation.Config; import org.robolectric.shadows.*;

@RunWith(KnownUserApp.WithKeyStore.class)
@Config(application = KnownUserApp.class)
public class HeatingProfileSaveAndSwitchTest {

    @Test
    public void aSavedWeekPlanGetsTheGatewaysIdASwitchActivatesItAndAFailedSwitchKeepsTheActiveProfileFromDeletion() throws Exception {
        KnownUserApp.online(); // the phone is online
        BraderoApplication app = BraderoApplication.getInstance();
        // The fragment is never shown; it is only injected to reach the app's device registry
        // through remoteControls.
        HouseSitterFragment anyScreen = new HouseSitterFragment();
        app.androidInjector().inject(anyScreen); // for the app's device registry: a living room with a thermostat
        RoomModel living = new RoomModel(); living.setUuid("r1"); living.setName("Living"); living.setTemperature("20.5"); anyScreen.remoteControls.addScene(living);
        Thermostat thermostat = new Thermostat(); thermostat.setUuid("th-1"); thermostat.setRoomId("r1"); anyScreen.remoteControls.addDevice(thermostat);
        // eventPendingTasks yields the manager that keeps the app's heating profiles.
        HeatingProfileManager heating = app.eventPendingTasks.get(); // the app's heating profiles
        try {
            // The gateway's reply gives the new profile the key "p-7", which then stands in place
            // of the id the profile was saved with.
            KnownUserApp.answers.put("createNewHeatingMode", "\"result\": {\"state\": \"ok\", \"result\": {\"key\": \"p-7\"}}");
            heating.setDefaultTemperature("ON", "21.0"); heating.setDefaultTemperature("ECO", "17.0"); // the home's presets
            // Both triggers are on day 0 in room r1, as trigger() builds them, and the list is
            // mutable for the manager.
            heating.putTriggers("r1", new ArrayList<>(List.of(trigger("0600", "ON"), trigger("2200", "ECO")))); // as the editor leaves them
            heating.saveProfileAsNew("Weekend", "new_profile_id");
            // The temporary id "new_profile_id" is replaced, so the profile can be found only
            // under the gateway's key.
            assertTrue(waitFor(() -> heating.getProfile("p-7") != null));
            // heatingTriggers is keyed by day number, and each day is keyed by room id.
            JsonObject created = sent("createNewHeatingMode").get(0), week = created.getAsJsonObject("heatingTriggers");
            assertEquals("Weekend", created.get("heatingModeName").getAsString());
            assertEquals("{\"0600\":\"ON\",\"2200\":\"ECO\"}", week.getAsJsonObject("0").get("r1").toString());
            // Day 0's last trigger is 2200 ECO, so day 6 opens at 0000 with ECO.
            assertEquals("{\"0000\":\"ECO\"}", week.getAsJsonObject("6").get("r1").toString()); // later days go on with Sunday's last
            assertEquals("Weekend", heating.getProfile("p-7").getName());

            HeatingProfilesOverviewFragment overview = new HeatingProfilesOverviewFragment(); app.androidInjector().inject(overview);
            // The view model comes from the injected fragment's factory, so it shares the app's
            // manager and gateway.
            HeatingProfileViewModel model = overview.getViewModelFactory().create(HeatingProfileViewModel.class);
            model.activateProfile("p-7", null);
            // One setHeatingMode shows that the activation reached the gateway.
            assertTrue(waitFor(() -> sent("setHeatingMode").size() == 1));
            assertEquals("p-7", sent("setHeatingMode").get(0).get("heatingMode").getAsString());

            // From here on every setHeatingMode gets a gateway error instead of the ok answer.
            KnownUserApp.answers.put("setHeatingMode", "\"error\": {\"code\": -32000, \"message\": \"gateway busy\"}");
            model.cancelEditProfile("p-7"); // the active profile: the home's default profile first, then the deletion
            // The view model goes back to IdleState once the refused switch has been handled.
            assertTrue(waitFor(() -> model.getProfileActionLiveData().getValue() == ProfilePromptState.ProfileUiState.IdleState.INSTANCE));
            // Two switches in all, the activation and the refused one, and no deletion sent after
            // the failure.
            assertTrue(sent("setHeatingMode").size() == 2 && sent("deleteHeatingMode").isEmpty());
            assertTrue(heating.getProfile("p-7").isActive()); // still the active one
        } finally { KnownUserApp.gateway.shutdown(); KnownUserApp.answers.clear(); }
    }

    /**
     * Every trigger is for room r1 on day 0; only the time and the mode vary.
     */
    private static CachedHeatingTrigger trigger(String time, String mode) {
        CachedHeatingTrigger t = new CachedHeatingTrigger(); t.setRoomId("r1"); t.setDay(0); t.setTime(time); t.setTemperatureMode(mode); return t;
    }

    /**
     * Returns the plugin commands with this command name in the order they were sent, or an empty
     * list.
     */
    private static List<JsonObject> sent(String command) {
        List<JsonObject> found = new ArrayList<>();
        // The list is copied before iterating, since gateway traffic may add commands while the
        // test reads them.
        for (JsonObject c : new ArrayList<>(KnownUserApp.pluginCommands)) if (command.equals(c.get("command").getAsString())) found.add(c);
        return found;
    }
}
