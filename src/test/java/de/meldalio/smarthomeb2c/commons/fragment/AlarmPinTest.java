package de.meldalio.smarthomeb2c.commons.fragment;

import static de.meldalio.smarthomeb2c.commons.KnownUserApp.waitFor;
import static de.meldalio.smarthomeb2c.alarm.AlarmTileArmingTest.*;
import static org.junit.Assert.*;

import android.graphics.Bitmap;
import android.view.View;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.*;
import app.resources.ResourceIds;
import com.google.gson.JsonObject;
import de.meldalio.smarthomeb2c.commons.BraderoApplication;
import de.meldalio.smarthomeb2c.commons.KnownUserApp;
import de.meldalio.smarthomeb2c.commons.ui.MainMenuActivity;
import de.meldalio.smarthomeb2c.commons.view.dialog.DialogHelper;
import de.meldalio.smarthomeb2c.commons.fragment.messageSettings.PushForAlarmSettingTest;
import de.meldalio.smarthomeb2c.commons.view.dialog.DialogHelperFactory;
import de.meldalio.uikit.ToggleBar;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import resources.BuildInfo;

@RunWith(KnownUserApp.WithKeyStore.class)
@Config(application = KnownUserApp.class)
public class AlarmPinTest {

    // The alarm settings' PIN screen (licensed security component): a PIN typed on the numpad that Change PIN opens goes to the gateway
    // encrypted; once the gateway stores it the screen shows the PIN set and active; a change the gateway refuses shows an alert and
    // leaves the PIN as it was; the PIN protected switch turned off deactivates the PIN at the gateway.
    @Test
    public void aPinTheGatewayStoresIsShownSetAndActiveAndARefusedChangeShowsAnAlertAndKeepsIt() throws Exception {
        try {
            start(true);
            MainMenuActivity main = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
            FragmentManager screens = main.getSupportFragmentManager();
            PinStatusFragment opener = new PinStatusFragment();
            BraderoApplication.getInstance().getAppComponent().injectPinStatusFragment(opener);
            opener.utils.getNavigator().showPinStatus(screens, Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)); // as the settings do
            ShadowLooper.idleMainLooper();
            FragmentManager dialog = screens.findFragmentByTag(DialogHelper.FRAGMENT_TAG).getChildFragmentManager(); // the dialog stack
            View pinScreen = dialog.findFragmentByTag("pin_setup_fragment").getView();
            assertEquals(View.VISIBLE, pinScreen.findViewById(ResourceIds.container_pin).getVisibility()); // no PIN yet

            KnownUserApp.pluginCommands.clear();
            enterPin(dialog, KnownUserApp.shownWithText(pinScreen, "Change PIN")); // the button that shows Change PIN
            assertTrue(waitFor(() -> pinScreen.findViewById(ResourceIds.secondary).getVisibility() == View.VISIBLE));
            JsonObject sent = KnownUserApp.pluginCommands.stream().filter(c -> c.get("command").getAsString().equals("setLockModePin")).findFirst().get();
            assertTrue(sent.has("iv") && !sent.get("pin").getAsString().contains("123456")); // encrypted, with its fresh IV
            assertEquals(View.GONE, pinScreen.findViewById(ResourceIds.container_pin).getVisibility());
            assertTrue(((ToggleBar) pinScreen.findViewById(ResourceIds.toggle_pin_protected)).isChecked());

            KnownUserApp.answers.put("setLockModePin", "\"result\": {\"state\": \"error\"}");
            View changeRow = pinScreen.findViewById(ResourceIds.list_container);
            assertTrue("the change-PIN row shows no words: " + KnownUserApp.texts(changeRow), KnownUserApp.texts(changeRow).contains("Change PIN"));
            enterPin(dialog, changeRow); // change the PIN
            assertTrue(waitFor(() -> screens.findFragmentByTag("generic1") != null));
            assertEquals(main.getString(BuildInfo.alertTitle), screens.findFragmentByTag("generic1").requireArguments().getString("key_title"));
            assertEquals(View.VISIBLE, pinScreen.findViewById(ResourceIds.secondary).getVisibility());
            assertTrue(opener.alarmSystem.isPinSet() && opener.alarmSystem.isPinActive());

            PushForAlarmSettingTest.switchTitled(pinScreen, "PIN protected").performClick(); // off
            assertTrue(waitFor(() -> KnownUserApp.commands.contains("deactivateLockModePin") && !opener.alarmSystem.isPinActive()));
        } finally {
            DialogHelperFactory.newDialogHelper().dismissDialog(); // the app's dialog container is shared by the apps in one JVM
            KnownUserApp.answers.clear();
            KnownUserApp.gateway.shutdown();
        }
    }

    // A gateway with a PIN set and active (a phone's height): the alarm settings show the PIN's row, and a tap where it shows opens
    // the PIN screen, titled Alarm PIN, which shows the PIN set and says whose PIN it is.
    @Test @Config(qualifiers = "h800dp")
    public void withAPinSetTheAlarmSettingsPinRowTappedWhereItShowsOpensThePinScreen() throws Exception {
        KnownUserApp.answers.put("getLockModePinProperties", "\"result\": {\"state\": \"ok\", \"result\": {\"isPinSet\": true, \"active\": true}}");
        try {
            start(true);
            MainMenuActivity main = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
            FragmentManager screens = main.getSupportFragmentManager();
            PinStatusFragment opener = new PinStatusFragment();
            BraderoApplication.getInstance().getAppComponent().injectPinStatusFragment(opener);
            opener.alarmSystem.loadPinProperties(); // as the detail sync does
            assertTrue(waitFor(() -> opener.alarmSystem.isPinSet()));
            opener.utils.getNavigator().showAlarmSettings(screens); // as the alarm system screen's menu does
            ShadowLooper.idleMainLooper();
            View pinRow = screens.findFragmentByTag("tag_alarm_settings_fragment").getView().findViewById(ResourceIds.sensorsList);
            assertTrue("the PIN row does not show", pinRow.getHeight() > 0);
            KnownUserApp.tapWhereShown(pinRow);
            assertTrue(waitFor(() -> screens.findFragmentByTag(DialogHelper.FRAGMENT_TAG) != null
                    && screens.findFragmentByTag(DialogHelper.FRAGMENT_TAG).getChildFragmentManager().findFragmentByTag("pin_setup_fragment") != null));
            View pinScreen = screens.findFragmentByTag(DialogHelper.FRAGMENT_TAG).getChildFragmentManager().findFragmentByTag("pin_setup_fragment").getView();
            assertEquals(View.VISIBLE, pinScreen.findViewById(ResourceIds.secondary).getVisibility()); // the PIN set
            String shown = KnownUserApp.texts(pinScreen);
            assertTrue(shown, shown.contains("Alarm PIN|") && shown.contains("ALARM SYSTEM PIN|") && shown.contains("The PIN of your alarm system|"));
        } finally {
            DialogHelperFactory.newDialogHelper().dismissDialog();
            KnownUserApp.answers.clear();
            KnownUserApp.gateway.shutdown();
        }
    }

    /** Opens the PIN editor from this entry, tapped where it shows, types 1 2 3 4 5 6 on its numpad's keys where they show and confirms. */
    private static void enterPin(FragmentManager dialog, View entry) {
        ShadowLooper.idleMainLooper();
        assertTrue("the entry is not shown", entry.getWidth() > 0 && entry.getHeight() > 0);
        KnownUserApp.tapWhereShown(entry);
        View editor = dialog.findFragmentByTag("edit_pin_fragment").getView();
        for (String digit : "123456".split("")) { // tapped where the keys that show these digits show
            View key = KnownUserApp.shownWithText(editor.findViewById(ResourceIds.numpad), digit);
            assertTrue("the numpad's key " + digit + " does not show", key.getHeight() > 0);
            KnownUserApp.tapWhereShown(key);
        }
        Toolbar toolbar = editor.findViewById(ResourceIds.toolbar);
        assertTrue(toolbar.getMenu().findItem(ResourceIds.actionDone).isEnabled());
        toolbar.getMenu().performIdentifierAction(ResourceIds.actionDone, 0);
        ShadowLooper.idleMainLooper();
    }
}
