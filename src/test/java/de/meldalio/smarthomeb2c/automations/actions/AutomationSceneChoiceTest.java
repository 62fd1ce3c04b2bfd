package de.meldalio.smarthomeb2c.automations.actions;

import static de.meldalio.smarthomeb2c.commons.KnownUserApp.*;
import static org.junit.Assert.*;

import analytics.HomeStateManager;
import analytics.RuleEditor;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import app.automation8.AutomationRule2;
import app.presence.state.PresenceState;
import app.presence.state.PresenceStateRepository;
import app.resources.ResourceIds;
import app.ui.itemselect.ItemSelectAdapter;
import automation.rules.StateValue;
import com.google.gson.JsonObject;
import de.meldalio.smarthome.android.data.remotecontrol.BulbState;
import de.meldalio.smarthome.android.data.remotecontrol.DeviceRegistry;
import de.meldalio.smarthome.android.data.remotecontrol.Plug;
import de.meldalio.smarthome.android.data.remotecontrol.RoomModel;
import de.meldalio.smarthome.android.data.remotecontrol.TunableWhiteBelnoVexState;
import de.meldalio.smarthomeb2c.automations.actions.duration.DurationFragment;
import de.meldalio.smarthomeb2c.commons.KnownUserApp;
import de.meldalio.smarthomeb2c.commons.RemoteControlTab;
import de.meldalio.smarthomeb2c.levelb.belnovex.BelnoVexDetailDialog;
import de.meldalio.smarthomeb2c.levelb.thermostat.ThermostatActorDetailsDialog;
import de.meldalio.smarthomeb2c.scenes.details.SceneEditorDevicesTest;
import de.meldalio.smarthomeb2c.scenes.fragment.SceneDeviceDetailsFragment;
import de.meldalio.smarthomeb2c.commons.ui.MainMenuActivity;
import de.meldalio.smarthomeb2c.commons.view.dialog.DialogHelperFactory;
import inapp.repository.AutomationRepository;
import java.util.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

@RunWith(KnownUserApp.WithKeyStore.class)
@Config(application = KnownUserApp.class)
public class AutomationSceneChoiceTest {

    private AutomationsActionSelectionFragment actions;

    // An automation's actions screen: the scene row opens the scene's sheet, "on" is picked there, the actions are saved,
    // and the automation sent to the gateway turns that scene on.
    @Test
    public void aScenePickedOnInTheActionsIsSentToTheGatewayAsTriggerOn() throws Exception {
        DialogHelperFactory.newDialogHelper().dismissDialog();
        try {
            PresenceState evening = new PresenceState(); // as the scene sync stores it: the gateway's id under name
            evening.setName("scene-7"); evening.setId("Evening"); evening.setHomeId("scene_icon_1");
            Plug lamp = new Plug(); lamp.setUuid("plug-1"); lamp.setName("Lamp");
            evening.setDevices(new ArrayList<>(List.of(lamp)));
            ((PresenceStateRepository) provided("presenceStateRepositoryProvider")).save(evening);
            HomeStateManager automations = (HomeStateManager) provided("homeStateManagerProvider");
            AutomationsActionSelectionFragment actions = openActions();
            FragmentManager fm = actions.getParentFragmentManager();
            RecyclerView list = actions.getView().findViewById(ResourceIds.main_list);
            assertTrue(waitFor(() -> row(list, "Evening") >= 0));
            assertTrue(KnownUserApp.texts(actions.getView()).contains(actions.getString(de.meldalio.smarthomeb2c.R.string.actionSelectionTitle) + "|")); // its title
            ((de.meldalio.smarthomeb2c.commons.view.PageSelectionListener) list.getAdapter()).onPageSelected(row(list, "Evening")); // the scene row's card
            ShadowLooper.idleMainLooper();
            AutomationSceneBottomSheetFragment sheet = (AutomationSceneBottomSheetFragment) fm.findFragmentByTag(AutomationSceneBottomSheetFragment.TAG);
            RecyclerView states = sheet.getView().findViewById(ResourceIds.listRecycler);
            ((ItemSelectAdapter) states.getAdapter()).onItemClick(0); // "on"
            actions.getView().findViewById(ResourceIds.saveButton).performClick();

            ((AutomationRepository) provided("automationRepositoryProvider2")).addItem(automations.getState()).subscribe(ok -> { }, e -> { });
            assertTrue(waitFor(() -> commands.contains("createAutomation")));
            JsonObject created = pluginCommands.stream().filter(c -> "createAutomation".equals(c.get("command").getAsString())).findFirst().get();
            JsonObject scene = null;
            for (com.google.gson.JsonElement a : created.getAsJsonObject("entry").getAsJsonArray("actions"))
                if ("sceneAction".equals(a.getAsJsonObject().get("actionType").getAsString())) scene = a.getAsJsonObject();
            assertEquals("scene-7", scene.get("sceneId").getAsString());
            assertEquals("TRIGGERON", scene.get("action").getAsString());
        } finally {
            DialogHelperFactory.newDialogHelper().dismissDialog(); KnownUserApp.gateway.shutdown();
        }
    }

