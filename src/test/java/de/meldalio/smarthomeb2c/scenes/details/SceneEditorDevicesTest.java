package de.meldalio.smarthomeb2c.scenes.details;

import static org.junit.Assert.*;

import android.app.AlertDialog;
import android.content.DialogInterface;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import de.meldalio.smarthome.android.data.remotecontrol.*;
import de.meldalio.smarthomeb2c.R;
import de.meldalio.smarthomeb2c.commons.*;
import de.meldalio.smarthomeb2c.commons.view.dialog.GenericDialog;
import de.meldalio.smarthomeb2c.levelb.thermostat.ThermostatActorDetailsDialog;
import de.meldalio.smarthomeb2c.scenes.deviceselection.SceneDeviceSelectionFragment;
import de.meldalio.smarthomeb2c.scenes.fragment.SceneDeviceDetailsFragment;
import de.meldalio.smarthomeb2c.scenes.overview.ScenesOverviewTest;
import java.util.*;
import org.junit.*; import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

/** The scene editor, opened from More > Scenes, for the gateway's scene "Evening" that sets the living room's radiator to 21 °C. */
@RunWith(KnownUserApp.WithKeyStore.class)
@Config(application = KnownUserApp.class)
public class SceneEditorDevicesTest {
    private FragmentManager screens;

    @After public void stopGateway() throws Exception { de.meldalio.smarthomeb2c.commons.view.dialog.DialogHelperFactory.newDialogHelper().dismissDialog(); KnownUserApp.gateway.shutdown(); KnownUserApp.answers.clear(); }

    @Test
    public void theEditorListsTheScenesDevicesWithTheirSettings() throws Exception {
        RecyclerView devices = openEvening();
        assertTrue(KnownUserApp.texts(devices).contains("Radiator|Temperature 21.0 °C|"));
        assertEquals("Edit scene|", KnownUserApp.texts(RemoteControlTab.shown(SceneDetailsFragment.class, screens).getView().findViewById(R.id.scene_action_title)));
        android.widget.ImageView picture = app.ui.binding.CardItemBinding10.bind(RemoteControlTab.tile(devices, "Radiator")).icon; // the thermostat's picture
        assertTrue("the radiator's row shows no picture", picture.getDrawable().getOpacity() != android.graphics.PixelFormat.TRANSPARENT && picture.getWidth() > 0);
    }

    // A scene for the home's speakers (Sofa playing with Kitchen, itself set to play, grouped to it, Bath skipping to the next track, Hall playing a sound):
    // the editor lists each speaker with what the scene has it do (Kitchen as grouped), and its add-devices control the speakers paused.
    @Test
    public void theEditorListsTheScenesSpeakersWithWhatTheSceneHasThemDo() throws Exception {
        KnownUserApp.answers.put("listScenes", "\"result\": {\"state\": \"ok\", \"result\": {\"scenesOrder\": [\"12\"], \"scenes\": {\"12\": {\"id\": \"12\", \"name\": \"Party\", "
                + "\"icon\": \"i1\", \"hasOffCommands\": false, \"commandsTriggeredByOn\": [{\"uids\": [\"sp-1\"], \"playerIds\": [\"sp-2\"], \"command\": \"createPlayerGroup\"}, "
                + "{\"uids\": [\"sp-1\"], \"command\": \"controlPlayer\", \"control\": \"PLAY\"}, {\"uids\": [\"sp-2\"], \"command\": \"controlPlayer\", \"control\": \"PLAY\"}, {\"uids\": [\"sp-3\"], \"command\": \"controlPlayer\", \"control\": \"NEXT\"}, "
                + "{\"uids\": [\"sp-4\"], \"command\": \"controlPlayer\", \"control\": \"PLAY\", \"sound\": \"TK_SH_29_horn\"}], \"commandsTriggeredByOff\": []}}}}");
        List<de.meldalio.networking.beans.Device> speakers = new ArrayList<>();
        for (String name : new String[]{"Sofa", "Kitchen", "Bath", "Hall"}) {
            speakers.add(RemoteControlTab.device("sp-" + (speakers.size() + 1), name, de.meldalio.networking.enums.DeviceType.SYLADEX_DEVICE, null));
            speakers.get(speakers.size() - 1).setRoomName("Living");
        }
        RemoteControlTab.inLiving(speakers.toArray(new de.meldalio.networking.beans.Device[0]));
        assertEquals("|Bath|Next track||||Hall|Sound||||Kitchen|Grouped||||Sofa|Play + Speaker group|||", KnownUserApp.texts(openEvening()));

        ((androidx.lifecycle.MutableLiveData<Boolean>) KnownUserApp.provided("mutableLiveDataOfBooleanProvider")).setValue(true); // the home's devices loaded, as RoomInfoLoader says
        Thread.sleep(250); // later than DialogPresenter's 200 ms between two screens
        KnownUserApp.tapWhereShown(RemoteControlTab.laidOut(RemoteControlTab.shown(SceneDetailsFragment.class, screens).getView().getRootView()).findViewById(R.id.scene_back_button));
        String picker = KnownUserApp.texts(RemoteControlTab.laidOut(RemoteControlTab.shown(SceneDeviceSelectionFragment.class, screens).getView()).findViewById(R.id.device_list));
        assertTrue(picker, picker.contains("|Hall|Pause|") && picker.contains("|Sofa|Pause + Single speaker||")); // the speakers' actions for when the scene ends
    }

