/*
 * Tests the new scene's device picker, opened from the scene overview's + menu item with the
 * Radiator thermostat from SceneEditorDevicesTest in the Living room. openNewScenesPicker sets up
 * the devices, opens the overview, waits past the screen spacing, fires the menu action and
 * returns the laid-out device list. The tests then tap a tile or its tick box and check that the
 * thermostat's page opens, or that Done carries the ticked Radiator into the editor and Save sends
 * it to the gateway. screens keeps the FragmentManager from openScenes so that later lookups find
 * the screens shown.
 */
package de.meldalio.smarthomeb2c.scenes.deviceselection;

import static org.junit.Assert.*;

import android.view.MotionEvent;
import android.view.View;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import app.resources.ResourceIds;
import de.meldalio.smarthomeb2c.commons.*;
import de.meldalio.smarthomeb2c.levelb.thermostat.ThermostatActorDetailsDialog;
import de.meldalio.smarthomeb2c.scenes.details.SceneDetailsFragment;
import de.meldalio.smarthomeb2c.scenes.details.SceneEditorDevicesTest;
import de.meldalio.smarthomeb2c.scenes.overview.ScenesOverviewTest;
import org.junit.*; import org.junit.runner.RunWith;
import org.robolectric.annotation.Config; import org.robolectric.shadows.ShadowLooper;

/** The device picker of a new scene (More > Scenes, +), as the app opens it with the editor. */
@RunWith(KnownUserApp.WithKeyStore.class)
@Config(application = KnownUserApp.class)
public class SceneDevicePickerTest {

    @After public void stopGateway() throws Exception { de.meldalio.smarthomeb2c.commons.view.dialog.DialogHelperFactory.newDialogHelper().dismissDialog(); KnownUserApp.gateway.shutdown(); KnownUserApp.answers.clear(); }

    private FragmentManager screens;

    @Test
    public void aThermostatTappedInANewScenesPickerOpensItsTemperaturePage() throws Exception {
        // A click on the whole tile, not its tick box, opens the temperature page.
        RemoteControlTab.tile(openNewScenesPicker(), "Radiator").performClick();
        assertNotNull(RemoteControlTab.shown(ThermostatActorDetailsDialog.class, screens));
    }

    // On a tablet the page opens in the picker's details pane.
    @Test
    @Config(qualifiers = "sw600dp")
    public void aThermostatTappedInANewScenesPickerOnATabletOpensItsTemperaturePage() throws Exception {
        // The same body runs under the tablet qualifier set on this method.
        aThermostatTappedInANewScenesPickerOpensItsTemperaturePage();
    }

    @Test
    public void aDeviceTickedInANewScenesPickerIsListedInTheNewSceneAfterDoneTappedWhereItShows() throws Exception {
        View radiator = RemoteControlTab.tile(openNewScenesPicker(), "Radiator"), tick = radiator.findViewById(ResourceIds.cardCheckBox);
        // Coordinates in the tile's own frame: start at the tick box's centre and add each view's
        // left and top up to the tile, leaving out the tile's own offset; a 48 px box at left 16
        // in a row at left 8 gives x = 24 + 16 + 8 = 48.
        float x = tick.getWidth() / 2f, y = tick.getHeight() / 2f; // a finger on its tick box
        for (View v = tick; v != radiator; v = (View) v.getParent()) { x += v.getLeft(); y += v.getTop(); }
        // A down then an up at one point, dispatched to the tile, so the tile's own touch handling
        // decides which child takes the tap.
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) radiator.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
        ShadowLooper.idleMainLooper();
        View picker = RemoteControlTab.shown(SceneDeviceSelectionFragment.class, screens).getView();
        assertTrue(KnownUserApp.texts(picker), KnownUserApp.texts(picker).startsWith("Select devices|Living|Hide|")); // its title, the room's header open
        RemoteControlTab.laidOut(picker.getRootView()); // the whole window, a phone's height
        KnownUserApp.tapWhereShown(picker, "Done");
        View editor = RemoteControlTab.laidOut(RemoteControlTab.shown(SceneDetailsFragment.class, screens).getView());
        // 19.0 °C is the Radiator's current temperature from radiatorInTheLivingRoom, taken over
        // since nothing was set in the picker.
        assertTrue("the new scene lists no Radiator at its 19 °C", KnownUserApp.texts(editor.findViewById(resources.ViewIds.scene_action_devices)).contains("Radiator|Temperature 19.0 °C|"));
    }

    // Its tick box tapped where it shows, the list drawn again (SelectionListAdapter redraws on every tick) still shows the Radiator ticked, and the scene, named and saved, sets it.
    @Test
    public void aDeviceTickedInANewScenesPickerStaysTickedWhenTheListIsDrawnAgainAndIsSavedWithTheScene() throws Exception {
        // Registered before Save, so creating the scene gets the id sc-9 back.
        KnownUserApp.answers.put("addNewScene", "\"result\": {\"state\": \"ok\", \"result\": {\"id\": \"sc-9\"}}");
        RecyclerView devices = openNewScenesPicker();
        RemoteControlTab.laidOut(devices.getRootView());
        KnownUserApp.tapWhereShown(RemoteControlTab.tile(devices, "Radiator").findViewById(ResourceIds.cardCheckBox));
        // Laid out again after the tick so the list's rows are bound anew; the tile is then looked
        // up afresh rather than reused.
        RemoteControlTab.laidOut(devices.getRootView());
        assertTrue("the Radiator shows unticked", ((android.widget.CheckBox) RemoteControlTab.tile(devices, "Radiator").findViewById(ResourceIds.cardCheckBox)).isChecked());
        KnownUserApp.tapWhereShown(RemoteControlTab.shown(SceneDeviceSelectionFragment.class, screens).getView(), "Done");
        View editor = RemoteControlTab.laidOut(RemoteControlTab.shown(SceneDetailsFragment.class, screens).getView().getRootView());
        ((android.widget.TextView) editor.findViewById(resources.ViewIds.scene_action_name_field)).setText("Night");
        KnownUserApp.tapWhereShown(editor, "Save");
        // Searches all recorded commands as one string for a commandsTriggeredByOn whose first
        // command names th-1 first.
        assertTrue("no scene saved at the gateway", KnownUserApp.waitFor(() -> KnownUserApp.pluginCommands.toString().contains("\"commandsTriggeredByOn\":[{\"uids\":[\"th-1\"]")));
    }

    private RecyclerView openNewScenesPicker() throws Exception { // its device list, the Radiator of SceneEditorDevicesTest in it
        SceneEditorDevicesTest.radiatorInTheLivingRoom();
        screens = ScenesOverviewTest.openScenes();
        Thread.sleep(250); // DialogPresenter shows no second screen within 200 ms of the last
        ((Toolbar) screens.findFragmentByTag("tag_scenes_overview_fragment").getView().findViewById(ResourceIds.toolbarTitle).getParent())
                .getMenu().performIdentifierAction(ResourceIds.scenes_menu_item, 0); // the +
        // Runs pending main-thread work so the picker opened by the menu action is in place before
        // it is looked up.
        ShadowLooper.idleMainLooper();
        RecyclerView devices = RemoteControlTab.laidOut(RemoteControlTab.shown(SceneDeviceSelectionFragment.class, screens).getView()).findViewById(ResourceIds.device_list);
        // Waits again, so a tap the caller makes next falls outside the 200 ms that
        // DialogPresenter keeps between two screens.
        Thread.sleep(250);
        return devices;
    }
}