    // A new automation's actions: the message row's card opens the message page, where "Door left open" is entered in the field
    // and confirmed with OK, each tapped where it shows; the message row shows that message.
    @Test
    public void aMessageEnteredFromTheMessageRowShowsInTheRow() throws Exception {
        DialogHelperFactory.newDialogHelper().dismissDialog();
        try {
            AutomationsActionSelectionFragment actions = openActions();
            RecyclerView list = RemoteControlTab.laidOut((RecyclerView) actions.getView().findViewById(ResourceIds.main_list));
            ((de.meldalio.smarthomeb2c.commons.view.PageSelectionListener) list.getAdapter()).onPageSelected(row(list, actions.getString(app.resources.ResourceIds2.retry_label))); // the message row's card
            app.ui.binding.FormInputBinding page = app.ui.binding.FormInputBinding.bind(RemoteControlTab.shown(
                    de.meldalio.smarthomeb2c.automations.actions.message.AutomationMessageFragment.class, actions.getParentFragmentManager()).getView());
            tapWhereShown(page.inputField);
            assertTrue("the message field takes no tap", page.inputField.isFocused());
            page.inputField.setText("Door left open");
            tapWhereShown(page.getRoot(), "OK");
            assertTrue(KnownUserApp.texts(RemoteControlTab.laidOut(list)), KnownUserApp.texts(list).contains("Door left open|"));
        } finally {
            DialogHelperFactory.newDialogHelper().dismissDialog(); KnownUserApp.gateway.shutdown();
        }
    }

    /** The actions screen of a new automation (the + of the automations list, with a home-state trigger). */
    static AutomationsActionSelectionFragment openActions() throws ReflectiveOperationException {
        AutomationRule2 rule = ((HomeStateManager) provided("homeStateManagerProvider")).createState();
        StateValue atHome = new StateValue("home_state_at_home"); atHome.setEnabled(true);
        ((RuleEditor) provided("ruleEditorProvider")).setHomeState(atHome, rule);
        FragmentManager fm = Robolectric.buildActivity(MainMenuActivity.class).setup().get().getSupportFragmentManager();
        AutomationsActionSelectionFragment actions = AutomationsActionSelectionFragment.newInstance(rule.getName(), null, false);
        fm.beginTransaction().add(android.R.id.content, actions, "actions").commitNow(); // shown over the main screen
        return actions;
    }

    // A new automation's actions: the message row, the delay row and the duration row (5 hours each) read so; the delay row's card
    // opens the duration sheet, whose value wheel and unit wheel (hours, minutes) stand side by side (the unit wheel not drawn over
    // the value wheel, which the user turns).
    @Test
    public void theDelayRowOpensTheDurationSheetWithItsWheelsSideBySide() throws Exception {
        DialogHelperFactory.newDialogHelper().dismissDialog();
        try {
            AutomationsActionSelectionFragment actions = openActions();
            RecyclerView list = actions.getView().findViewById(ResourceIds.main_list);
            String delay = "Delay"; // the delay row's name
            assertTrue(waitFor(() -> row(list, delay) >= 0));
            ShadowLooper.idleMainLooper(); // the list's last update
            String rows = texts(RemoteControlTab.laidOut(list));
            assertTrue(rows, rows.contains("|Push notification|Your automation was triggered|") && rows.contains("|Delay|5 h|") && rows.contains("|Duration|5 h|"));
            ((de.meldalio.smarthomeb2c.commons.view.PageSelectionListener) list.getAdapter()).onPageSelected(row(list, delay));
            ShadowLooper.idleMainLooper();
            android.view.View sheet = actions.requireActivity().getSupportFragmentManager().findFragmentByTag(DurationFragment.TAG).getView();
            assertTrue(startsAfter(sheet.findViewById(ResourceIds.firstPicker), sheet.findViewById(ResourceIds.secondPicker)));
            assertEquals("[h, min]", Arrays.toString(((android.widget.NumberPicker) sheet.findViewById(ResourceIds.secondPicker)).getDisplayedValues()));
        } finally {
            DialogHelperFactory.newDialogHelper().dismissDialog(); KnownUserApp.gateway.shutdown();
        }
    }

