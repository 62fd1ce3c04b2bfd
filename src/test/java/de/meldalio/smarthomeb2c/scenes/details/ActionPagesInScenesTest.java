package de.meldalio.smarthomeb2c.scenes.details;

import static org.junit.Assert.*;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import de.meldalio.smarthome.android.data.remotecontrol.BulbState;
import de.meldalio.smarthome.android.data.remotecontrol.DeviceRegistry;
import de.meldalio.smarthome.android.data.remotecontrol.DeviceModel;
import de.meldalio.smarthome.android.data.remotecontrol.DimmerState;
import app.harmony.device.HarmonyAvDevice;
import de.meldalio.smarthomeb2c.devices.logitech.actors.levelb.HarmonyActorDetailsFragment;
import de.meldalio.smarthome.android.data.remotecontrol.RoomModel;
import de.meldalio.smarthome.android.data.remotecontrol.TunableWhiteBelnoVexState;
import de.meldalio.smarthome.android.data.remotecontrol.climatecontrol.ClimateControlDevice;
import de.meldalio.smarthomeb2c.R;
import de.meldalio.smarthomeb2c.commons.KnownUserApp;
import de.meldalio.smarthomeb2c.commons.RemoteControlTab;
import de.meldalio.smarthomeb2c.devices.climatecontrol.actors.ClimateControlActionFragment;
import de.meldalio.smarthomeb2c.levelb.belnovex.BelnoVexDetailDialog;
import de.meldalio.smarthomeb2c.scenes.fragment.SceneDeviceDetailsFragment;
import de.meldalio.smarthomeb2c.scenes.overview.ScenesOverviewTest;
import de.meldalio.smarthomeb2c.commons.view.optionListPicker.OptionPickerBottomSheetFragment;
import org.junit.*; import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

/** Device pages of the scene editor (More > Scenes, a scene, a device's row) that edit a scene's action, saved at the gateway. */
@RunWith(KnownUserApp.WithKeyStore.class)
@Config(application = KnownUserApp.class)
public class ActionPagesInScenesTest {
    private FragmentManager screens;

    @After public void stopGateway() throws Exception { de.meldalio.smarthomeb2c.commons.view.dialog.DialogHelperFactory.newDialogHelper().dismissDialog(); KnownUserApp.gateway.shutdown(); KnownUserApp.answers.clear(); }

    // A scene that keeps the air conditioner cooling until the tado mode takes over: on its page, Manual tapped where it shows,
    // Done and Save, and the scene is saved with the air conditioner's action ending manually.
    @Test
    public void anAirConditionersEndChosenOnItsScenePageIsSavedWithTheScene() throws Exception {
        openAircon();
        KnownUserApp.tapWhereShown(RemoteControlTab.shown(ClimateControlActionFragment.class, screens).getView(), "Climate control termination manual");
        KnownUserApp.pressShown(RemoteControlTab.shown(SceneDeviceDetailsFragment.class, screens).getView(), "Done");
        KnownUserApp.pressShown(RemoteControlTab.shown(SceneDetailsFragment.class, screens).getView(), "Save");
        assertTrue(KnownUserApp.waitFor(() -> KnownUserApp.commands.contains("setSceneProperties")));
        String saved = KnownUserApp.pluginCommands.stream().filter(c -> c.get("command").getAsString().equals("setSceneProperties")).findFirst().get().get("commandsTriggeredByOn").toString();
        assertTrue(saved, saved.contains("\\\"terminationCondition\\\":\\\"MANUAL\\\"") && saved.contains("\\\"operationMode\\\":\\\"COOL\\\"") && saved.contains("\"uid\":\"ac-1\""));
    }

    // On a tablet the page opens in the editor's details panel.
    @Test
    @Config(qualifiers = "sw600dp")
    public void anAirConditionersEndChosenOnItsScenePageOnATabletIsSavedWithTheScene() throws Exception {
        anAirConditionersEndChosenOnItsScenePageIsSavedWithTheScene();
    }

