package app.device.adjust;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import app.remote.scene.DeviceItemFactory;
import de.meldalio.smarthome.android.data.remotecontrol.DeviceRegistry;
import de.meldalio.smarthome.android.data.remotecontrol.RoomModel;
import de.meldalio.smarthomeb2c.R;
import de.meldalio.smarthomeb2c.commons.RemoteControlTab;
import de.meldalio.smarthomeb2c.commons.view.dialog.DialogHelperFactory;
import de.meldalio.smarthomeb2c.levelb.shutter.ShutterDetailsDialog;
import de.meldalio.smarthomeb2c.scenes.details.SceneDetailsFragment;
import de.meldalio.smarthomeb2c.scenes.fragment.SceneDeviceDetailsFragment;
import de.meldalio.smarthomeb2c.scenes.overview.ScenesOverviewTest;
import de.meldalio.smarthomeb2c.commons.KnownUserApp;
import de.meldalio.smarthomeb2c.commons.util.DeviceUiHelper;
import org.junit.Test; import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import shutter.ShutterControl;

@RunWith(KnownUserApp.WithKeyStore.class)
@Config(application = KnownUserApp.class)
public class ShutterInScenesTest {

    // The scene editor, device picker and automations list a roller shutter under its level.
    @Test
    public void aShutterIsListedUnderItsLevel() throws Exception {
        assertEquals("40 %", ((DeviceItemFactory) KnownUserApp.provided("deviceItemFactoryProvider2")).create(shutter("40")).getLabel());
    }

    // A roller shutter added to a scene or automation starts with the action that moves it to the other end.
    @Test
    public void aShutterAddedToASceneMovesToTheOtherEnd() throws Exception {
        assertEquals(100, ((ShutterControl) ((DeviceUiHelper) KnownUserApp.provided("deviceUiHelperProvider")).createAction(shutter("20"))).getLevel());
    }

    // A scene that sets the patio's shutter to 40 %: on the shutter's page in the scene editor its 25 % preset is tapped, and the
    // scene, saved, sets the shutter to 25 %.
    @Test
    public void aShutterSetToAPresetInTheSceneEditorIsSavedSo() throws Exception {
        KnownUserApp.answers.put("listScenes", "\"result\": {\"state\": \"ok\", \"result\": {\"scenesOrder\": [\"12\"], \"scenes\": {\"12\": {\"id\": \"12\", \"name\": \"Evening\", "
                + "\"icon\": \"i1\", \"hasOffCommands\": false, \"commandsTriggeredByOn\": [{\"uids\": [\"sh-1\"], \"command\": \"setBlindsLevel\", \"level\": 40}], \"commandsTriggeredByOff\": []}}}}");
        try {
            DeviceRegistry devices = (DeviceRegistry) KnownUserApp.provided("deviceRegistryProvider");
            RoomModel living = new RoomModel(); living.setUuid("r1"); living.setName("Living"); devices.addScene(living);
            ShutterControl patio = shutter("40"); patio.setRoomId("r1"); devices.addDevice(patio);
            FragmentManager screens = ScenesOverviewTest.openScenes();
            RecyclerView scenes = screens.findFragmentByTag("tag_scenes_overview_fragment").getView().findViewById(R.id.sceneRecycler);
            assertTrue(KnownUserApp.waitFor(() -> RemoteControlTab.laidOut(scenes).getChildCount() == 1));
            scenes.getChildAt(0).performClick();
            RecyclerView sceneDevices = RemoteControlTab.laidOut(RemoteControlTab.shown(SceneDetailsFragment.class, screens).getView()).findViewById(resources.ViewIds.scene_action_devices);
            Thread.sleep(250); // later than DialogPresenter's 200 ms between two screens
            RemoteControlTab.tile(sceneDevices, "Patio").performClick();
            View page = RemoteControlTab.shown(ShutterDetailsDialog.class, screens).getView();
            KnownUserApp.tapWhereShown(((ViewGroup) page.findViewById(R.id.defaultValuesBottomBar)).getChildAt(3)); // 100, 75, 50, 25, 0
            KnownUserApp.pressShown(RemoteControlTab.shown(SceneDeviceDetailsFragment.class, screens).getView(), "Done");
            KnownUserApp.pressShown(RemoteControlTab.shown(SceneDetailsFragment.class, screens).getView(), "Save");
            assertTrue(KnownUserApp.waitFor(() -> KnownUserApp.commands.contains("setSceneProperties")));
            assertEquals("[{\"uids\":[\"sh-1\"],\"level\":25,\"command\":\"setBlindsLevel\"}]", KnownUserApp.pluginCommands.stream()
                    .filter(c -> c.get("command").getAsString().equals("setSceneProperties")).findFirst().get().get("commandsTriggeredByOn").toString());
        } finally { DialogHelperFactory.newDialogHelper().dismissDialog(); KnownUserApp.gateway.shutdown(); KnownUserApp.answers.clear(); }
    }

    private static ShutterControl shutter(String level) {
        ShutterControl shutter = new ShutterControl(); shutter.setUuid("sh-1"); shutter.setName("Patio"); shutter.setLevel(level);
        return shutter;
    }
}
