package app.remotecontrol.actions;

import static org.junit.Assert.*;

import android.view.View;
import android.widget.NumberPicker;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import app.remote.scene.DeviceItemFactory;
import de.meldalio.smarthome.android.data.remotecontrol.*;
import de.meldalio.smarthomeb2c.R;
import de.meldalio.smarthomeb2c.commons.KnownUserApp;
import de.meldalio.smarthomeb2c.commons.RemoteControlTab;
import de.meldalio.smarthomeb2c.commons.view.dialog.DialogHelperFactory;
import de.meldalio.smarthomeb2c.commons.view.durationPicker.GenericMinutePickerFragment;
import de.meldalio.smarthomeb2c.devices.garden.scenes.IrrigationActionFragment;
import de.meldalio.smarthomeb2c.scenes.details.SceneDetailsFragment;
import de.meldalio.smarthomeb2c.scenes.fragment.SceneDeviceDetailsFragment;
import de.meldalio.smarthomeb2c.scenes.overview.ScenesOverviewTest;
import garden.device.ActionState;
import garden.device.IrrigationDevice;
import org.junit.Test; import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

@RunWith(KnownUserApp.WithKeyStore.class)
@Config(application = KnownUserApp.class)
public class IrrigationInScenesTest {

    // The scene editor, device picker and automations list an irrigation valve under the action it takes.
    @Test
    public void anIrrigationValveIsListedUnderItsAction() throws Exception {
        IrrigationDevice valve = new IrrigationDevice(); valve.setUuid("ir-1"); valve.setAction(ActionState.of(IrrigationDevice.ActionType.STOP));
        assertEquals("Stop", ((DeviceItemFactory) KnownUserApp.provided("deviceItemFactoryProvider2")).create(valve).getLabel());
    }

    // The same valve read twice from the same gateway data, set to stop: no state change.
    @Test
    public void aValveReadTwiceFromTheSameDataIsTheSameState() {
        IrrigationDevice first = new IrrigationDevice(), second = new IrrigationDevice();
        for (IrrigationDevice valve : new IrrigationDevice[]{first, second}) { valve.setUuid("ir-1"); valve.setAction("STOP"); }
        assertEquals(first, second);
    }

    // A scene that waters the lawn: on the valve's page in the scene editor its Stop option is picked, and the scene is saved so.
    @Test
    public void aValveSetToStopInTheSceneEditorIsSavedSo() throws Exception {
        try {
            RemoteControlTab.tile(openLawnsPage(), "Stop").performClick();
            assertEquals("[{\"uid\":\"ir-1\",\"value\":\"STOP\",\"command\":\"setDeviceValue\"}]", doneAndSaved());
        } finally { DialogHelperFactory.newDialogHelper().dismissDialog(); KnownUserApp.gateway.shutdown(); KnownUserApp.answers.clear(); }
    }

    // On the valve's page its Start option opens the minute wheel (20 min); turned to 35 and confirmed where its confirm shows, the scene is saved watering 35 minutes.
    @Test
    public void aValveStartedForMinutesTurnedOnTheWheelIsSavedSo() throws Exception {
        try {
            RemoteControlTab.tile(openLawnsPage(), "Start").performClick();
            View sheet = RemoteControlTab.laidOut(RemoteControlTab.shown(GenericMinutePickerFragment.class, screens).getView().getRootView());
            NumberPicker wheel = sheet.findViewById(app.resources.ResourceIds.optionPicker);
            wheel.setValue(35);
            org.robolectric.Shadows.shadowOf(wheel).getOnValueChangeListener().onValueChange(wheel, 20, 35); // as a swipe of the wheel ends
            KnownUserApp.tapWhereShown(sheet.findViewById(app.resources.ResourceIds.optionTitle));
            assertEquals("[{\"uid\":\"ir-1\",\"value\":\"CONFIGURED_DURATION,35\",\"command\":\"setDeviceValue\"}]", doneAndSaved());
        } finally { DialogHelperFactory.newDialogHelper().dismissDialog(); KnownUserApp.gateway.shutdown(); KnownUserApp.answers.clear(); }
    }

    private FragmentManager screens;

    private RecyclerView openLawnsPage() throws Exception { // the options of the valve Lawn, tapped in the editor of the scene Evening
        KnownUserApp.answers.put("listScenes", "\"result\": {\"state\": \"ok\", \"result\": {\"scenesOrder\": [\"12\"], \"scenes\": {\"12\": {\"id\": \"12\", \"name\": \"Evening\", "
                + "\"icon\": \"i1\", \"hasOffCommands\": false, \"commandsTriggeredByOn\": [{\"uid\": \"ir-1\", \"command\": \"setDeviceValue\", \"value\": \"DEFAULT_DURATION\"}], \"commandsTriggeredByOff\": []}}}}");
        DeviceRegistry devices = (DeviceRegistry) KnownUserApp.provided("deviceRegistryProvider");
        RoomModel living = new RoomModel(); living.setUuid("r1"); living.setName("Living"); devices.addScene(living);
        IrrigationDevice valve = new IrrigationDevice(); valve.setUuid("ir-1"); valve.setName("Lawn"); valve.setRoomId("r1"); valve.setRoomName("Living"); valve.setValveConnected(true);
        devices.addDevice(valve);
        screens = ScenesOverviewTest.openScenes();
        RecyclerView scenes = screens.findFragmentByTag("tag_scenes_overview_fragment").getView().findViewById(R.id.sceneRecycler);
        assertTrue(KnownUserApp.waitFor(() -> RemoteControlTab.laidOut(scenes).getChildCount() == 1));
        scenes.getChildAt(0).performClick();
        RecyclerView sceneDevices = RemoteControlTab.laidOut(RemoteControlTab.shown(SceneDetailsFragment.class, screens).getView()).findViewById(resources.ViewIds.scene_action_devices);
        Thread.sleep(250); // later than DialogPresenter's 200 ms between two screens
        RemoteControlTab.tile(sceneDevices, "Lawn").performClick();
        return RemoteControlTab.laidOut(app.ui.binding.RecyclerViewBinding.bind(RemoteControlTab.shown(IrrigationActionFragment.class, screens).getView()).recyclerView);
    }

    private String doneAndSaved() throws Exception { // the valve's page done, the scene saved: its commands as the gateway receives them
        RemoteControlTab.shown(SceneDeviceDetailsFragment.class, screens).getView().findViewById(app.resources.ResourceIds.button_done).performClick();
        RemoteControlTab.shown(SceneDetailsFragment.class, screens).getView().findViewById(resources.ViewIds.remote_edit_save_button).performClick();
        assertTrue(KnownUserApp.waitFor(() -> KnownUserApp.commands.contains("setSceneProperties")));
        return KnownUserApp.pluginCommands.stream().filter(c -> c.get("command").getAsString().equals("setSceneProperties")).findFirst().get().get("commandsTriggeredByOn").toString();
    }
}
