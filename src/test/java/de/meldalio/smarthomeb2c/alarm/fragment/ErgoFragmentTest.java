package de.meldalio.smarthomeb2c.alarm.fragment;

import static de.meldalio.smarthomeb2c.commons.KnownUserApp.*;
import static de.meldalio.smarthomeb2c.commons.fragment.PairingWizardTest.find;
import static org.junit.Assert.*;

import android.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import androidx.fragment.app.*;
import de.meldalio.smarthomeb2c.R;
import de.meldalio.smarthomeb2c.alarm.AlarmSystemManager;
import de.meldalio.smarthomeb2c.alarm.AlarmTileArmingTest;
import de.meldalio.smarthomeb2c.commons.KnownUserApp;
import de.meldalio.smarthomeb2c.commons.ui.MainMenuActivity;
import de.meldalio.smarthomeb2c.commons.util.Utils;
import de.meldalio.smarthomeb2c.commons.view.dialog.DialogHelperFactory;
import org.junit.Test; import org.junit.runner.RunWith;
import org.robolectric.*; import org.robolectric.annotation.Config; import org.robolectric.shadows.*;

@RunWith(KnownUserApp.WithKeyStore.class)
@Config(application = KnownUserApp.class)
public class ErgoFragmentTest {

    // The alarm settings of a gateway whose insurer link is active (a phone's height): its status, tapped where it shows, opens the
    // insurer screen, which offers to end the link; a confirmed end closes the screen; one the gateway refuses leaves the link active,
    // one it accepts ends it and the settings no longer show it.
    @Test @Config(qualifiers = "h800dp")
    public void theInsurerScreenEndsTheActiveLinkAtTheGatewayAndARefusalKeepsIt() throws Exception {
        answers.put("getErgoProperties", "\"result\": {\"state\": \"ok\", \"result\": {\"ergoId\": \"e1\", \"active\": true}}");
        answers.put("deactivateErgo", "\"result\": {\"state\": \"error\"}");
        try {
            AlarmTileArmingTest.start(true);
            java.util.concurrent.atomic.AtomicBoolean refused = new java.util.concurrent.atomic.AtomicBoolean();
            okhttp3.mockwebserver.Dispatcher app = gateway.getDispatcher(); // tells once the gateway has answered a deactivateErgo
            gateway.setDispatcher(new okhttp3.mockwebserver.Dispatcher() {
                @Override public okhttp3.mockwebserver.MockResponse dispatch(okhttp3.mockwebserver.RecordedRequest r) throws InterruptedException {
                    boolean deactivate = r.getBody().clone().readUtf8().contains("deactivateErgo");
                    try { return app.dispatch(r); } finally { if (deactivate) refused.set(true); }
                }
            });
            MainMenuActivity main = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
            FragmentManager screens = main.getSupportFragmentManager();
            AlarmSystemManager alarm = (AlarmSystemManager) provided("alarmSystemManagerProvider");
            alarm.loadErgoProperties(); // as the detail sync does
            assertTrue(waitFor(alarm::isErgoActive));
            ((Utils) provided("utilsProvider")).getNavigator().showAlarmSettings(screens); // as the alarm system screen's menu does
            ShadowLooper.idleMainLooper();
            View settings = find(screens, "tag_alarm_settings_fragment").getView();
            assertEquals(View.VISIBLE, settings.findViewById(R.id.smsContainer).getVisibility());

            endLink(screens, settings);
            assertTrue(waitFor(refused::get)); // answered, before the answer changes
            assertTrue(alarm.isErgoActive()); // refused
            answers.remove("deactivateErgo");
            endLink(screens, settings);
            assertTrue(waitFor(() -> !alarm.isErgoActive() && settings.findViewById(R.id.smsContainer).getVisibility() == View.GONE));
            assertTrue(settings.isShown());
        } finally {
            DialogHelperFactory.newDialogHelper().dismissDialog();
            answers.clear(); gateway.shutdown();
        }
    }

    // The alarm settings of a gateway whose insurer link is not active (a phone's height): the insurer's row, tapped where it shows,
    // opens the insurer screen, whose Activate, tapped where it shows, opens the insurer's activation page.
    @Test @Config(qualifiers = "h800dp")
    public void theInsurerScreensActivateTappedWhereItShowsOpensTheActivationPage() throws Exception {
        answers.put("getErgoProperties", "\"result\": {\"state\": \"ok\", \"result\": {\"ergoId\": \"e1\", \"active\": false}}");
        try {
            AlarmTileArmingTest.start(true);
            MainMenuActivity main = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
            FragmentManager screens = main.getSupportFragmentManager();
            ((Utils) provided("utilsProvider")).getNavigator().showAlarmSettings(screens); // as the alarm system screen's menu does
            ShadowLooper.idleMainLooper();
            tapWhereShown(find(screens, "tag_alarm_settings_fragment").getView().findViewById(R.id.statusList)); // the insurer's row
            Fragment insurer = find(screens, "ergo_fragment");
            assertNotNull("the insurer's row opens no insurer screen", insurer);
            View activate = shownWithText(insurer.getView(), "Activate");
            assertTrue("the insurer screen's Activate does not show", activate.getHeight() > 0);
            tapWhereShown(activate);
            assertTrue(waitFor(() -> find(screens, "ergo") instanceof ErgoWebViewFragment));
        } finally {
            DialogHelperFactory.newDialogHelper().dismissDialog();
            answers.clear(); gateway.shutdown();
        }
    }

