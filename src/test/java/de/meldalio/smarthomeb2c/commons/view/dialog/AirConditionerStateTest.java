/*
 * Checks how an air conditioner from the gateway's room list shows on its device page and in the
 * scene editor. ROOMS is the room list answer: room r1 holding ac-1 and two sensors tied to it
 * through parent_uuid. The first test opens the device dialog for ac-1 and reads the remote
 * control tab's state text. The second feeds a scene whose command sets acState to 1, opens the
 * scene, taps the Aircon tile and reads the action page. An after-method resets the shared dialog
 * and the gateway between tests.
 */
package de.meldalio.smarthomeb2c.commons.view.dialog;

import static de.meldalio.smarthomeb2c.commons.KnownUserApp.*;
import static org.junit.Assert.*;

import android.widget.TextView;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import app.devicemenu.DeviceRepository;
import de.meldalio.smarthomeb2c.commons.BraderoApplication; import de.meldalio.smarthomeb2c.commons.KnownUserApp; import de.meldalio.smarthomeb2c.commons.RemoteControlTab;
import de.meldalio.smarthomeb2c.commons.ui.MainMenuActivity; import de.meldalio.smarthomeb2c.startup.StartScreenActivityRx;
import de.meldalio.smarthomeb2c.devices.climatecontrol.actors.ClimateControlActionFragment;
import de.meldalio.smarthomeb2c.devices.climatecontrol.remotecontrol.levelb.ClimateControlRemoteControlFragment;
import de.meldalio.smarthomeb2c.scenes.details.SceneDetailsFragment; import de.meldalio.smarthomeb2c.scenes.overview.ScenesOverviewTest;
import org.junit.*; import org.junit.runner.RunWith;
import org.robolectric.Robolectric; import org.robolectric.annotation.Config; import org.robolectric.shadows.ShadowLooper;

@RunWith(KnownUserApp.WithKeyStore.class)
@Config(application = KnownUserApp.class)
public class AirConditionerStateTest {

    // One room with a running air conditioner (acState ON, as the gateway's acState events and overlay name it), cooling, with its tado temperature and humidity sensors
    private static final String ROOMS = "[{\"result\": {\"r1\": {\"uuid\": \"r1\", \"name\": \"Living\", \"devices\": {"
            + "\"ac-1\": {\"type\": \"climate_control\", \"uuid\": \"ac-1\", \"parent_uuid\": \"ac-1\", \"name\": \"Aircon\", \"status\": \"online\", "
            + "\"acState\": \"ON\", \"operationMode\": \"COOL\", \"terminationCondition\": \"STOP\", \"targetTemperature\": 21}, "
            + "\"tado_acControl_t\": {\"type\": \"temperature\", \"uuid\": \"tado_acControl_t\", \"parent_uuid\": \"ac-1\", \"name\": \"Temp\", \"status\": \"online\", \"value\": \"24\"}, "
            + "\"tado_acControl_h\": {\"type\": \"humidity\", \"uuid\": \"tado_acControl_h\", \"parent_uuid\": \"ac-1\", \"name\": \"Hum\", \"status\": \"online\", \"value\": \"40\"}}}}}, {\"result\": []}]";

    /**
     * Dismissing the shared dialog keeps it from carrying into the next test; clearing answers
     * drops the listScenes answer put by the second test.
     */
    @After public void stopGateway() throws Exception { DialogHelperFactory.newDialogHelper().dismissDialog(); gateway.shutdown(); answers.clear(); }

    // The page of an air conditioner that the gateway lists as running shows its mode, not that it is off
    @Test
    public void aRunningAirConditionerShowsItsModeOnItsPage() throws Exception {
        online();
        roomsFromGateway(ROOMS);
        Robolectric.buildActivity(StartScreenActivityRx.class).setup();
        FragmentManager fm = Robolectric.buildActivity(MainMenuActivity.class).setup().get().getSupportFragmentManager();
        DeviceRepository devices = (DeviceRepository) provided("deviceRepositoryProvider");
        // Rooms arrive asynchronously; showing the dialog before ac-1 is in the repository would
        // find no device.
        assertTrue(waitFor(() -> devices.getDevice("ac-1") != null));
        // The probe dialog is never shown; it is injected only to reach its utils and their dialog
        // controller.
        MultiDeviceDetailsDialog probe = new MultiDeviceDetailsDialog();
        BraderoApplication.getInstance().getDeviceComponent().inject(probe);
        probe.utils.getAppDialogController().showMultiDeviceDialog(fm, "ac-1", 0);
        // Runs the posted fragment transactions so the remote control tab exists before it is
        // looked up.
        ShadowLooper.idleMainLooper();
        TextView state = RemoteControlTab.shown(ClimateControlRemoteControlFragment.class, fm).getView().findViewById(app.resources.ResourceIds.ac_state);
        // Cool comes from operationMode COOL; with acState ON the page shows the mode rather than
        // an off state.
        assertEquals("Cool", state.getText().toString());
    }

    // A scene that turns the air conditioner on with acState 1 (a number, not true): the air conditioner's page in the scene editor shows its power on
    @Test
    public void anAirConditionerASceneTurnsOnWithTheNumberOneShowsItsPowerOnInTheSceneEditor() throws Exception {
        online();
        roomsFromGateway(ROOMS);
        // The command's value is a JSON object held in a string, hence the escaped quotes; acState
        // is the number 1.
        answers.put("listScenes", "\"result\": {\"state\": \"ok\", \"result\": {\"scenesOrder\": [\"12\"], \"scenes\": {\"12\": {\"id\": \"12\", \"name\": \"Evening\", "
                + "\"icon\": \"i1\", \"hasOffCommands\": false, \"commandsTriggeredByOn\": [{\"uid\": \"ac-1\", \"command\": \"setDeviceValue\", \"value\": "
                + "\"{\\\"operationMode\\\":\\\"COOL\\\",\\\"targetTemperature\\\":22.0,\\\"terminationCondition\\\":\\\"MANUAL\\\",\\\"acState\\\":1}\"}], \"commandsTriggeredByOff\": []}}}}");
        FragmentManager fm = ScenesOverviewTest.openScenes();
        RecyclerView scenes = fm.findFragmentByTag("tag_scenes_overview_fragment").getView().findViewById(de.meldalio.smarthomeb2c.R.id.sceneRecycler);
        // laidOut forces a layout so the row of scene 12 becomes a child; waitFor polls until
        // exactly that one row exists.
        assertTrue(waitFor(() -> RemoteControlTab.laidOut(scenes).getChildCount() == 1));
        scenes.getChildAt(0).performClick();
        RecyclerView devices = RemoteControlTab.laidOut(RemoteControlTab.shown(SceneDetailsFragment.class, fm).getView()).findViewById(resources.ViewIds.scene_action_devices);
        press(RemoteControlTab.tile(devices, "Aircon")); // after DialogPresenter's 200 ms between two screens
        String page = texts(RemoteControlTab.shown(ClimateControlActionFragment.class, fm).getView());
        // The page text goes in the message so a failure shows what the page said.
        assertTrue(page, page.contains("Climate control power on|"));
    }
}
