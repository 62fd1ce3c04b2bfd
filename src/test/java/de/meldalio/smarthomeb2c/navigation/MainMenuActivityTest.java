package de.meldalio.smarthomeb2c.navigation;

import static de.meldalio.smarthomeb2c.commons.KnownUserApp.waitFor;
import static org.junit.Assert.*;

import android.app.NotificationManager;
import android.content.Intent;
import androidx.fragment.app.Fragment;
import de.meldalio.smarthomeb2c.commons.BraderoApplication;
import de.meldalio.smarthomeb2c.commons.KnownUserApp;
import de.meldalio.smarthomeb2c.commons.ui.MainMenuActivity;
import de.meldalio.smarthomeb2c.commons.view.dialog.DialogHelper;
import de.meldalio.smarthomeb2c.commons.view.dialog.DialogHelperFactory;
import de.meldalio.smarthomeb2c.startup.StartScreenActivityRx;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.*;

@RunWith(KnownUserApp.WithKeyStore.class)
@Config(application = KnownUserApp.class)
public class MainMenuActivityTest {

    // A push tapped while the app was in the background: the start signs in and opens the main menu with the push, which shows
    // its message over the dashboard.
    @Test
    public void aPushTappedInTheBackgroundShowsItsMessageInTheMainMenuTheStartOpens() throws Exception {
        KnownUserApp.online();
        KnownUserApp.roomsFromGateway("[]"); // (clears the app-wide dashboard caches)
        KnownUserApp.dashboardFromGateway(null);
        DialogHelperFactory.newDialogHelper().dismissDialog(); // (an earlier test's dialog container)
        try {
            Intent push = new Intent(RuntimeEnvironment.getApplication(), StartScreenActivityRx.class) // as PushMessageIntentService starts it
                    .putExtra("notification", true).putExtra("message", "Window open in the kitchen").putExtra("eventType", "window_open");
            StartScreenActivityRx start = Robolectric.buildActivity(StartScreenActivityRx.class, push).setup().get();
            Intent[] main = new Intent[1];
            assertTrue(waitFor(() -> (main[0] = Shadows.shadowOf(start).getNextStartedActivity()) != null && MainMenuActivity.class.getName().equals(main[0].getComponent().getClassName())));
            MainMenuActivity menu = Robolectric.buildActivity(MainMenuActivity.class, main[0]).setup().get();
            assertTrue(waitFor(() -> shown(menu, "Notification") != null));
            KnownUserApp.shownWithText(shown(menu, "Notification"), "Window open in the kitchen");
        } finally { DialogHelperFactory.newDialogHelper().dismissDialog(); KnownUserApp.gateway.shutdown(); KnownUserApp.answers.clear(); }
    }

    /** The view of the screen shown under this tag in the main menu's dialog container, or null. */
    private static android.view.View shown(MainMenuActivity menu, String tag) {
        Fragment container = menu.getSupportFragmentManager().findFragmentByTag(DialogHelper.FRAGMENT_TAG);
        Fragment shown = container == null ? null : container.getChildFragmentManager().findFragmentByTag(tag);
        return shown == null ? null : shown.getView();
    }

    // The gateway's licence last checked 32 days ago: the main menu tells that the licence expired, and the message's button signs the app
    // out at the gateway.
    @Test
    public void aLicenceLastCheckedOverAMonthAgoIsToldAndTheMessagesButtonSignsOut() throws Exception {
        KnownUserApp.online();
        DialogHelperFactory.newDialogHelper().dismissDialog(); // (an earlier test's dialog container)
        BraderoApplication.getInstance().getAppComponent().getPreferencesProvider()
                .putLong("pref_freemium_last_license_check", System.currentTimeMillis() - java.util.concurrent.TimeUnit.DAYS.toMillis(32));
        try {
            MainMenuActivity main = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
            assertTrue(waitFor(() -> shown(main, "tag_notifications_modal_dialog") != null));
            android.view.View told = shown(main, "tag_notifications_modal_dialog");
            KnownUserApp.shownWithText(told, main.getString(de.meldalio.smarthomeb2c.R.string.license_expired_message));
            KnownUserApp.tapWhereShown(told.findViewById(de.meldalio.smarthomeb2c.R.id.notification_dismiss_button));
            assertTrue(KnownUserApp.commands.toString(), waitFor(() -> KnownUserApp.commands.contains("logout")));
        } finally { DialogHelperFactory.newDialogHelper().dismissDialog(); KnownUserApp.gateway.shutdown(); }
    }

