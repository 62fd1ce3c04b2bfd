package de.meldalio.smarthomeb2c.activation.gateway.found;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import de.meldalio.smarthomeb2c.activation.GatewayActivationActivity;
import de.meldalio.smarthomeb2c.activation.gateway.usecases.DiscoverDevices;
import de.meldalio.smarthomeb2c.commons.KnownUserApp;
import de.meldalio.speedport.UpnpDevice;
import java.lang.reflect.Field;
import java.util.Map;
import android.view.View;
import android.widget.EditText;
import de.meldalio.smarthomeb2c.activation.gateway.activate.GatewayActivationFragment;
import de.meldalio.smarthomeb2c.activation.gateway.activate.error.GatewayActivationErrorUsedCodeFragment;
import de.meldalio.smarthomeb2c.activation.gateway.activationCode.EnterGatewayActivationCodeFragment;
import de.meldalio.smarthomeb2c.activation.gateway.found.sps.FoundSpeedPortSmartFragment;
import de.meldalio.smarthomeb2c.activation.gateway.selection.GatewaySelectionFragment;
import de.meldalio.smarthomeb2c.activation.gateway.success.GatewayActivationSuccessFragment;
import java.util.ArrayList;
import app.gateway.auth.CredentialsHolder;
import de.meldalio.smarthomeb2c.commons.LocalServicesApp;
import de.meldalio.smarthomeb2c.commons.RemoteControlTab;
import de.meldalio.smarthomeb2c.commons.fragment.AppManagementFragment;
import de.meldalio.smarthomeb2c.commons.fragment.PairingWizardFragment;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.simpleframework.xml.core.Persister;

/** The found-gateway screen that the search opens for the one Home Base it found on the local network. */
@RunWith(KnownUserApp.WithKeyStore.class)
@Config(application = KnownUserApp.class)
public class FoundGatewayTest {

    @Test
    public void theFoundScreenNamesTheSerialNumberOfTheGatewayFound() throws Exception {
        try {
            GatewayActivationActivity activity = homeBaseSn7Found();
            String shown = KnownUserApp.texts(activity.getSupportFragmentManager().findFragmentByTag(FoundGatewayFragment.TAG).requireView());
            assertTrue(shown, shown.contains("SN-7"));
        } finally { KnownUserApp.gateway.shutdown(); }
    }