    // The air conditioner's page of the same scene: its mode row, tapped where it shows, opens the modes to choose from; Heat tapped where it
    // shows, Done and Save, and the scene is saved with the air conditioner heating.
    @Test
    public void anAirConditionersModeChosenFromItsModesIsSavedWithTheScene() throws Exception {
        android.view.View page = openAircon();
        KnownUserApp.tapWhereShown(page.findViewById(R.id.thirdListContainer));
        android.view.View modes = RemoteControlTab.laidOut(RemoteControlTab.shown(OptionPickerBottomSheetFragment.class, screens).getView().getRootView());
        KnownUserApp.tapWhereShown(modes, "Heat");
        KnownUserApp.pressShown(RemoteControlTab.shown(SceneDeviceDetailsFragment.class, screens).getView(), "Done");
        KnownUserApp.pressShown(RemoteControlTab.shown(SceneDetailsFragment.class, screens).getView(), "Save");
        assertTrue(KnownUserApp.waitFor(() -> KnownUserApp.commands.contains("setSceneProperties")));
        String saved = KnownUserApp.pluginCommands.stream().filter(c -> c.get("command").getAsString().equals("setSceneProperties")).findFirst().get().get("commandsTriggeredByOn").toString();
        assertTrue(saved, saved.contains("\\\"operationMode\\\":\\\"HEAT\\\"") && saved.contains("\"uid\":\"ac-1\""));
    }

    // A scene that sets the patio's shutter to 40 %: on the shutter's page in the scene editor its 25 % preset is tapped, and the
    // scene, saved, sets the shutter to 25 %.
    @Test
    public void aShutterSetToAPresetInTheSceneEditorIsSavedSo() throws Exception {
        shutter.ShutterControl patio = new shutter.ShutterControl(); patio.setUuid("sh-1"); patio.setName("Patio"); patio.setLevel("40");
        RemoteControlTab.tile(openScene(patio, "{\"uids\": [\"sh-1\"], \"command\": \"setBlindsLevel\", \"level\": 40}"), "Patio").performClick();
        android.view.View page = RemoteControlTab.shown(de.meldalio.smarthomeb2c.levelb.shutter.ShutterDetailsDialog.class, screens).getView();
        KnownUserApp.tapWhereShown(((android.view.ViewGroup) page.findViewById(R.id.defaultValuesBottomBar)).getChildAt(3)); // 100, 75, 50, 25, 0
        KnownUserApp.pressShown(RemoteControlTab.shown(SceneDeviceDetailsFragment.class, screens).getView(), "Done");
        KnownUserApp.pressShown(RemoteControlTab.shown(SceneDetailsFragment.class, screens).getView(), "Save");
        assertTrue(KnownUserApp.waitFor(() -> KnownUserApp.commands.contains("setSceneProperties")));
        assertEquals("[{\"uids\":[\"sh-1\"],\"level\":25,\"command\":\"setBlindsLevel\"}]", KnownUserApp.pluginCommands.stream()
                .filter(c -> c.get("command").getAsString().equals("setSceneProperties")).findFirst().get().get("commandsTriggeredByOn").toString());
    }

    // The same on a 7 inch tablet held across: the shutter's page opens in the editor's details panel beside the editor.
    @Test
    @Config(qualifiers = "sw600dp-w960dp-h600dp-land")
    public void aShutterSetToAPresetInTheSceneEditorOnATabletIsSavedSo() throws Exception {
        aShutterSetToAPresetInTheSceneEditorIsSavedSo();
    }

    // A scene that dims the ceiling light to 40 %: on its page in the scene editor the slider slid to the top and let go, Done and
    // Save, and the scene is saved with the dimmer at 100 %.
    @Test
    public void aDimmersLevelSlidOnItsScenePageIsSavedWithTheScene() throws Exception {
        DimmerState ceiling = new DimmerState(); ceiling.setUuid("dim-1"); ceiling.setName("Ceiling"); ceiling.setLevel("40");
        RemoteControlTab.tile(openScene(ceiling, "{\"uids\": [\"dim-1\"], \"command\": \"setSwitchLevel\", \"level\": 40}"), "Ceiling").performClick();
        RemoteControlTab page = new RemoteControlTab(); page.screens = screens;
        page.slide(android.view.MotionEvent.ACTION_DOWN, 2000, android.view.MotionEvent.ACTION_MOVE, 0, android.view.MotionEvent.ACTION_UP, 0);
        KnownUserApp.pressShown(RemoteControlTab.shown(SceneDeviceDetailsFragment.class, screens).getView(), "Done");
        KnownUserApp.pressShown(RemoteControlTab.shown(SceneDetailsFragment.class, screens).getView(), "Save");
        assertTrue(KnownUserApp.waitFor(() -> KnownUserApp.commands.contains("setSceneProperties")));
        com.google.gson.JsonArray saved = KnownUserApp.pluginCommands.stream().filter(c -> c.get("command").getAsString().equals("setSceneProperties")).findFirst().get().getAsJsonArray("commandsTriggeredByOn");
        assertEquals(saved.toString(), 1, saved.size());
        com.google.gson.JsonObject dimmer = saved.get(0).getAsJsonObject(); // its level is written as the text "100" (SceneMapper), the gateway's own list has a number
        assertEquals(saved.toString(), "setSwitchLevel|[\"dim-1\"]|100", dimmer.get("command").getAsString() + "|" + dimmer.get("uids") + "|" + dimmer.get("level").getAsInt());
    }

