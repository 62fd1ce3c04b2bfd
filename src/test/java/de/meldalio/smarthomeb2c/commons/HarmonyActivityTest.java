/*
 * Opens Harmony devices from the remote control tab of RemoteControlTab and drives their detail
 * pages. Each test builds a GenericDevice from a property map, opens its tile, and either reads
 * the page's texts or acts on it. It then compares the command the gateway last got for the
 * device's uid, which sent() returns. Every test closes dialogs and stops the gateway in finally,
 * so no page or connection carries over to the next test.
 */
package de.meldalio.smarthomeb2c.commons;

import static org.junit.Assert.*;
import static de.meldalio.smarthomeb2c.commons.RemoteControlTab.*;

import android.net.*; import android.view.*; import android.widget.*;
import androidx.fragment.app.*; import androidx.recyclerview.widget.RecyclerView; import androidx.viewpager.widget.ViewPager;
import app.resources.ResourceIds; import com.google.android.material.bottomnavigation.BottomNavigationView; import com.google.gson.JsonObject;
import de.meldalio.networking.beans.*; import de.meldalio.networking.enums.DeviceType;
import de.meldalio.smarthomeb2c.commons.ui.MainMenuActivity; import de.meldalio.smarthomeb2c.commons.view.dialog.DialogHelperFactory;
import de.meldalio.smarthomeb2c.devices.logitech.remotecontrol.levelb.HarmonyAvDetailsFragment;
import de.meldalio.smarthomeb2c.levelb.dimmer.DimmerActorDetailsDialog;
import java.util.*;
import org.junit.Test; import org.junit.runner.RunWith;
import org.robolectric.*; import org.robolectric.annotation.Config; import org.robolectric.shadows.*;

@RunWith(KnownUserApp.WithKeyStore.class)
@Config(application = KnownUserApp.class)
public class HarmonyActivityTest {
    /**
     * JUnit makes a new instance for each test method, so every test gets its own tab and its own
     * list of shown screens.
     */
    private final RemoteControlTab tab = new RemoteControlTab();

    // A Harmony hub's page with an activity running: a tap where its power button shows turns the activity off at the gateway.
    @Test
    public void theHarmonyPagesPowerButtonTurnsTheRunningActivityOff() throws Exception {
        try {
            // The properties are copied into a mutable HashMap. Value "a1" is a key of
            // avActivities, so "Watch TV" counts as the running activity.
            Device hub = new GenericDevice(new HashMap<>(Map.of("value", "a1", "avActivities", Map.of("a1", "Watch TV"))));
            // The device entry goes into the tab's list, and clicking its "Harmony" tile opens the
            // detail page.
            tile(tab.openTab(device(hub, "hm-1", "Harmony", DeviceType.LOGITECH_HARMONY_AV, "0")), "Harmony").performClick();
            View page = shown(HarmonyAvDetailsFragment.class, tab.screens).getView();
            // The tap lands where the status_off text is shown, which is where the page shows its
            // power button.
            KnownUserApp.tapWhereShown(page, page.getContext().getString(de.meldalio.smarthomeb2c.R.string.status_off));
            // Turning the activity off sends setDeviceValue with value "-1", the same value the
            // hub without a running activity has below.
            assertEquals("{\"uid\":\"hm-1\",\"value\":\"-1\",\"command\":\"setDeviceValue\"}", sent("hm-1"));
        } finally { DialogHelperFactory.newDialogHelper().dismissDialog(); KnownUserApp.gateway.shutdown(); }
    }

    // The page of a Harmony hub without activities tells so.
    @Test
    public void theHarmonyPageOfAHubWithoutActivitiesTellsSo() throws Exception {
        try {
            // Value "-1" with an empty avActivities map: no activity is running and none is
            // listed.
            Device hub = new GenericDevice(new HashMap<>(Map.of("value", "-1", "avActivities", Map.of())));
            tile(tab.openTab(device(hub, "hm-1", "Harmony", DeviceType.LOGITECH_HARMONY_AV, "0")), "Harmony").performClick();
            View page = shown(HarmonyAvDetailsFragment.class, tab.screens).getView();
            // Both the title and the subtitle of the no-activities message must be found on the
            // page.
            KnownUserApp.shownWithText(page, page.getContext().getString(de.meldalio.smarthomeb2c.R.string.harmony_no_activities_title));
            KnownUserApp.shownWithText(page, page.getContext().getString(de.meldalio.smarthomeb2c.R.string.harmony_no_activities_subtitle));
        } finally { DialogHelperFactory.newDialogHelper().dismissDialog(); KnownUserApp.gateway.shutdown(); }
    }

    // A Harmony hub's page lists its activities; switching one on starts it at the gateway, and the page closed and opened again
    // still starts it (each page's controller is its own).
    @Test
    public void aHarmonyActivityStartsAtTheGatewayFromThePageOpenedAgain() throws Exception {
        try {
            Device hub = new GenericDevice(new HashMap<>(Map.of("value", "-1", "avActivities", Map.of("a1", "Watch TV"))));
            RecyclerView devices = tab.openTab(device(hub, "hm-1", "Harmony", DeviceType.LOGITECH_HARMONY_AV, "0"));
            // The second round opens a new page after the first was closed, so a controller left
            // over from the first page would make that round fail.
            for (int open = 0; open < 2; open++) {
                // The activities list is laid out so that its tiles are bound before "Watch TV" is
                // looked up.
                RecyclerView activities = (RecyclerView) laidOut(tab.open(devices, "Harmony", HarmonyAvDetailsFragment.class).getView().findViewById(de.meldalio.smarthomeb2c.R.id.activities));
                ((CompoundButton) tile(activities, "Watch TV").findViewById(ResourceIds.switch_toggle)).toggle();
                // The message names the round, so a failure shows whether the first or the
                // reopened page sent nothing.
                assertEquals("opened " + (open + 1) + " times", "{\"uid\":\"hm-1\",\"value\":\"a1\",\"command\":\"setDeviceValue\"}", sent("hm-1"));
                // Idling the looper lets the close finish before the next round opens the page
                // again.
                DialogHelperFactory.newDialogHelper().dismissDialog(); ShadowLooper.idleMainLooper(); // the page closes
            }
        } finally { DialogHelperFactory.newDialogHelper().dismissDialog(); KnownUserApp.gateway.shutdown(); }
    }
    // A Harmony device without AV activities (off): its page's switch turned on switches it on at the gateway.
    @Test
    public void aHarmonyDeviceWithoutActivitiesIsSwitchedOnFromItsPage() throws Exception {
        try {
            // This device has no avActivities, so it opens the non-AV page with a plain on/off
            // switch; its value starts at "false".
            Device lamp = new GenericDevice(new HashMap<>(Map.of("value", "false", "functionalName", "Lamp")));
            tile(tab.openTab(device(lamp, "hn-1", "Harmony lamp", DeviceType.LOGITECH_HARMONY_NON_AV, "0")), "Harmony lamp").performClick();
            View page = shown(de.meldalio.smarthomeb2c.devices.logitech.remotecontrol.levelb.HarmonyNonAvDetailsFragment.class, tab.screens).getView();
            ((app.ui.binding.SwitchBaseBinding) androidx.databinding.DataBindingUtil.getBinding(page)).switchToggle.toggle();
            String sent = sent("hn-1");
            // sent() may return null if nothing was sent, so the null check comes before contains.
            assertTrue(sent, sent != null && sent.contains("true"));
        } finally { DialogHelperFactory.newDialogHelper().dismissDialog(); KnownUserApp.gateway.shutdown(); }
    }
}