    // A scene whose colour lamp command keeps hue, saturation and brightness at its top (as the editor saves a lit lamp): the editor
    // lists the lamp, and Save keeps it in the scene with the scene's colour.
    @Test
    public void aLampWhoseColourIsAtTheCommandsTopIsListedAndKeptWhenSaved() throws Exception {
        KnownUserApp.answers.put("listScenes", "\"result\": {\"state\": \"ok\", \"result\": {\"scenesOrder\": [\"12\"], \"scenes\": {\"12\": {\"id\": \"12\", \"name\": \"Evening\", "
                + "\"icon\": \"i1\", \"hasOffCommands\": false, \"commandsTriggeredByOn\": [{\"uids\": [\"bl-1\"], \"command\": \"setBulbValue\", \"hue\": 120, "
                + "\"saturation\": 50, \"brightness\": 80}], \"commandsTriggeredByOff\": []}}}}");
        BulbState lamp = new BulbState(); lamp.setUuid("bl-1"); lamp.setParentUuid("bl-1"); lamp.setName("Lamp"); lamp.setRoomId("r1"); lamp.setHue("200"); lamp.setSaturation("10"); lamp.setLevel(30);
        ((DeviceRegistry) KnownUserApp.provided("deviceRegistryProvider")).addDevice(lamp);
        String listed = KnownUserApp.texts(openEvening());
        assertTrue(listed, listed.contains("Lamp|"));
        android.view.View editor = RemoteControlTab.laidOut(RemoteControlTab.shown(SceneDetailsFragment.class, screens).getView().getRootView());
        KnownUserApp.tapWhereShown(editor, "Add off state"); // a change, so that Save saves
        KnownUserApp.pressShown(editor, "Save");
        assertTrue(KnownUserApp.waitFor(() -> KnownUserApp.commands.contains("setSceneProperties")));
        assertEquals("[{\"saturation\":\"50\",\"brightness\":\"80\",\"uids\":[\"bl-1\"],\"hue\":\"120\",\"command\":\"setBulbValue\"}]", KnownUserApp.pluginCommands.stream()
                .filter(c -> c.get("command").getAsString().equals("setSceneProperties")).findFirst().get().get("commandsTriggeredByOn").toString());
    }

    @Test
    public void aThermostatTappedInTheEditorOpensItsTemperaturePage() throws Exception {
        assertNotNull(openRadiator());
    }

    // On a tablet the page opens in the editor's details panel.
    @Test
    @Config(qualifiers = "sw600dp")
    public void aThermostatTappedInTheEditorOnATabletOpensItsTemperaturePage() throws Exception {
        aThermostatTappedInTheEditorOpensItsTemperaturePage();
    }