    // A new automation's actions with the thermostat Radiator (th-1): its row shows the device's name, not its uuid, and a tap where
    // the name shows opens its temperature page, not the simple action sheet; the temperature set on that page and saved with the
    // actions is the automation's thermostat action on the gateway.
    @Test
    public void aTemperatureSetOnTheThermostatsPageIsSentWithTheAutomation() throws Exception {
        openRadiator().commitLevel(23.5f); // the slider let go at 23.5 °C
        RemoteControlTab.shown(SceneDeviceDetailsFragment.class, actions.getParentFragmentManager()).getView().findViewById(ResourceIds.button_done).performClick();
        actions.getView().findViewById(ResourceIds.saveButton).performClick();
        ((AutomationRepository) provided("automationRepositoryProvider2")).addItem(((HomeStateManager) provided("homeStateManagerProvider")).getState()).subscribe(ok -> { }, e -> { });
        assertTrue(waitFor(() -> commands.contains("createAutomation")));
        String sent = pluginCommands.stream().filter(c -> "createAutomation".equals(c.get("command").getAsString())).findFirst().get().getAsJsonObject("entry").toString();
        DialogHelperFactory.newDialogHelper().dismissDialog(); KnownUserApp.gateway.shutdown();
        assertTrue(sent, sent.contains("th-1") && sent.contains("23.5"));
    }

    // A white tone chosen for a colour lamp in an automation's actions (the white-tone page's Done records it as colour
    // temperature only), while the lamp shows a colour, is sent to the gateway as that white tone, not as the lamp's colour.
    @Test
    public void aWhiteToneChosenForAColourLampIsSentAsThatWhiteTone() throws Exception {
        openActions();
        TunableWhiteBelnoVexState lamp = new TunableWhiteBelnoVexState(); lamp.setUuid("tc-1"); lamp.setName("Lamp");
        lamp.setColorMode("HSB"); lamp.setHue("120"); lamp.setSaturation("50"); lamp.setLevel(80);
        lamp.setColorTemperature("4000"); lamp.setColorTemperatureOnly(true); // as ClimatePresenterAltImpl.onDoneClicked leaves it
        AutomationRule2 rule = ((HomeStateManager) provided("homeStateManagerProvider")).getState();
        rule.getEntryRule().addActor(lamp);
        ((AutomationRepository) provided("automationRepositoryProvider2")).addItem(rule).subscribe(ok -> { }, e -> { });
        assertTrue(waitFor(() -> commands.contains("createAutomation")));
        String sent = pluginCommands.stream().filter(c -> "createAutomation".equals(c.get("command").getAsString())).findFirst().get().getAsJsonObject("entry").toString();
        DialogHelperFactory.newDialogHelper().dismissDialog(); KnownUserApp.gateway.shutdown();
        assertTrue(sent, sent.contains("twValue") && sent.contains("\"colorTemperature\":4000") && !sent.contains("hsbValue"));
    }