    // With the insurer link active, a smoke alarm pushed to the open app shows the alarm dialog, which offers a call: the button
    // that shows Call cancels the insurer's notification at the gateway and opens the phone's dialler.
    @Test
    public void theSmokeAlarmsCallButtonTellsTheGatewayAndOpensTheDialler() throws Exception {
        answers.put("getErgoProperties", "\"result\": {\"state\": \"ok\", \"result\": {\"ergoId\": \"e1\", \"active\": true}}");
        try {
            AlarmTileArmingTest.start(true);
            AlarmSystemManager alarm = (AlarmSystemManager) provided("alarmSystemManagerProvider");
            alarm.loadErgoProperties();
            assertTrue(waitFor(alarm::isErgoActive));
            MainMenuActivity main = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
            main.sendBroadcast(new android.content.Intent("de.meldalio.smarthomeb2c.DISPLAY_MESSAGE").setPackage(main.getPackageName())
                    .putExtra("eventType", "alarm_smoke").putExtra("message", "Smoke in the hall")); // as a push does with the app open
            ShadowLooper.idleMainLooper();
            pressShown(find(main.getSupportFragmentManager(), "tag_notifications_modal_dialog").getView(), "Call");
            assertEquals(android.content.Intent.ACTION_DIAL, Shadows.shadowOf(main).getNextStartedActivity().getAction());
            assertTrue(waitFor(() -> commands.contains("cancelErgoNotification")));
        } finally {
            DialogHelperFactory.newDialogHelper().dismissDialog();
            answers.clear(); gateway.shutdown();
        }
    }

    // A smoke alarm pushed to the open app shows the alarm dialog with its swipe toggle: the divider dragged across the toggle
    // stops the alarm at the gateway and closes the dialog (a phone's height: the dialog stands its views in a column).
    @Test @Config(qualifiers = "h800dp")
    public void theSmokeAlarmsToggleSwipedAcrossStopsTheAlarmAtTheGateway() throws Exception {
        try {
            AlarmTileArmingTest.start(true);
            MainMenuActivity main = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
            main.sendBroadcast(new android.content.Intent("de.meldalio.smarthomeb2c.DISPLAY_MESSAGE").setPackage(main.getPackageName())
                    .putExtra("eventType", "alarm_smoke").putExtra("message", "Smoke in the hall"));
            ShadowLooper.idleMainLooper();
            Fragment dialog = find(main.getSupportFragmentManager(), "tag_notifications_modal_dialog");
            View divider = dialog.getView().findViewById(R.id.dismiss_divider), toggle = dialog.getView().findViewById(R.id.dismiss_toggle_container);
            int[] at = new int[2], end = new int[2];
            divider.getLocationInWindow(at); toggle.getLocationInWindow(end);
            float y = at[1] + divider.getHeight() / 2f, from = at[0] + divider.getWidth() / 2f, to = end[0] + toggle.getWidth();
            for (float[] e : new float[][]{{MotionEvent.ACTION_DOWN, from}, {MotionEvent.ACTION_MOVE, (from + to) / 2}, {MotionEvent.ACTION_MOVE, to}, {MotionEvent.ACTION_UP, to}})
                divider.getRootView().dispatchTouchEvent(MotionEvent.obtain(0, 0, (int) e[0], e[1], y, 0)); // the finger drags the divider to the toggle's end
            ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
            assertTrue(waitFor(() -> commands.contains("deactivateAlarm")));
            assertFalse(dialog.isAdded());
        } finally {
            DialogHelperFactory.newDialogHelper().dismissDialog();
            answers.clear(); gateway.shutdown();
        }
    }

    /** Opens the insurer screen from the settings' status, tapped where it shows, taps "delete" and confirms: the screen closes. */
    private static void endLink(FragmentManager screens, View settings) {
        View status = shownWithText(settings, settings.getContext().getString(R.string.statusActive));
        assertTrue("the insurer's status row does not show", status.getHeight() > 0);
        tapWhereShown(status);
        Fragment insurer = find(screens, "ergo_fragment");
        pressShown(insurer.getView(), "Delete"); // the insurer's delete button, by its word
        ShadowLooper.idleMainLooper();
        ((AlertDialog) ((DialogFragment) screens.findFragmentByTag("generic_dialog_542")).getDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(insurer.isAdded());
    }
}