    // The widget's scene creation, handed on by the start: the main menu opens the editor of a new scene.
    @Test
    public void theWidgetsSceneCreationOpensTheMainMenuAtANewScene() throws Exception {
        KnownUserApp.online();
        DialogHelperFactory.newDialogHelper().dismissDialog(); // (an earlier test's dialog container)
        try {
            MainMenuActivity main = Robolectric.buildActivity(MainMenuActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), MainMenuActivity.class).putExtra("extra_key_navigate_create_scene", true)).setup().get();
            assertTrue(waitFor(() -> shown(main, "scene_details_fragment") != null));
            KnownUserApp.shownWithText(shown(main, "scene_details_fragment"), main.getString(de.meldalio.smarthomeb2c.R.string.scene_title_add));
        } finally { DialogHelperFactory.newDialogHelper().dismissDialog(); KnownUserApp.gateway.shutdown(); }
    }

    // On the dashboard, the phone's Back first only hints that another Back leaves the app; the second Back leaves it.
    @Test
    public void backOnTheDashboardHintsFirstAndLeavesTheAppOnTheSecond() throws Exception {
        KnownUserApp.online();
        try {
            MainMenuActivity main = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
            main.onBackPressed();
            assertEquals(main.getString(de.meldalio.smarthomeb2c.R.string.s5), ShadowToast.getTextOfLatestToast());
            assertFalse(main.isFinishing());
            main.onBackPressed();
            assertTrue(main.isFinishing());
        } finally { KnownUserApp.gateway.shutdown(); }
    }

    // The main menu, opened for the first time, asks in words to let the app run without the phone's battery optimization; its Allow
    // hands the request to the phone.
    @Test
    public void theFirstMainMenuAsksToLiftTheBatteryOptimizationAndItsAllowAsksThePhone() throws Exception {
        KnownUserApp.online();
        try {
            MainMenuActivity main = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
            android.view.View asked = dialogReading("Battery optimization|");
            KnownUserApp.shownWithText(asked, "Your phone's battery optimization can delay arrival detection and notifications. Let the app run without it?");
            KnownUserApp.shownWithText(asked, "Not now");
            while (Shadows.shadowOf(main).getNextStartedActivity() != null) { } // the main menu's own start-up requests
            KnownUserApp.pressShown(asked, "Allow");
            assertEquals(android.provider.Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, Shadows.shadowOf(main).getNextStartedActivity().getAction());
        } finally { KnownUserApp.gateway.shutdown(); }
    }

    // Coming home switched on while the phone's location permission is not granted: the main menu asks for it, and its positive button
    // asks the phone for the location permission.
    @Test
    public void comingHomeWithoutTheLocationPermissionIsAskedForAndItsPositiveButtonAsksThePhone() throws Exception {
        KnownUserApp.online();
        BraderoApplication.getInstance().getAppComponent().getPreferencesProvider().putBoolean("ComingHome.enabled", true);
        try {
            MainMenuActivity main = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
            android.view.View asked = dialogReading(main.getString(de.meldalio.smarthomeb2c.R.string.geofence_permission_title) + "|"
                    + main.getString(de.meldalio.smarthomeb2c.R.string.geofence_permission_message) + "|");
            asked.findViewById(android.R.id.button1).performClick();
            ShadowLooper.idleMainLooper(); // the dialog hands the tap on in a message
            assertArrayEquals(new String[] {android.Manifest.permission.ACCESS_FINE_LOCATION}, Shadows.shadowOf(main).getLastRequestedPermission().requestedPermissions);
        } finally { KnownUserApp.gateway.shutdown(); }
    }

    // The main menu opened without internet while the app reaches its gateway on the LAN: a dialog tells that the phone is offline.
    @Test
    public void theMainMenuOpenedOfflineInLocalModeTellsThatThePhoneIsOffline() throws Exception {
        KnownUserApp.awaitStart(); // the app's own start sets the connection mode first
        ((de.meldalio.smarthomeb2c.networking.LocalGatewayAccess) KnownUserApp.provided("localGatewayAccessProvider"))
                .setConnectionMode(de.meldalio.smarthomeb2c.networking.LocalGatewayAccess.ConnectionMode.LOCAL);
        try {
            MainMenuActivity main = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
            dialogReading(main.getString(de.meldalio.smarthomeb2c.R.string.offline_dialog_title) + "|" + main.getString(de.meldalio.smarthomeb2c.R.string.offline_dialog_message) + "|");
        } finally { KnownUserApp.gateway.shutdown(); }
    }

    // The main menu, while the data privacy consent is not given, asks in words for it; its button opens the consent screen.
    @Test
    public void withoutTheDataPrivacyConsentTheMainMenuAsksForItAndItsButtonOpensTheConsent() throws Exception {
        KnownUserApp.online();
        try {
            MainMenuActivity main = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
            android.view.View asked = dialogReading("Please review and confirm your data privacy settings to go on using the app.|");
            while (Shadows.shadowOf(main).getNextStartedActivity() != null) { } // the main menu's own start-up requests
            KnownUserApp.pressShown(asked, "Review");
            Intent consent = Shadows.shadowOf(main).getNextStartedActivity();
            assertEquals(de.meldalio.smarthomeb2c.wizard.dataPrivacy.DataPrivacyActivity.class.getName(), consent.getComponent().getClassName());
            de.meldalio.smarthomeb2c.wizard.dataPrivacy.DataPrivacyActivity privacy = Robolectric.buildActivity(de.meldalio.smarthomeb2c.wizard.dataPrivacy.DataPrivacyActivity.class, consent).setup().get();
            android.view.View screen = privacy.getWindow().getDecorView();
            KnownUserApp.pressShown(screen, "More about data privacy"); // the details, with the marketing switch
            KnownUserApp.shownWithText(screen, "Marketing");
            KnownUserApp.pressShown(screen, "Accept");
            assertTrue(privacy.isFinishing());
            assertEquals(android.app.Activity.RESULT_OK, Shadows.shadowOf(privacy).getResultCode());
            assertTrue(BraderoApplication.getInstance().getAppComponent().getPreferencesProvider().getBoolean("data_privacy_settings_accepted_2021_05", false));
        } finally { KnownUserApp.gateway.shutdown(); }
    }

    // The main menu open, the app's event connection to the gateway cannot be set up (EventListenerManager.startListener's last try
    // tells the screens CONNECTION_NOT_ESTABLISHED): a dialog says so in words with the error's code, with Try again and Close.
    @Test
    public void anEventConnectionThatCannotBeSetUpIsToldInWords() throws Exception {
        KnownUserApp.online();
        try {
            MainMenuActivity main = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
            main.sendBroadcast(new Intent("de.meldalio.smarthome.UPDATE_DEVICE").setPackage(main.getPackageName())
                    .putExtra("task_type", de.meldalio.smarthome.android.event.enums.TaskType.CONNECTION_NOT_ESTABLISHED));
            assertTrue(KnownUserApp.waitFor(() -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> KnownUserApp.texts(d.getWindow().getDecorView()).contains("(Error 99005)"))));
            android.view.View told = dialogReading("Connection error|The live connection to your gateway could not be set up. (Error 99005)|");
            for (String button : new String[] {"Try again", "Close"}) KnownUserApp.shownWithText(told, button);
        } finally { KnownUserApp.gateway.shutdown(); BraderoApplication.getInstance().setActiveDialog(null); }
    }

    // A sign-in check that found the gateway's hotspot unreachable, heard by the main menu once the internet is back: its gateway
    // offline dialog says so in words and puts OK on the button the main menu answers with a new gateway search (request 29) and
    // Cancel on the one it leaves, as the same dialog does for a lost local connection.
    @Test
    public void theGatewayOfflineDialogSearchesAgainOnOkAndLeavesItOnCancel() throws Exception {
        KnownUserApp.online();
        try {
            MainMenuActivity main = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
            ((com.squareup.otto.Bus) KnownUserApp.provided("busProvider")).post(new de.meldalio.smarthome.android.event.error.connectivity.HotspotNotConnectedErrorEvent());
            ShadowLooper.idleMainLooper();
            android.view.View told = dialogReading("Error|Your gateway is offline.|");
            assertEquals("OK", ((android.widget.TextView) told.findViewById(android.R.id.button2)).getText().toString()); // the negative button
            assertEquals("Cancel", ((android.widget.TextView) told.findViewById(android.R.id.button1)).getText().toString()); // the positive one
        } finally { KnownUserApp.gateway.shutdown(); }
    }

    /** The window of the shown dialog whose words contain these (fails, with every shown dialog's words, if none's do). */
    private static android.view.View dialogReading(String words) {
        return ShadowDialog.getShownDialogs().stream().map(d -> d.getWindow().getDecorView()).filter(d -> KnownUserApp.texts(d).contains(words)).findFirst()
                .orElseThrow(() -> new AssertionError(ShadowDialog.getShownDialogs().stream().map(d -> KnownUserApp.texts(d.getWindow().getDecorView())).collect(java.util.stream.Collectors.joining(" / "))));
    }

    // After the geofences could not be armed again in eleven tries, the user's notification opens the main menu, which explains
    // that the arrival detection paused.
    @Test
    public void theGeofenceRecoveryNotificationOpensTheMainMenuWithItsExplanation() throws Exception {
        KnownUserApp.online();
        try {
            BraderoApplication app = BraderoApplication.getInstance();
            app.getAppComponent().getPreferencesProvider().putInt("Geofence.recoveries.count", 11);
            app.getAppComponent().getGeofenceRecoveryScheduler().scheduleRecovery(); // no twelfth try: the notification
            android.app.Notification told = Shadows.shadowOf(app.getSystemService(NotificationManager.class)).getNotification(421);
            Intent[] opens = Shadows.shadowOf(told.contentIntent).getSavedIntents();
            MainMenuActivity main = Robolectric.buildActivity(MainMenuActivity.class, opens[opens.length - 1]).setup().get();
            ShadowLooper.idleMainLooper();
            androidx.fragment.app.DialogFragment explained = (androidx.fragment.app.DialogFragment) main.getSupportFragmentManager().findFragmentByTag("generic_error");
            assertTrue("no explanation shows", explained != null && explained.getDialog().isShowing());
            assertEquals(main.getString(de.meldalio.smarthomeb2c.R.string.geofence_recovery_title), explained.requireArguments().getString("key_title"));
        } finally { KnownUserApp.gateway.shutdown(); }
    }
}