    // A new automation's actions with the colour lamp Lamp at 80 %: a tap where its name shows opens its colour page, where the
    // brightness is slid down, Done; the actions show the lamp at that brightness and the automation sent to the gateway sets it.
    @Test
    public void aColourLampsBrightnessSlidOnItsPageIsSentWithTheAutomation() throws Exception {
        DeviceRegistry devices = (DeviceRegistry) provided("deviceRegistryProvider");
        RoomModel living = new RoomModel(); living.setUuid("r1"); living.setName("Living"); devices.addScene(living);
        BulbState lamp = new BulbState(); lamp.setUuid("bl-1"); lamp.setParentUuid("bl-1"); lamp.setName("Lamp"); lamp.setRoomId("r1");
        lamp.setHue("120"); lamp.setSaturation("50"); lamp.setLevel(80);
        devices.addDevice(lamp);
        actions = openActions();
        RecyclerView list = actions.getView().findViewById(ResourceIds.main_list);
        assertTrue(waitFor(() -> row(list, "Lamp") >= 0));
        list.scrollToPosition(row(list, "Lamp"));
        ShadowLooper.idleMainLooper();
        tapWhereShown(list, "Lamp");
        int level = RemoteControlTab.slideBrightness(RemoteControlTab.shown(BelnoVexDetailDialog.class, actions.getParentFragmentManager()).getView(), 0.3f).getProgress();
        RemoteControlTab.shown(SceneDeviceDetailsFragment.class, actions.getParentFragmentManager()).getView().findViewById(ResourceIds.button_done).performClick();
        ShadowLooper.idleMainLooper();
        String shown = KnownUserApp.texts(actions.getView());
        actions.getView().findViewById(ResourceIds.saveButton).performClick();
        ((AutomationRepository) provided("automationRepositoryProvider2")).addItem(((HomeStateManager) provided("homeStateManagerProvider")).getState()).subscribe(ok -> { }, e -> { });
        assertTrue(waitFor(() -> commands.contains("createAutomation")));
        String sent = pluginCommands.stream().filter(c -> "createAutomation".equals(c.get("command").getAsString())).findFirst().get().getAsJsonObject("entry").toString();
        DialogHelperFactory.newDialogHelper().dismissDialog(); KnownUserApp.gateway.shutdown();
        assertTrue(level + " %", level > 0 && level < 80);
        assertTrue(shown, shown.contains("Lamp|Device state on | " + level + " %|"));
        assertTrue(sent, sent.contains("\"deviceId\":\"bl-1\"") && sent.contains("\"brightness\":" + level + ","));
    }

    // A new automation's actions with the heating profiles Home and Away, under their sections' titles: the box of the profile row (Away,
    // the first) ticked where it shows stays ticked as the list is drawn again, as the heating action it turned on (the adapter keeps it
    // as the row's expanded state).
    @Test
    public void aHeatingProfileTickedInTheActionsStaysTicked() throws Exception {
        DialogHelperFactory.newDialogHelper().dismissDialog();
        homeAndAwayProfiles();
        AutomationsActionSelectionFragment actions = openActions();
        RecyclerView list = actions.getView().findViewById(ResourceIds.main_list);
        assertTrue(waitFor(() -> row(list, "Away") >= 0));
        ShadowLooper.idleMainLooper(); // the list's last update
        RemoteControlTab.laidOut(list.getRootView());
        String sections = texts(list);
        assertTrue(sections, sections.contains("Message|Hide|") && sections.contains("Timing|Hide|") && sections.contains("Heating profile|Show|"));
        tapWhereShown(RemoteControlTab.tile(list, "Away").findViewById(ResourceIds.cardCheckBox));
        RemoteControlTab.laidOut(list.getRootView());
        boolean ticked = ((android.widget.CheckBox) RemoteControlTab.tile(list, "Away").findViewById(ResourceIds.cardCheckBox)).isChecked();
        DialogHelperFactory.newDialogHelper().dismissDialog(); KnownUserApp.gateway.shutdown();
        assertTrue("the ticked heating profile shows unticked", ticked);
    }