    @Test
    public void aTemperatureSetOnTheThermostatsPageIsSavedWithTheScene() throws Exception {
        openRadiator().commitLevel(23.5f); // the slider let go at 23.5 °C
        KnownUserApp.pressShown(RemoteControlTab.shown(SceneDeviceDetailsFragment.class, screens).getView(), "Done");
        KnownUserApp.pressShown(RemoteControlTab.shown(SceneDetailsFragment.class, screens).getView(), "Save");
        assertTrue(KnownUserApp.waitFor(() -> KnownUserApp.commands.contains("setSceneProperties")));
        assertEquals("[{\"uids\":[\"th-1\"],\"targetTemperature\":23.5,\"command\":\"setTargetTemperature\"}]", KnownUserApp.pluginCommands.stream()
                .filter(c -> c.get("command").getAsString().equals("setSceneProperties")).findFirst().get().get("commandsTriggeredByOn").toString());
    }

    // The editor's add-devices control (scene_back_button), tapped where it shows on a phone's screen, opens the device picker.
    @Test
    public void theAddDevicesControlTappedWhereItShowsOpensTheDevicePicker() throws Exception {
        openEvening(); Thread.sleep(250); // later than DialogPresenter's 200 ms between two screens
        android.view.View editor = RemoteControlTab.shown(SceneDetailsFragment.class, screens).getView();
        android.widget.ImageView add = RemoteControlTab.laidOut(editor.getRootView()).findViewById(R.id.scene_back_button);
        assertTrue("the add-devices control shows no picture, " + add.getHeight() + " px high",
                add.getHeight() > 0 && KnownUserApp.pictureShows(add.getDrawable()));
        KnownUserApp.tapWhereShown(add);
        assertNotNull(RemoteControlTab.shown(de.meldalio.smarthomeb2c.scenes.deviceselection.SceneDeviceSelectionFragment.class, screens));
    }

    @Test
    public void aSceneDeletedInTheEditorIsRemovedAtTheGateway() throws Exception {
        openEvening();
        KnownUserApp.pressShown(RemoteControlTab.shown(SceneDetailsFragment.class, screens).getView(), "Delete");
        AlertDialog ask = (AlertDialog) RemoteControlTab.shown(GenericDialog.class, screens).getDialog();
        assertTrue(KnownUserApp.texts(ask.getWindow().getDecorView()), KnownUserApp.texts(ask.getWindow().getDecorView()).contains("Delete the scene Evening?|")
                && "Delete".contentEquals(ask.getButton(DialogInterface.BUTTON_POSITIVE).getText()) && "Cancel".contentEquals(ask.getButton(DialogInterface.BUTTON_NEGATIVE).getText()));
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick(); // the question's yes
        assertTrue(KnownUserApp.waitFor(() -> KnownUserApp.pluginCommands.toString().contains("{\"sceneId\":\"12\",\"command\":\"removeScenes\"}")));
    }

    // A scene made active (its add-action button) and saved while the gateway refuses it: the editor's save error shows where it is read.
    @Test
    public void aSaveTheGatewayRefusesShowsTheSaveErrorWhereItShows() throws Exception {
        KnownUserApp.answers.put("setSceneProperties", "\"error\": {\"code\": -32000, \"message\": \"gateway busy\"}");
        openEvening();
        android.view.View editor = RemoteControlTab.shown(SceneDetailsFragment.class, screens).getView();
        RemoteControlTab.laidOut(editor.getRootView()); // the whole window, a phone's height
        KnownUserApp.tapWhereShown(editor, "Add off state");
        RemoteControlTab.laidOut(editor.getRootView());
        KnownUserApp.tapWhereShown(editor, "Save");
        assertTrue("the gateway was not asked", KnownUserApp.waitFor(() -> KnownUserApp.commands.contains("setSceneProperties")));
        android.widget.TextView error = editor.findViewById(R.id.notifierTitle); // the editor's message banner
        int[] at = new int[2];
        assertTrue("the save error does not show where it is read", KnownUserApp.waitFor(() -> {
            RemoteControlTab.laidOut(editor.getRootView()); error.getLocationInWindow(at);
            return error.isShown() && "The scene could not be saved.".contentEquals(error.getText()) && error.getHeight() > 0 && at[1] + error.getHeight() <= editor.getRootView().getHeight();
        }));
    }