    // A scene that switches the Harmony hub off: on its page in the scene editor the activity Watch TV tapped, Done and Save, and the
    // scene is saved with the hub starting that activity.
    @Test
    public void aHarmonyActivityChosenOnItsScenePageIsSavedWithTheScene() throws Exception {
        HarmonyAvDevice hub = new HarmonyAvDevice(); hub.setUuid("hm-1"); hub.setName("Harmony"); hub.setAvActivities(java.util.Map.of("a1", "Watch TV")); hub.setValue("-1");
        RemoteControlTab.tile(openScene(hub, "{\"uid\": \"hm-1\", \"command\": \"setDeviceValue\", \"value\": \"-1\"}"), "Harmony").performClick();
        android.view.View page = RemoteControlTab.shown(HarmonyActorDetailsFragment.class, screens).getView();
        RemoteControlTab.laidOut(page.getRootView());
        KnownUserApp.tapWhereShown(page, "Watch TV");
        KnownUserApp.pressShown(RemoteControlTab.shown(SceneDeviceDetailsFragment.class, screens).getView(), "Done");
        KnownUserApp.pressShown(RemoteControlTab.shown(SceneDetailsFragment.class, screens).getView(), "Save");
        assertTrue(KnownUserApp.waitFor(() -> KnownUserApp.commands.contains("setSceneProperties")));
        assertEquals("[{\"uid\":\"hm-1\",\"value\":\"a1\",\"command\":\"setDeviceValue\"}]", KnownUserApp.pluginCommands.stream()
                .filter(c -> c.get("command").getAsString().equals("setSceneProperties")).findFirst().get().get("commandsTriggeredByOn").toString());
    }

    private android.view.View openAircon() throws Exception { // the page, laid out, of the scene's air conditioner Aircon, cooling to 22 until the tado mode takes over
        ClimateControlDevice ac = new ClimateControlDevice(); ac.setUuid("ac-1"); ac.setName("Aircon");
        RecyclerView devices = openScene(ac, "{\"uid\": \"ac-1\", \"command\": \"setDeviceValue\", \"value\": \"{\\\"operationMode\\\":\\\"COOL\\\",\\\"targetTemperature\\\":22.0,"
                + "\\\"terminationCondition\\\":\\\"TADO_MODE\\\",\\\"acState\\\":true}\"}");
        RemoteControlTab.tile(devices, "Aircon").performClick();
        return RemoteControlTab.laidOut(RemoteControlTab.shown(ClimateControlActionFragment.class, screens).getView().getRootView());
    }

    // A scene that sets the colour lamp to green at 80 %: on its colour page in the scene editor the brightness slid down, Done and
    // Save, and the scene is saved with the lamp at the brightness the page shows.
    @Test
    public void aColourLampsBrightnessSlidOnItsScenePageIsSavedWithTheScene() throws Exception {
        BulbState lamp = new BulbState(); lamp.setUuid("bl-1"); lamp.setParentUuid("bl-1"); lamp.setName("Lamp"); lamp.setHue("120"); lamp.setSaturation("50"); lamp.setLevel(80);
        RemoteControlTab.tile(openScene(lamp, "{\"uids\": [\"bl-1\"], \"command\": \"setBulbValue\", \"value\": {\"hue\": 120, \"saturation\": 50, \"brightness\": 80}}"), "Lamp").performClick();
        android.view.View page = RemoteControlTab.shown(BelnoVexDetailDialog.class, screens).getView();
        int level = RemoteControlTab.slideBrightness(page, 0.3f).getProgress();
        assertTrue(level + " %", level > 0 && level < 80);
        assertEquals(level + "%|", KnownUserApp.texts(page.findViewById(R.id.lightValueText)));
        KnownUserApp.pressShown(RemoteControlTab.shown(SceneDeviceDetailsFragment.class, screens).getView(), "Done");
        KnownUserApp.pressShown(RemoteControlTab.shown(SceneDetailsFragment.class, screens).getView(), "Save");
        assertTrue(KnownUserApp.waitFor(() -> KnownUserApp.commands.contains("setSceneProperties")));
        com.google.gson.JsonObject saved = KnownUserApp.pluginCommands.stream().filter(c -> c.get("command").getAsString().equals("setSceneProperties")).findFirst().get()
                .getAsJsonArray("commandsTriggeredByOn").get(0).getAsJsonObject();
        assertEquals(saved.toString(), "setBulbValue|[\"bl-1\"]|" + level, saved.get("command").getAsString() + "|" + saved.get("uids") + "|" + saved.get("brightness").getAsString());
    }