    // The profile row's card opens the heating profile choice (its title, each profile marked as the one used at home or away), where
    // Home is tapped and saved; the actions saved, the automation sent to the gateway sets the heating profile Home (p-1).
    @Test
    public void aHeatingProfileChosenFromTheProfileRowIsSentWithTheAutomation() throws Exception {
        android.view.View choice = heatingProfileChoice("p-1", "p-2");
        String shown = texts(choice);
        assertTrue(shown, shown.contains("Choose heating profile|") && shown.contains("Home|Active when at home|") && shown.contains("Away|Active when away|"));
        tapWhereShown(choice, "Home");
        app.ui.binding.RecyclerBinding2.bind(choice).header.titleBar.toolbar.getMenu().performIdentifierAction(de.meldalio.smarthomeb2c.R.id.action_save, 0);
        actions.getView().findViewById(ResourceIds.saveButton).performClick();
        ((AutomationRepository) provided("automationRepositoryProvider2")).addItem(((HomeStateManager) provided("homeStateManagerProvider")).getState()).subscribe(ok -> { }, e -> { });
        assertTrue(waitFor(() -> commands.contains("createAutomation")));
        String sent = pluginCommands.stream().filter(c -> "createAutomation".equals(c.get("command").getAsString())).findFirst().get().getAsJsonObject("entry").toString();
        DialogHelperFactory.newDialogHelper().dismissDialog(); KnownUserApp.gateway.shutdown();
        assertTrue(sent, sent.contains("{\"actionType\":\"heatingAction\",\"heatingMode\":\"p-1\"}"));
    }

    // One heating profile used both at home and away: its row in the heating profile choice says so.
    @Test
    public void aHeatingProfileUsedAtHomeAndAwayShowsSoInTheChoice() throws Exception {
        String shown = texts(heatingProfileChoice("p-1", "p-1"));
        DialogHelperFactory.newDialogHelper().dismissDialog(); KnownUserApp.gateway.shutdown();
        assertTrue(shown, shown.contains("Home|Active when away and at home|"));
    }

    /** The heating profile choice, opened by the Away profile row's card in a new automation's actions, with the profiles Home (p-1)
     *  and Away (p-2) and these profiles set for at home and away. */
    private android.view.View heatingProfileChoice(String atHome, String away) throws Exception {
        DialogHelperFactory.newDialogHelper().dismissDialog();
        homeAndAwayProfiles();
        actions = openActions();
        RecyclerView list = actions.getView().findViewById(ResourceIds.main_list);
        assertTrue(waitFor(() -> row(list, "Away") >= 0));
        de.meldalio.smarthomeb2c.commons.preference.PreferencesProvider preferences = (de.meldalio.smarthomeb2c.commons.preference.PreferencesProvider) provided("preferencesProviderProvider");
        preferences.putString("pref_heating_mode_home", atHome); preferences.putString("pref_heating_mode_away", away);
        ((de.meldalio.smarthomeb2c.commons.view.PageSelectionListener) list.getAdapter()).onPageSelected(row(list, "Away")); // the profile row's card
        return RemoteControlTab.laidOut(RemoteControlTab.shown(
                de.meldalio.smarthomeb2c.automations.actions.heating.AutomationSelectHeatingProfileFragment.class, actions.getParentFragmentManager()).getView());
    }

    private static void homeAndAwayProfiles() throws ReflectiveOperationException { // the home's heating profiles, as the gateway's sync stores them
        for (String[] p : new String[][]{{"p-1", "Home"}, {"p-2", "Away"}}) {
            app.heating.data.HeatingProfile2 profile = new app.heating.data.HeatingProfile2(); profile.setId(p[0]); profile.setName(p[1]);
            ((app.heating.data.HeatingRepository) provided("heatingRepositoryProvider")).addProfile(profile);
        }
    }

    /** The thermostat Radiator's page, opened by a tap where its name shows in a new automation's actions. */
    private ThermostatActorDetailsDialog openRadiator() throws Exception {
        SceneEditorDevicesTest.radiatorInTheLivingRoom();
        actions = openActions();
        RecyclerView list = actions.getView().findViewById(ResourceIds.main_list);
        assertTrue(waitFor(() -> row(list, "Radiator") >= 0));
        list.scrollToPosition(row(list, "Radiator"));
        ShadowLooper.idleMainLooper();
        tapWhereShown(list, "Radiator");
        return RemoteControlTab.shown(ThermostatActorDetailsDialog.class, actions.getParentFragmentManager());
    }

    private static int row(RecyclerView list, String name) { // the row showing this name, as the list's adapter binds it
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(i));
            list.getAdapter().bindViewHolder(holder, i);
            if (shows(holder.itemView, name)) return i;
        }
        return -1;
    }

    private static boolean shows(android.view.View view, String text) {
        if (view instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) view).getText())) return true;
        if (view instanceof android.view.ViewGroup) for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++)
            if (shows(((android.view.ViewGroup) view).getChildAt(i), text)) return true;
        return false;
    }
}
