package de.meldalio.smarthomeb2c.commons.fragment;

import static org.junit.Assert.*;

import android.content.*; import android.content.pm.*; import android.net.*; import android.webkit.WebView;
import androidx.fragment.app.*;
import app.resources.ResourceIds;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import de.meldalio.smarthomeb2c.automations.welcome.recommendations.WelcomeRecommendationsFragment;
import de.meldalio.smarthomeb2c.commons.KnownUserApp;
import de.meldalio.smarthomeb2c.commons.barcodereader.BarcodeCaptureActivity;
import de.meldalio.smarthomeb2c.commons.pushmessaging.*;
import de.meldalio.smarthomeb2c.commons.ui.MainMenuActivity;
import de.meldalio.smarthomeb2c.commons.view.dialog.DialogHelperFactory;
import de.meldalio.smarthomeb2c.navigation.MoreScreensFragment;
import java.util.*;
import org.junit.Test; import org.junit.runner.RunWith;
import org.robolectric.*; import org.robolectric.android.controller.ActivityController; import org.robolectric.annotation.Config; import org.robolectric.shadows.*;

@RunWith(KnownUserApp.WithKeyStore.class)
@Config(application = KnownUserApp.class)
public class PairingWizardTest {

    // More -> Add device: the wizard page is loaded signed for the user's gateway; when the page reports its devices paired,
    // the app goes on to the welcome recommendations for them.
    @Test
    public void addDeviceLoadsTheWizardForTheUsersGatewayAndItsCompletionLeadsToTheRecommendations() throws Exception {
        try {
            MainMenuActivity main = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
            WebView page = openWizard(main);
            assertTrue(Shadows.shadowOf(page).getLastLoadedUrl(), Shadows.shadowOf(page).getLastLoadedUrl().endsWith("/pairing/inbox/"));
            Map<String, String> headers = Shadows.shadowOf(page).getLastAdditionalHttpHeaders();
            assertEquals("Bearer t0k3n", headers.get("Authorization"));
            assertEquals("gw-1", headers.get("BRADERO-ServiceGatewayId"));

            assertTrue(Shadows.shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "webview://pairing-completed?paired=plug"));
            ShadowLooper.idleMainLooper();
            assertTrue(find(main.getSupportFragmentManager(), "welcome_rules_fragment") instanceof WelcomeRecommendationsFragment);
        } finally { // the app's screens leave the shared dialog container as they found it
            DialogHelperFactory.newDialogHelper().dismissDialog(); KnownUserApp.gateway.shutdown();
        }
    }

    // Paired devices that bring no recommendation: the welcome recommendations tell so on their success screen, whose two texts
    // show one under the other and OK under them.
    @Test
    public void pairedDevicesWithoutRecommendationsAreToldOnTheSuccessScreen() throws Exception {
        try {
            MainMenuActivity main = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
            WebView page = openWizard(main);
            KnownUserApp.roomsFromGateway("[{\"result\": {}}, {\"result\": []}]"); // the rooms the app fetches for the paired devices
            okhttp3.mockwebserver.Dispatcher rooms = KnownUserApp.gateway.getDispatcher(); // answers after DialogPresenter's 200 ms throttle, which drops a show
            KnownUserApp.gateway.setDispatcher(new okhttp3.mockwebserver.Dispatcher() { // that follows the recommendations page's own within 200 ms
                @Override public okhttp3.mockwebserver.MockResponse dispatch(okhttp3.mockwebserver.RecordedRequest request) throws InterruptedException { return rooms.dispatch(request).setHeadersDelay(250, java.util.concurrent.TimeUnit.MILLISECONDS); } });
            assertTrue(Shadows.shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "webview://pairing-completed?paired=plug"));
            assertTrue(KnownUserApp.waitFor(() -> find(main.getSupportFragmentManager(), "welcome_rules_success_fragment") != null));
            android.view.View screen = find(main.getSupportFragmentManager(), "welcome_rules_success_fragment").getView();
            android.view.View first = KnownUserApp.shownWithText(screen, "Welcome success empty first text");
            android.view.View second = KnownUserApp.shownWithText(screen, "Welcome success empty second text");
            android.view.View ok = KnownUserApp.shownWithText(screen, "OK");
            assertTrue("the texts and OK lie over one another", first.getHeight() > 0 && KnownUserApp.below(first, second) && KnownUserApp.below(second, ok));
        } finally { // the app's screens leave the shared dialog container as they found it
            DialogHelperFactory.newDialogHelper().dismissDialog(); KnownUserApp.gateway.shutdown();
        }
    }

    // A paired plug brings "Switch off plugs when leaving": tapped where it shows in the welcome recommendations and set up with the
    // plug chosen and saved, the success screen tells that the recommendation is saved.
    @Test
    public void aRecommendationSavedForPairedDevicesIsToldOnTheSuccessScreen() throws Exception {
        try {
            MainMenuActivity main = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
            FragmentManager screens = plugsRecommendationOpened(main);
            KnownUserApp.setUpPlugsRecommendationWith(tag -> find(screens, tag) == null ? null : find(screens, tag).getView(), "Lamp");
            assertTrue(KnownUserApp.waitFor(() -> find(screens, "welcome_rules_success_fragment") != null));
            android.view.View screen = KnownUserApp.drawn(find(screens, "welcome_rules_success_fragment").getView());
            KnownUserApp.shownWithText(screen, main.getString(de.meldalio.smarthomeb2c.R.string.commonLabelSuccess));
            KnownUserApp.shownWithText(screen, main.getString(de.meldalio.smarthomeb2c.R.string.recommendation_saved));
        } finally { // the app's screens leave the shared dialog container as they found it
            DialogHelperFactory.newDialogHelper().dismissDialog(); KnownUserApp.gateway.shutdown();
        }
    }

    // On a tablet the plugs' card opens the plug selection inside the summary (RecommendationsSummaryFragment.showNewDeviceDialog).
    @Test @Config(qualifiers = "sw600dp")
    public void onATabletThePlugsCardOpensItsSelectionInsideTheSummary() throws Exception {
        try {
            MainMenuActivity main = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
            FragmentManager screens = plugsRecommendationOpened(main);
            android.view.View selection = KnownUserApp.plugsSelection(tag -> find(screens, tag) != null ? find(screens, tag).getView() : !tag.equals("recommendations_selection_fragment")
                    ? null : find(screens, "recommendations_summary_fragment").getChildFragmentManager().getFragments().stream().findFirst().map(Fragment::getView).orElse(null));
            KnownUserApp.shownWithText(KnownUserApp.drawn(selection), "Lamp");
        } finally { // the app's screens leave the shared dialog container as they found it
            DialogHelperFactory.newDialogHelper().dismissDialog(); KnownUserApp.gateway.shutdown();
        }
    }

    // Add device, a device behind a cloud account: the wizard page opens the account's sign-in in the browser, and the browser's
    // link back (webview://oauth-callback, as OAuthCallbackMatcher takes it) hands the sign-in's code and state to the page.
    @Test @Config(shadows = PushTapTest.QueuedWork.class) // keeps the work queued for the push service
    public void anAccountSignedInInTheBrowserFromTheWizardHandsItsCodeBackToThePage() throws Exception {
        forgetEarlierEnqueuers();
        try {
            ActivityController<MainMenuActivity> app = Robolectric.buildActivity(MainMenuActivity.class).setup();
            WebView page = openWizard(app.get());
            ShadowPackageManager apps = Shadows.shadowOf(app.get().getPackageManager()); // a browser that offers custom tabs
            ComponentName browser = new ComponentName("org.browser", "org.browser.Main"), tabs = new ComponentName("org.browser", "org.browser.Tabs");
            IntentFilter web = new IntentFilter(Intent.ACTION_VIEW); web.addCategory(Intent.CATEGORY_DEFAULT); web.addDataScheme("http");
            apps.addActivityIfNotPresent(browser); apps.addIntentFilterForActivity(browser, web);
            apps.addServiceIfNotPresent(tabs); apps.addIntentFilterForService(tabs, new IntentFilter("android.support.customtabs.action.CustomTabsService"));
            while (Shadows.shadowOf(app.get()).getNextStartedActivity() != null) { } // the main menu's own start-up requests

            assertTrue(Shadows.shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "webview://open?url=https%3A%2F%2Faccount.example%2Flogin"));
            assertEquals("https://account.example/login", Shadows.shadowOf(app.get()).getNextStartedActivity().getDataString());
            app.pause().stop(); // the browser is in front
            Intent back = new Intent(Intent.ACTION_VIEW, Uri.parse("webview://oauth-callback?state=s1&code=c1")).addCategory(Intent.CATEGORY_BROWSABLE)
                    .putExtra(android.provider.Browser.EXTRA_APPLICATION_ID, "org.browser");
            List<ResolveInfo> takers = app.get().getPackageManager().queryIntentActivities(back, 0);
            assertEquals("no app takes the browser's link back", 1, takers.size());
            PushTapTest.QueuedWork.work.clear();
            Robolectric.buildActivity(Class.forName(takers.get(0).activityInfo.name).asSubclass(android.app.Activity.class), back).create();
            queuedPushWorkRunsInto(app);
            assertTrue(Shadows.shadowOf(page).getLastLoadedUrl(), Shadows.shadowOf(page).getLastLoadedUrl().contains("name:'oauth-callback', code:'c1', state:'s1'"));
        } finally { // the app's screens leave the shared dialog container as they found it
            DialogHelperFactory.newDialogHelper().dismissDialog(); KnownUserApp.gateway.shutdown();
        }
    }

    // Add device, a device set up from its code: the wizard page's link webview://scan-code opens the code scanner; the code that the
    // scanner reads comes back through RedirectActivity and the main menu to the page.
    @Test @Config(shadows = PushTapTest.QueuedWork.class) // keeps the work queued for the push service
    public void aCodeScannedForTheWizardIsHandedBackToThePage() throws Exception {
        forgetEarlierEnqueuers();
        try {
            ActivityController<MainMenuActivity> app = Robolectric.buildActivity(MainMenuActivity.class).setup();
            WebView page = openWizard(app.get());
            while (Shadows.shadowOf(app.get()).getNextStartedActivity() != null) { } // the main menu's own start-up requests
            assertTrue(Shadows.shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "webview://scan-code"));
            Intent scan = Shadows.shadowOf(app.get()).getNextStartedActivity();
            assertEquals(BarcodeCaptureActivity.class.getName(), scan.getComponent().getClassName());
            app.pause().stop(); // the scanner is in front
            BarcodeCaptureActivity scanner = Robolectric.buildActivity(BarcodeCaptureActivity.class, scan).create().get();
            com.google.android.gms.vision.barcode.Barcode code = new com.google.android.gms.vision.barcode.Barcode(); code.rawValue = "SN-42";
            PushTapTest.QueuedWork.work.clear();
            scanner.onBarcodeDetected(code); // as the camera's tracker reports the first code read
            Robolectric.buildActivity(de.meldalio.smarthomeb2c.commons.ui.RedirectActivity.class, Shadows.shadowOf(scanner).getNextStartedActivity()).create();
            queuedPushWorkRunsInto(app);
            assertTrue(Shadows.shadowOf(page).getLastLoadedUrl(), Shadows.shadowOf(page).getLastLoadedUrl().contains("name:'scan-code-callback', code:'SN-42'"));
        } finally {
            DialogHelperFactory.newDialogHelper().dismissDialog(); KnownUserApp.gateway.shutdown();
        }
    }

    public static void forgetEarlierEnqueuers() throws ReflectiveOperationException { // earlier tests' enqueuers hold their own scheduler
        java.lang.reflect.Field enqueuers = androidx.core.app.JobIntentService.class.getDeclaredField("sClassWorkEnqueuer");
        enqueuers.setAccessible(true); ((Map<?, ?>) enqueuers.get(null)).clear();
    }

    /** The push service handles this work as the job system hands it on (onHandleWork is protected in its own package). */
    static void pushServiceHandles(Intent work) throws Exception {
        java.lang.reflect.Method handle = PushMessageIntentService.class.getDeclaredMethod("onHandleWork", Intent.class); handle.setAccessible(true);
        handle.invoke(Robolectric.buildService(PushMessageIntentService.class).create().get(), work);
    }

    /** The push service's job that RedirectActivity queued runs and hands its intent on to the main menu, which comes to the front with it. */
    private static void queuedPushWorkRunsInto(ActivityController<MainMenuActivity> app) throws Exception {
        pushServiceHandles(PushTapTest.QueuedWork.work.remove(0));
        app.newIntent(Shadows.shadowOf(app.get().getApplication()).getNextStartedActivity()).start().resume();
        ShadowLooper.idleMainLooper();
    }

    // Add device, a camera set up over Bluetooth: the wizard page's link webview://wifi-setup-via-bluetooth opens the camera's Bluetooth
    // set-up with the link's key service, token, bind key, PIN and camera name; a link that lacks one tells the page that no camera
    // was connected.
    @Test
    public void theWizardPagesBluetoothLinkOpensTheCamerasSetUpWithItsValues() throws Exception {
        try {
            MainMenuActivity main = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
            WebView page = openWizard(main);
            while (Shadows.shadowOf(main).getNextStartedActivity() != null) { } // the main menu's own start-up requests
            assertTrue(Shadows.shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page,
                    "webview://wifi-setup-via-bluetooth?endpoint=https%3A%2F%2Fkeys.example%2F&access_token=t0k3n&bindkey=b1nd&pin=1234&target=DCS-cam"));
            Intent setUp = Shadows.shadowOf(main).getNextStartedActivity();
            assertNotNull("the link opens nothing", setUp);
            assertEquals(de.meldalio.smarthomeb2c.devices.cameras.pairing.BlePairingActivity.Companion.createIntent(main, "https://keys.example/", "t0k3n", "b1nd", "1234", "DCS-cam").toUri(0), setUp.toUri(0));

            assertTrue(Shadows.shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "webview://wifi-setup-via-bluetooth?target=DCS-cam"));
            ShadowLooper.idleMainLooper();
            assertNull("a link without its values opens the set-up", Shadows.shadowOf(main).getNextStartedActivity());
            assertTrue(Shadows.shadowOf(page).getLastLoadedUrl(), Shadows.shadowOf(page).getLastLoadedUrl().contains("name:'wifi-setup-via-bluetooth-callback', data: { 'isCameraConnected': false }"));
        } finally { // the app's screens leave the shared dialog container as they found it
            DialogHelperFactory.newDialogHelper().dismissDialog(); KnownUserApp.gateway.shutdown();
        }
    }

    // Add device, a lamp set up over Bluetooth: the wizard page's link webview://wifi-setup-via-bluetooth for the lamp (vendor=wiz) goes
    // to the lamp's Wi-Fi hand-over with the password typed for its scan, not to the camera's set-up; no lamp answers here (the stand-in
    // of its Bluetooth), so the page shows the Wi-Fi set-up's error.
    @Test
    public void theWizardPagesLampLinkHandsTheLampTheWifiAndShowsItsFailure() throws Exception {
        try {
            MainMenuActivity main = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
            WebView page = openWizard(main);
            while (Shadows.shadowOf(main).getNextStartedActivity() != null) { } // the main menu's own start-up requests
            ((app.di.providers.WizBleCache) KnownUserApp.provided("wizBleCacheProvider")).setPassword("s3cret"); // typed before the lamp's scan
            assertTrue(Shadows.shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page,
                    "webview://wifi-setup-via-bluetooth?vendor=wiz&enc_pwd=p4ss&hid=h1&enc_ssid=55id&reg=eu&env=prod&iv=1v"));
            assertTrue("no error shows", KnownUserApp.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null));
            KnownUserApp.shownWithText(ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView(), main.getString(app.resources.ResourceIds2.wifi_setup_error_title));
            assertNull("the camera's set-up opens", Shadows.shadowOf(main).getNextStartedActivity());
            assertFalse(Shadows.shadowOf(page).getLastLoadedUrl(), Shadows.shadowOf(page).getLastLoadedUrl().contains("isCameraConnected"));
        } finally { // the app's screens leave the shared dialog container as they found it
            DialogHelperFactory.newDialogHelper().dismissDialog(); KnownUserApp.gateway.shutdown();
        }
    }

    // The lamp's scan: the wizard page's link webview://scan-bluetooth, on a phone with Bluetooth off, asks to turn it on; left off, the
    // scan fails and the lamp's handler shows its error's title and message. With Bluetooth on, the phone asks for the location, and
    // its denial (which the main menu hands on) has the handler say why the location is needed.
    @Test
    public void theLampsScanLinkTellsOfBluetoothLeftOffAndOfTheLocationDenied() throws Exception {
        try {
            MainMenuActivity main = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
            WebView page = openWizard(main);
            while (Shadows.shadowOf(main).getNextStartedActivityForResult() != null) { } // the main menu's own start-up requests
            Shadows.shadowOf(main.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
            Shadows.shadowOf(main.getApplication()).grantPermissions(android.Manifest.permission.BLUETOOTH_SCAN, android.Manifest.permission.BLUETOOTH_CONNECT);
            assertTrue(Shadows.shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "webview://scan-bluetooth"));
            ShadowLooper.idleMainLooper();
            ShadowActivity.IntentForResult asked = Shadows.shadowOf(main).getNextStartedActivityForResult();
            assertEquals(android.bluetooth.BluetoothAdapter.ACTION_REQUEST_ENABLE, asked.intent.getAction());
            Shadows.shadowOf(main).receiveResult(asked.intent, android.app.Activity.RESULT_CANCELED, null);
            ShadowLooper.idleMainLooper();
            android.view.View error = ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView();
            KnownUserApp.shownWithText(error, main.getString(de.meldalio.smarthomeb2c.R.string.wiz_pairing_error_title));
            KnownUserApp.shownWithText(error, main.getString(de.meldalio.smarthomeb2c.R.string.wiz_pairing_error_message));

            Shadows.shadowOf(((android.bluetooth.BluetoothManager) main.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter()).setEnabled(true);
            assertTrue(Shadows.shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "webview://scan-bluetooth")); // Bluetooth on, the link again
            ShadowLooper.idleMainLooper();
            ShadowActivity.PermissionsRequest location = Shadows.shadowOf(main).getLastRequestedPermission(); // the phone asks for the location
            assertArrayEquals(new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION}, location.requestedPermissions);
            main.onRequestPermissionsResult(location.requestCode, location.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED}); // denied
            ShadowLooper.idleMainLooper();
            KnownUserApp.shownWithText(ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView(), main.getString(de.meldalio.smarthomeb2c.R.string.wiz_location_permission_denied_title));
        } finally { // the app's screens leave the shared dialog container as they found it
            DialogHelperFactory.newDialogHelper().dismissDialog(); KnownUserApp.gateway.shutdown();
        }
    }

    // The lamp's scan on a phone without Bluetooth LE: the wizard page's link webview://scan-bluetooth fails at once, and the lamp's
    // handler shows its error's title and message.
    @Test
    public void theLampsScanLinkOnAPhoneWithoutBluetoothLeShowsItsError() throws Exception {
        try {
            MainMenuActivity main = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
            WebView page = openWizard(main);
            Shadows.shadowOf(main.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, false);
            assertTrue(Shadows.shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "webview://scan-bluetooth"));
            ShadowLooper.idleMainLooper();
            assertNotNull("no error shows", ShadowAlertDialog.getLatestAlertDialog());
            android.view.View error = ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView();
            KnownUserApp.shownWithText(error, main.getString(de.meldalio.smarthomeb2c.R.string.wiz_pairing_error_title));
            KnownUserApp.shownWithText(error, main.getString(de.meldalio.smarthomeb2c.R.string.wiz_pairing_error_message));
        } finally { // the app's screens leave the shared dialog container as they found it
            DialogHelperFactory.newDialogHelper().dismissDialog(); KnownUserApp.gateway.shutdown();
        }
    }

    /** Pairing completed with a plug, from the wizard opened in the main menu: "Switch off plugs when leaving", tapped where it shows
     *  in the welcome recommendations, has opened its details; the main menu's screens. */
    private static FragmentManager plugsRecommendationOpened(MainMenuActivity main) throws Exception {
        WebView page = openWizard(main);
        KnownUserApp.roomsFromGateway("[{\"result\": {\"r1\": {\"uuid\": \"r1\", \"name\": \"Hall\", \"devices\": {\"p1\": {\"type\": \"plug\", \"uuid\": \"p1\", "
                + "\"parent_uuid\": \"p1\", \"setupConfigUid\": \"plug\", \"name\": \"Lamp\", \"status\": \"online\"}}}}}, {\"result\": []}]"); // the paired plug
        assertTrue(Shadows.shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "webview://pairing-completed?paired=plug"));
        FragmentManager screens = main.getSupportFragmentManager();
        assertTrue(KnownUserApp.waitFor(() -> find(screens, "welcome_rules_fragment") != null && KnownUserApp.texts(KnownUserApp.drawn(find(screens, "welcome_rules_fragment").getView())).contains("Switch off plugs when leaving")));
        KnownUserApp.tapOnPhone(KnownUserApp.shownWithText(find(screens, "welcome_rules_fragment").getView(), "Switch off plugs when leaving"));
        assertTrue("the recommendation tapped where it shows opens no details", KnownUserApp.waitFor(() -> find(screens, "recommendations_details_fragment") != null));
        return screens;
    }

    /** More -> Add device, in the signed-in app's main menu: the wizard's page, once it is loaded. */
    private static WebView openWizard(MainMenuActivity main) throws Exception {
        KnownUserApp.online();
        KnownUserApp.openClickDebouncer();
        ((BottomNavigationView) main.findViewById(ResourceIds.bottom_navigation)).setSelectedItemId(ResourceIds.nav_more);
        ShadowLooper.idleMainLooper();
        ((MoreScreensFragment) main.getSupportFragmentManager().findFragmentByTag("tag_more_screens_fragment")).binding.addDeviceMenuItem.performClick();
        ShadowLooper.idleMainLooper();
        Fragment wizard = find(main.getSupportFragmentManager(), "tag_pairing_wizard_fragment");
        assertTrue(wizard instanceof PairingWizardFragment);
        WebView page = wizard.getView().findViewById(resources.ResourceIds.fp);
        for (int i = 0; i < 100 && Shadows.shadowOf(page).getLastLoadedUrl() == null; i++) { Thread.sleep(50); ShadowLooper.idleMainLooper(); }
        return page;
    }

    public static Fragment find(FragmentManager screens, String tag) { // the app shows its screens in a dialog container
        Fragment found = screens.findFragmentByTag(tag);
        for (Fragment f : screens.getFragments()) if (found == null) found = find(f.getChildFragmentManager(), tag);
        return found;
    }
}