    // A scene that runs the colour lamp's LIFX clean cycle for 5 minutes (its value a number, as the app saves it): the lamp's clean
    // timer page in the scene editor shows the 5 minutes; 10 minutes picked, Done and Save, and the scene is saved with the cycle running 600 seconds.
    @Test
    public void aColourLampsCleanTimePickedOnItsScenePageIsSavedWithTheScene() throws Exception {
        TunableWhiteBelnoVexState lamp = new TunableWhiteBelnoVexState(); lamp.setUuid("c1"); lamp.setParentUuid("p1"); lamp.setName("Lamp"); lamp.setRoomName("Living");
        lamp.setHue("120"); lamp.setSaturation("50"); lamp.setLevel(80);
        app.device.lifx.LifxCleanDevice clean = new app.device.lifx.LifxCleanDevice(); clean.setUuid("lc-1"); clean.setParentUuid("p1"); clean.setName("Lamp clean");
        clean.setRoomId("r1"); clean.setRoomName("Living"); ((DeviceRegistry) KnownUserApp.provided("deviceRegistryProvider")).addDevice(clean);
        RemoteControlTab.tile(openScene(lamp, "{\"uid\": \"c1\", \"command\": \"setDeviceValue\", \"value\": \"120,50,80\"}, "
                + "{\"uid\": \"lc-1\", \"command\": \"setDeviceValue\", \"value\": 300}"), "Lamp").performClick();
        android.view.View details = RemoteControlTab.shown(SceneDeviceDetailsFragment.class, screens).getView();
        KnownUserApp.pressShown(details, "Flex lifx clean"); // the timer's tab
        android.view.View timer = RemoteControlTab.shown(de.meldalio.smarthomeb2c.levelb.timer.LifxCleanFragment.class, screens).getView();
        android.widget.NumberPicker minutes = timer.findViewById(R.id.optionPickerEnd);
        assertEquals(5, minutes.getValue());
        minutes.setValue(10);
        KnownUserApp.pressShown(details, "Done");
        KnownUserApp.pressShown(RemoteControlTab.shown(SceneDetailsFragment.class, screens).getView(), "Save");
        assertTrue(KnownUserApp.waitFor(() -> KnownUserApp.commands.contains("setSceneProperties")));
        String saved = KnownUserApp.pluginCommands.stream().filter(c -> c.get("command").getAsString().equals("setSceneProperties")).findFirst().get().get("commandsTriggeredByOn").toString();
        assertTrue(saved, saved.contains("{\"uid\":\"lc-1\",\"value\":600,\"command\":\"setDeviceValue\"}"));
    }

    /** The editor's list of the devices of the scene Evening (12), whose one command is given, with the device in the room Living. */
    private RecyclerView openScene(DeviceModel device, String command) throws Exception {
        KnownUserApp.answers.put("listScenes", "\"result\": {\"state\": \"ok\", \"result\": {\"scenesOrder\": [\"12\"], \"scenes\": {\"12\": {\"id\": \"12\", "
                + "\"name\": \"Evening\", \"icon\": \"i1\", \"hasOffCommands\": false, \"commandsTriggeredByOn\": [" + command + "], \"commandsTriggeredByOff\": []}}}}");
        DeviceRegistry registry = (DeviceRegistry) KnownUserApp.provided("deviceRegistryProvider");
        RoomModel living = new RoomModel(); living.setUuid("r1"); living.setName("Living"); registry.addScene(living);
        device.setRoomId("r1"); registry.addDevice(device);
        screens = ScenesOverviewTest.openScenes();
        RecyclerView scenes = screens.findFragmentByTag("tag_scenes_overview_fragment").getView().findViewById(R.id.sceneRecycler);
        assertTrue(KnownUserApp.waitFor(() -> RemoteControlTab.laidOut(scenes).getChildCount() == 1));
        scenes.getChildAt(0).performClick();
        RecyclerView devices = RemoteControlTab.laidOut(RemoteControlTab.shown(SceneDetailsFragment.class, screens).getView()).findViewById(resources.ViewIds.scene_action_devices);
        Thread.sleep(250); // later than DialogPresenter's 200 ms between two screens
        return devices;
    }
}