    // The name of Evening cleared in the editor and Save tapped where it shows: the name field tells the name is empty, and the editor does not save.
    @Test
    public void aSceneSavedWithItsNameClearedShowsTheEmptyNameErrorAndSavesNothing() throws Exception {
        openEvening();
        android.view.View editor = RemoteControlTab.shown(SceneDetailsFragment.class, screens).getView();
        android.widget.EditText name = editor.findViewById(R.id.scene_action_name_field);
        name.setText("");
        RemoteControlTab.laidOut(editor.getRootView());
        android.view.View save = KnownUserApp.shownWithText(editor, "Save");
        KnownUserApp.tapWhereShown(save);
        assertEquals("Please enter a name.", String.valueOf(name.getError()));
        assertTrue("the editor went on to save", save.isShown());
        assertFalse(KnownUserApp.commands.contains("setSceneProperties"));
    }

    // Evening renamed in the editor, then the phone's back: the editor asks whether to drop the change, and its yes closes the editor
    // with nothing saved.
    @Test
    public void theBackKeyAfterARenameAsksAndItsYesDropsTheChange() throws Exception {
        openEvening();
        SceneDetailsFragment editor = RemoteControlTab.shown(SceneDetailsFragment.class, screens);
        ((android.widget.EditText) editor.getView().findViewById(R.id.scene_action_name_field)).setText("Night");
        editor.requireActivity().onBackPressed();
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        AlertDialog ask = (AlertDialog) RemoteControlTab.shown(GenericDialog.class, screens).getDialog();
        assertTrue(KnownUserApp.texts(ask.getWindow().getDecorView()), KnownUserApp.texts(ask.getWindow().getDecorView()).contains("Discard the changes to this scene?|"));
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(KnownUserApp.waitFor(() -> !editor.isAdded()));
        assertFalse(KnownUserApp.commands.contains("setSceneProperties"));
    }

    private ThermostatActorDetailsDialog openRadiator() throws Exception { // its row tapped, later than DialogPresenter's 200 ms between two screens
        RecyclerView devices = openEvening(); Thread.sleep(250);
        RemoteControlTab.tile(devices, "Radiator").performClick();
        return RemoteControlTab.shown(ThermostatActorDetailsDialog.class, screens);
    }

    private RecyclerView openEvening() throws Exception { // the editor's list of the scene's devices (of Evening, unless the test answers listScenes with another scene)
        KnownUserApp.answers.putIfAbsent("listScenes", "\"result\": {\"state\": \"ok\", \"result\": {\"scenesOrder\": [\"12\"], \"scenes\": {\"12\": {\"id\": \"12\", "
                + "\"name\": \"Evening\", \"icon\": \"i1\", \"hasOffCommands\": false, \"commandsTriggeredByOn\": [{\"uids\": [\"th-1\"], "
                + "\"command\": \"setTargetTemperature\", \"targetTemperature\": 21.0}], \"commandsTriggeredByOff\": []}}}}");
        radiatorInTheLivingRoom();
        screens = ScenesOverviewTest.openScenes();
        RecyclerView scenes = screens.findFragmentByTag("tag_scenes_overview_fragment").getView().findViewById(R.id.sceneRecycler);
        assertTrue(KnownUserApp.waitFor(() -> RemoteControlTab.laidOut(scenes).getChildCount() == 1));
        scenes.getChildAt(0).performClick();
        return RemoteControlTab.laidOut(RemoteControlTab.shown(SceneDetailsFragment.class, screens).getView()).findViewById(resources.ViewIds.scene_action_devices);
    }

    /** The app's devices: the room Living with the thermostat Radiator (th-1) at 19 °C. */
    public static void radiatorInTheLivingRoom() throws ReflectiveOperationException {
        DeviceRegistry devices = (DeviceRegistry) KnownUserApp.provided("deviceRegistryProvider");
        RoomModel living = new RoomModel(); living.setUuid("r1"); living.setName("Living"); devices.addScene(living);
        Thermostat radiator = new Thermostat(); radiator.setUuid("th-1"); radiator.setName("Radiator"); radiator.setRoomId("r1"); radiator.setTemperature("19.0");
        devices.addDevice(radiator);
    }
}