    // Two gateways answer the search: its list names both; the Speedport, tapped where it shows, opens its found screen, and the router
    // password typed there and sent with Activate opens the activation once the router says its smart-home service is enabled; the router
    // then says it is active, the back end registers it and has its application installed, the user's sign-in is authorized again and the
    // gateway's plug-in says it is initialized: the plug-in-ready screen shows with its picture, and its Set up opens the pairing wizard.
    @Test @Config(application = LocalServicesApp.class)
    public void aSpeedportChosenAmongTheFoundGatewaysIsActivatedWithItsRouterPassword() throws Exception {
        MockWebServer router = new MockWebServer(); // the Speedport's TR-064 control URL
        registeredWithItsApplicationInstalled("SN-8");
        try {
            for (String status : new String[] {"Enabled", "Active"}) router.enqueue(routerSays(status));
            GatewayActivationActivity activity = speedportChosenAmongTwoFound(router);
            View speedport = activity.getSupportFragmentManager().findFragmentByTag(FoundSpeedPortSmartFragment.TAG).requireView();
            assertTrue(KnownUserApp.texts(speedport), KnownUserApp.texts(speedport).contains("SN-8"));
            ((EditText) speedport.findViewById(app.resources.ResourceIds.d8)).setText("router-pass");
            KnownUserApp.tapOnPhone(KnownUserApp.shownWithText(speedport, "Activate"));
            assertTrue(KnownUserApp.waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag(GatewayActivationFragment.TAG) != null));

            View activation = activity.getSupportFragmentManager().findFragmentByTag(GatewayActivationFragment.TAG).requireView();
            String ready = activity.getString(app.resources.StringIds.gateway_activation_success_title);
            boolean shown = KnownUserApp.waitFor(() -> KnownUserApp.texts(activation).contains(ready));
            assertTrue(KnownUserApp.texts(activation), shown);
            android.widget.ImageView icon = activation.findViewById(de.meldalio.smarthomeb2c.R.id.iconImage);
            assertTrue("the plug-in-ready icon shows no picture", icon.isShown() && KnownUserApp.pictureShows(icon.getDrawable()));
            KnownUserApp.tapOnPhone(KnownUserApp.shownWithText(activation, "Set up"));
            RemoteControlTab.shown(PairingWizardFragment.class, activity.getSupportFragmentManager());
        } finally {
            CredentialsHolder.setUsername(null); CredentialsHolder.setPassword(null); KnownUserApp.answers.clear();
            router.shutdown(); KnownUserApp.gateway.shutdown(); LocalServicesApp.backend.shutdown(); LocalServicesApp.events.shutdown();
        }
    }

    // The search found the Home Base SN-7 and a Speedport Pro Plus Gaming Edition SN-9: its row in the list names it a Speedport Pro
    // with its serial number, and tapped where it shows, opens the Speedport's found screen for SN-9.
    @Test
    public void aSpeedportProPlusGamingEditionFoundShowsAsSpeedportProAndATapChoosesIt() throws Exception {
        try {
            Field gateways = DiscoverDevices.class.getDeclaredField("gateways"); // what the search screen's UPnP multicast run leaves
            gateways.setAccessible(true);
            Map<String, UpnpDevice> found = (Map<String, UpnpDevice>) gateways.get(KnownUserApp.provided("discoverDevicesProvider"));
            for (String[] d : new String[][] {{"bradero", "SN-7"}, {"Speedport Pro Plus Gaming Edition", "SN-9"}})
                found.put(d[1], new Persister().read(UpnpDevice.class, "<root><URLBase>http://gateway.invalid/</URLBase><device><deviceType>"
                    + "urn:InternetGatewayDevice:1</deviceType><modelName>" + d[0] + "</modelName><serialNumber>" + d[1] + "</serialNumber></device></root>"));
            GatewayActivationActivity activity = Robolectric.buildActivity(GatewayActivationActivity.class).setup().get();
            activity.navigator.showGatewaySelection(activity.getSupportFragmentManager(), new ArrayList<>(found.values())); // as the search opens it for several
            shadowOf(Looper.getMainLooper()).idle();
            View list = activity.getSupportFragmentManager().findFragmentByTag(GatewaySelectionFragment.TAG).requireView();
            View row = (View) KnownUserApp.shownWithText(list, "SN-9").getParent();
            String pro = activity.getString(app.resources.ResourceIds2.gateway_name_speedport_pro);
            assertTrue(KnownUserApp.texts(list), KnownUserApp.texts(row).contains(pro + "|"));
            KnownUserApp.tapOnPhone(KnownUserApp.shownWithText(list, "SN-9"));
            View speedport = activity.getSupportFragmentManager().findFragmentByTag(FoundSpeedPortSmartFragment.TAG).requireView();
            assertTrue(KnownUserApp.texts(speedport), KnownUserApp.texts(speedport).contains("SN-9"));
        } finally { KnownUserApp.gateway.shutdown(); }
    }

    // The router answers Activate with its fault 9801 (its configuration console is open): the found screen's notifier tells so and
    // offers a try again, which, tapped where it shows, sends the router password once more.
    @Test
    public void theRoutersOpenConsoleIsToldOnTheSpeedportScreenAndItsTryAgainSendsThePasswordOnceMore() throws Exception {
        MockWebServer router = new MockWebServer(); // the Speedport's TR-064 control URL
        try {
            for (int i = 0; i < 2; i++) router.enqueue(routerFault("9801")); // Console opened
            GatewayActivationActivity activity = speedportChosenAmongTwoFound(router);
            View speedport = activity.getSupportFragmentManager().findFragmentByTag(FoundSpeedPortSmartFragment.TAG).requireView();
            ((EditText) speedport.findViewById(app.resources.ResourceIds.d8)).setText("router-pass");
            KnownUserApp.tapOnPhone(KnownUserApp.shownWithText(speedport, "Activate"));
            View notifier = speedport.findViewById(app.resources.ResourceIds.Z7);
            assertTrue(KnownUserApp.waitFor(notifier::isShown));

            String told = KnownUserApp.texts(notifier);
            assertTrue(told, told.contains("console"));
            KnownUserApp.tapOnPhone(KnownUserApp.shownWithText(notifier, "Try again"));
            assertTrue(KnownUserApp.waitFor(() -> router.getRequestCount() == 2));
        } finally { router.shutdown(); KnownUserApp.gateway.shutdown(); }
    }

    // The Speedport holds no activation code: the code screen opens, the user types the code into its three cells and taps Submit;
    // the back end is asked to redeem just that code.
    @Test @Config(application = LocalServicesApp.class)
    public void aCodeTypedOnTheCodeScreenIsTheOneTheBackEndRedeems() throws Exception {
        MockWebServer router = new MockWebServer();
        try {
            GatewayActivationActivity activity = speedportChosenAmongTwoFound(router);
            activity.navigator.showActivationErrorCodeNotFound(activity.getSupportFragmentManager(), "SN-8", "router-pass"); // as the Speedport screen does
            shadowOf(Looper.getMainLooper()).idle();
            View screen = activity.getSupportFragmentManager().findFragmentByTag(EnterGatewayActivationCodeFragment.TAG).requireView();
            String[] cells = {"ABCD", "EFGH", "IJKLMNOPQRST"};
            for (int i = 0; i < 3; i++) ((EditText) screen.findViewById(new int[] {app.resources.ResourceIds.inputField3Cell1,
                    app.resources.ResourceIds.inputField3Cell2, app.resources.ResourceIds.inputField3Cell3}[i])).setText(cells[i]);
            KnownUserApp.tapOnPhone(KnownUserApp.shownWithText(screen, "Submit"));
            okhttp3.mockwebserver.RecordedRequest redeem = LocalServicesApp.backend.takeRequest(5, java.util.concurrent.TimeUnit.SECONDS);
            assertEquals("/services/application/redeem/ABCD-EFGH-IJKLMNOPQRST", redeem.getPath());
        } finally { router.shutdown(); KnownUserApp.gateway.shutdown(); LocalServicesApp.backend.shutdown(); LocalServicesApp.events.shutdown(); }
    }

    // The one Home Base found: its screen's Continue, tapped where it shows, has the back end register it, which says its application is
    // installed; the user's sign-in is authorized again and the gateway's plug-in says it is initialized: the activation's success screen shows.
    @Test @Config(application = LocalServicesApp.class)
    public void aFoundHomeBaseContinuedIsRegisteredAndTheActivationsSuccessScreenShows() throws Exception {
        registeredWithItsApplicationInstalled("SN-7");
        try {
            GatewayActivationActivity activity = homeBaseSn7Found();
            KnownUserApp.tapOnPhone(KnownUserApp.shownWithText(activity.getSupportFragmentManager().findFragmentByTag(FoundGatewayFragment.TAG).requireView(), "Continue"));
            assertTrue(KnownUserApp.waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag(GatewayActivationSuccessFragment.TAG) != null));
        } finally {
            CredentialsHolder.setUsername(null); CredentialsHolder.setPassword(null); KnownUserApp.answers.clear();
            KnownUserApp.gateway.shutdown(); LocalServicesApp.backend.shutdown(); LocalServicesApp.events.shutdown();
        }
    }

    // The one Home Base found and continued, the back end holds no application for it: the plug-in page opens, loaded from the back end's
    // manage-apps address; once the plug-in is set up there, the page goes to its gateway-changed address: the gateway is the user's and
    // the activation's success screen shows.
    @Test @Config(application = LocalServicesApp.class)
    public void aGatewaySetUpOnThePlugInPageIsTheUsersAndTheActivationsSuccessScreenShows() throws Exception {
        registeredWithItsApplicationInstalled("SN-7");
        Dispatcher registers = LocalServicesApp.backend.getDispatcher();
        LocalServicesApp.backend.setDispatcher(new Dispatcher() {
            @Override public MockResponse dispatch(RecordedRequest r) throws InterruptedException {
                return r.getPath().equals("/services/application/SN-7") ? new MockResponse().setBody("[]") : registers.dispatch(r);
            }
        });
        try {
            GatewayActivationActivity activity = homeBaseSn7Found();
            KnownUserApp.tapOnPhone(KnownUserApp.shownWithText(activity.getSupportFragmentManager().findFragmentByTag(FoundGatewayFragment.TAG).requireView(), "Continue"));
            assertTrue(KnownUserApp.waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag(AppManagementFragment.TAG) != null));
            android.webkit.WebView page = activity.getSupportFragmentManager().findFragmentByTag(AppManagementFragment.TAG).requireView().findViewById(resources.ResourceIds.fp);
            assertTrue(KnownUserApp.waitFor(() -> shadowOf(page).getLastLoadedUrl() != null));
            assertTrue(shadowOf(page).getLastLoadedUrl(), shadowOf(page).getLastLoadedUrl().contains("setup/application/"));
            shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "webview://gateway-changed/GW-7");
            assertTrue(KnownUserApp.waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag(GatewayActivationSuccessFragment.TAG) != null));
            assertEquals("GW-7", activity.preferences.getGatewayId());
        } finally {
            CredentialsHolder.setUsername(null); CredentialsHolder.setPassword(null); KnownUserApp.answers.clear();
            KnownUserApp.gateway.shutdown(); LocalServicesApp.backend.shutdown(); LocalServicesApp.events.shutdown();
        }
    }

    // The main menu still open in the background while the gateway is set up: the found Home Base continued is registered,
    // but the back end refuses the user's sign-in that its registration authorizes again: the main menu's toast says so in words.
    @Test @Config(application = LocalServicesApp.class)
    public void aSignInRefusedWhenTheRegistrationAuthorizesItAgainIsToldInWordsByTheMainMenu() throws Exception {
        KnownUserApp.online();
        registeredWithItsApplicationInstalled("SN-7");
        Dispatcher registers = LocalServicesApp.backend.getDispatcher();
        LocalServicesApp.backend.setDispatcher(new Dispatcher() {
            @Override public MockResponse dispatch(RecordedRequest r) throws InterruptedException {
                return r.getPath().equals("/oauth") ? new MockResponse().setResponseCode(400).setBody("{\"error\": \"invalid_grant\"}") : registers.dispatch(r);
            }
        });
        org.robolectric.android.controller.ActivityController<?> open = Robolectric.buildActivity(de.meldalio.smarthomeb2c.commons.ui.MainMenuActivity.class);
        try {
            android.app.Activity menu = open.setup().get();
            GatewayActivationActivity activity = homeBaseSn7Found();
            KnownUserApp.tapOnPhone(KnownUserApp.shownWithText(activity.getSupportFragmentManager().findFragmentByTag(FoundGatewayFragment.TAG).requireView(), "Continue"));
            assertTrue(KnownUserApp.waitFor(() -> { // (the main menu tells it 200 ms after the refusal, and opens the local access with it)
                org.robolectric.shadows.ShadowLooper.idleMainLooper(200, java.util.concurrent.TimeUnit.MILLISECONDS);
                android.content.Intent opened = shadowOf(menu).getNextStartedActivity();
                return opened != null && new android.content.ComponentName(menu, de.meldalio.smarthomeb2c.openid.localaccess.ActivateLocalAccessActivity.class).equals(opened.getComponent());
            }));
            assertEquals("The user name or password is incorrect.", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        } finally {
            open.pause().stop().destroy(); // (off the bus: the registration's login, tried again, tells no later test's looper)
            CredentialsHolder.setUsername(null); CredentialsHolder.setPassword(null); KnownUserApp.answers.clear();
            KnownUserApp.gateway.shutdown(); LocalServicesApp.backend.shutdown(); LocalServicesApp.events.shutdown();
        }
    }

    // The one Home Base found, continued: while the back end registers it, the registration screen says so in words under its title.
    @Test @Config(application = LocalServicesApp.class)
    public void whileAFoundHomeBaseIsRegisteredItsScreenSaysSoInWords() throws Exception {
        LocalServicesApp.backend.setDispatcher(new Dispatcher() { // the registration has not come back yet
            @Override public MockResponse dispatch(RecordedRequest request) { return new MockResponse().setSocketPolicy(okhttp3.mockwebserver.SocketPolicy.NO_RESPONSE); }
        });
        try {
            GatewayActivationActivity activity = homeBaseSn7Found();
            KnownUserApp.tapOnPhone(KnownUserApp.shownWithText(activity.getSupportFragmentManager().findFragmentByTag(FoundGatewayFragment.TAG).requireView(), "Continue"));
            assertTrue(KnownUserApp.waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag(
                    de.meldalio.smarthomeb2c.activation.gateway.registration.GatewayRegistrationFragment.TAG) != null));
            for (String words : new String[] {"Gateway registration", "Your gateway is being registered. This can take a few minutes."})
                KnownUserApp.shownWithText(activity.findViewById(android.R.id.content), words);
        } finally {
            CredentialsHolder.setUsername(null); CredentialsHolder.setPassword(null);
            KnownUserApp.gateway.shutdown(); LocalServicesApp.backend.shutdown(); LocalServicesApp.events.shutdown();
        }
    }

    // The Speedport's activation under way, the router answers its status with its fault 9040 (the activation code was used): the
    // activation shows its used-code error.
    @Test
    public void aUsedCodeFaultOfTheRouterDuringTheActivationShowsTheUsedCodeError() throws Exception {
        MockWebServer router = new MockWebServer();
        try {
            router.enqueue(routerSays("Enabled"));
            router.enqueue(routerFault("9040"));
            GatewayActivationActivity activity = speedportChosenAmongTwoFound(router);
            View speedport = activity.getSupportFragmentManager().findFragmentByTag(FoundSpeedPortSmartFragment.TAG).requireView();
            ((EditText) speedport.findViewById(app.resources.ResourceIds.d8)).setText("router-pass");
            KnownUserApp.tapOnPhone(KnownUserApp.shownWithText(speedport, "Activate"));
            assertTrue(KnownUserApp.waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag(GatewayActivationErrorUsedCodeFragment.TAG) != null));
        } finally { router.shutdown(); KnownUserApp.gateway.shutdown(); }
    }

    // The router keeps saying that the Speedport's smart-home service is enabled, never active: once the activation's 20 minutes have run
    // out, the activation shows its generic error.
    @Test
    public void anActivationTheRouterNeverReportsActiveEndsInTheGenericErrorAfterTwentyMinutes() throws Exception {
        MockWebServer router = new MockWebServer();
        try {
            router.setDispatcher(new Dispatcher() { @Override public MockResponse dispatch(RecordedRequest request) { return routerSays("Enabled"); } });
            GatewayActivationActivity activity = speedportChosenAmongTwoFound(router);
            View speedport = activity.getSupportFragmentManager().findFragmentByTag(FoundSpeedPortSmartFragment.TAG).requireView();
            ((EditText) speedport.findViewById(app.resources.ResourceIds.d8)).setText("router-pass");
            KnownUserApp.tapOnPhone(KnownUserApp.shownWithText(speedport, "Activate"));
            assertTrue(KnownUserApp.waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag(GatewayActivationFragment.TAG) != null));
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMinutes(20));
            assertTrue(KnownUserApp.waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag(
                    de.meldalio.smarthomeb2c.activation.gateway.activate.error.GatewayActivationErrorGenericFragment.TAG) != null));
        } finally { router.shutdown(); KnownUserApp.gateway.shutdown(); }
    }

    /** The router's TR-064 answer that the gateway's smart-home service has this status. */
    private static MockResponse routerSays(String status) {
        return new MockResponse().setBody("<s:Envelope xmlns:s=\"http://schemas.xmlsoap.org/soap/envelope/\"><s:Body><cwmp:GetParameterValuesResponse "
                + "xmlns:cwmp=\"urn:dslforum-org:cwmp-1-0\"><ParameterList><ParameterValueStruct><Name>Device.Services.X_T-ONLINE-DE_SmartHome.Status</Name>"
                + "<Value>" + status + "</Value></ParameterValueStruct></ParameterList></cwmp:GetParameterValuesResponse></s:Body></s:Envelope>");
    }

    /** The router's TR-064 fault answer with this fault code. */
    private static MockResponse routerFault(String code) {
        return new MockResponse().setBody("<s:Envelope xmlns:s=\"http://schemas.xmlsoap.org/soap/envelope/\"><s:Body><s:Fault><faultcode>s:Client"
                + "</faultcode><faultstring>UPnPError</faultstring><detail><Fault><FaultCode>" + code + "</FaultCode><FaultString>UPnPError</FaultString>"
                + "</Fault></detail></s:Fault></s:Body></s:Envelope>");
    }

    /** The search found the Home Base SN-7 alone: its found screen opened as the search opens it for one gateway. */
    private static GatewayActivationActivity homeBaseSn7Found() throws Exception {
        UpnpDevice found = new Persister().read(UpnpDevice.class, "<root><URLBase>http://gateway.invalid/</URLBase><device><deviceType>"
                + "urn:InternetGatewayDevice:1</deviceType><modelName>bradero</modelName><serialNumber>SN-7</serialNumber></device></root>");
        Field gateways = DiscoverDevices.class.getDeclaredField("gateways"); // what the search screen's UPnP multicast run leaves
        gateways.setAccessible(true);
        ((Map<String, UpnpDevice>) gateways.get(KnownUserApp.provided("discoverDevicesProvider"))).put("SN-7", found);
        GatewayActivationActivity activity = Robolectric.buildActivity(GatewayActivationActivity.class).setup().get();
        activity.navigator.showFoundGateway(activity.getSupportFragmentManager(), "SN-7"); // as the search opens it for one gateway
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** The back end registers the gateway of this serial number as the user's, with its application installed; the gateway's plug-in is
     *  initialized; the user is signed in (as the sign-in before the set-up leaves them). */
    private static void registeredWithItsApplicationInstalled(String serial) {
        LocalServicesApp.backend.setDispatcher(new Dispatcher() {
            @Override public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                if (path.equals("/oauth")) return new MockResponse().setBody("{\"access_token\": \"t0k3n\", \"refresh_token\": \"r3fr3sh\", \"expires_in\": 3600}");
                if (path.endsWith("/services/homebase/ids")) return new MockResponse().setBody("[{\"homebaseSerial\": \"" + serial + "\"}]"); // the user's gateways
                if (path.equals("/services/application/" + serial)) return new MockResponse().setBody("[{\"applicationId\": \"smarthome\", \"installStatus\": \"Installed\"}]");
                return new MockResponse().setResponseCode(path.equals("/services/homebase/register/" + serial) ? 204 : 404);
            }
        });
        KnownUserApp.answers.put("SMHM/getState", "\"result\": \"INITIALIZED\"");
        CredentialsHolder.setUsername("someone@example.org");
        CredentialsHolder.setPassword("s3cret");
    }

    /** The search found the gateway SN-7 and the Speedport SN-8 (at this router): its list opened as for several, and SN-8 tapped where it shows. */
    private static GatewayActivationActivity speedportChosenAmongTwoFound(MockWebServer router) throws Exception {
        Field gateways = DiscoverDevices.class.getDeclaredField("gateways"); // what the search screen's UPnP multicast run leaves
        gateways.setAccessible(true);
        Map<String, UpnpDevice> found = (Map<String, UpnpDevice>) gateways.get(KnownUserApp.provided("discoverDevicesProvider"));
        for (String[] d : new String[][] {{"http://gateway.invalid/", "bradero", "SN-7"}, {router.url("/upnp/control").toString(), "Speedport Smart 4 Typ A", "SN-8"}})
            found.put(d[2], new Persister().read(UpnpDevice.class, "<root><URLBase>" + d[0] + "</URLBase><device><deviceType>urn:InternetGatewayDevice:1"
                + "</deviceType><modelName>" + d[1] + "</modelName><serialNumber>" + d[2] + "</serialNumber></device></root>"));
        GatewayActivationActivity activity = Robolectric.buildActivity(GatewayActivationActivity.class).setup().get();
        activity.navigator.showGatewaySelection(activity.getSupportFragmentManager(), new ArrayList<>(found.values())); // as the search opens it for several
        shadowOf(Looper.getMainLooper()).idle();
        KnownUserApp.tapOnPhone(KnownUserApp.shownWithText(activity.getSupportFragmentManager().findFragmentByTag(GatewaySelectionFragment.TAG).requireView(), "SN-8"));
        return activity;
    }
}
