package de.meldalio.smarthomeb2c.startup;

import static org.junit.Assert.*;

import android.content.Intent;
import app.startscreen.StartScreenView;
import de.meldalio.smarthomeb2c.activation.booking.StartBasicBookingActivity;
import de.meldalio.smarthomeb2c.commons.UserLoggedIn;
import de.meldalio.smarthomeb2c.commons.receiver.WidgetLoginBroadcastReceiver;
import de.meldalio.smarthomeb2c.commons.ui.SplashScreenActivity;
import de.meldalio.smarthomeb2c.commons.BraderoApplication;
import de.meldalio.smarthomeb2c.commons.KnownUserApp;
import java.lang.reflect.Proxy;
import java.util.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

@RunWith(KnownUserApp.WithKeyStore.class)
@Config(application = KnownUserApp.class)
public class StartScreenPresenterTest {

    private StartScreenActivityRx startScreen; // the one errorDialogOfTheStart opened

    @Test
    public void aKnownUserWithAGatewayReachesTheMainScreenAndAFailedGatewayLoginShowsTheGatewayError() throws Exception {
        KnownUserApp.online(); // the phone is online
        KnownUserApp.roomsFromGateway("[]"); // (clears the app-wide dashboard caches that an earlier test's start left)
        KnownUserApp.dashboardFromGateway(null);
        try {
            assertEquals(List.of("showSplashScreen", "hideLoading"), start()); // hideLoading opens MainMenuActivity
            List<String> sent = KnownUserApp.commands; // the gateway login comes before the dashboard
            assertTrue(sent.toString(), sent.contains("login") && sent.indexOf("login") < sent.indexOf("getDashboardInfo"));

            KnownUserApp.commands.clear();
            KnownUserApp.answers.put("login", "\"error\": {\"code\": -32000, \"message\": \"plugin failed\"}");
            assertEquals(List.of("showSplashScreen", "showBackendError[SCOPE_PLUGIN_REQUEST]"), start());
            assertFalse(KnownUserApp.commands.contains("getDashboardInfo")); // no dashboard after a failed gateway login
        } finally { KnownUserApp.gateway.shutdown(); KnownUserApp.answers.clear(); }
    }

    // Signed out, the big widget's login click opens the start through the splash as the widget's caller, which offers the
    // registration (the migration flag is off).
    @Test
    public void theWidgetsLoginClickWhileSignedOutOpensTheRegistration() throws Exception {
        KnownUserApp.online();
        try {
            ((UserLoggedIn) KnownUserApp.provided("userLoggedInProvider")).clear(); // signed out
            new WidgetLoginBroadcastReceiver().onReceive(RuntimeEnvironment.getApplication(), new Intent("de.meldalio.smarthome.WIDGET_LOGIN_CLICK"));
            Intent splash = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            Intent start = Shadows.shadowOf(Robolectric.buildActivity(SplashScreenActivity.class, splash).setup().get()).getNextStartedActivity();
            StartScreenActivityRx screen = Robolectric.buildActivity(StartScreenActivityRx.class, start).setup().get();
            Intent opened = Shadows.shadowOf(screen).getNextStartedActivity();
            assertEquals(StartBasicBookingActivity.class.getName(), opened.getComponent().getClassName());
        } finally { KnownUserApp.gateway.shutdown(); }
    }

    // A known user opens the app while the phone is offline (no validated network, no gateway on the home network): the start
    // screen's no-internet dialog says so in words, with its Try again. (The app is in the foreground, as ProcessLifecycleOwner
    // tells on a phone, where the manifest's start-up provider sets it up; that provider does not run here.)
    @Test
    public void aKnownUserStartingOfflineIsToldInWordsThatThePhoneHasNoInternet() throws Exception {
        androidx.lifecycle.LifecycleRegistry foreground = (androidx.lifecycle.LifecycleRegistry) androidx.lifecycle.ProcessLifecycleOwner.get().getLifecycle();
        try {
            foreground.handleLifecycleEvent(androidx.lifecycle.Lifecycle.Event.ON_RESUME);
            StartScreenActivityRx screen = Robolectric.buildActivity(StartScreenActivityRx.class).setup().get();
            assertTrue(KnownUserApp.waitFor(() -> { // (the screen shows it 200 ms after it learns that the phone is offline)
                ShadowLooper.idleMainLooper(200, java.util.concurrent.TimeUnit.MILLISECONDS);
                return screen.getSupportFragmentManager().findFragmentByTag("noInternet") != null;
            }));
            android.view.View dialog = ((androidx.fragment.app.DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("noInternet")).getDialog().getWindow().getDecorView();
            for (String words : new String[] {"No internet connection", "Your phone is not connected to the internet. Please check its connection and try again.", "Try again"})
                KnownUserApp.shownWithText(dialog, words);
        } finally {
            foreground.handleLifecycleEvent(androidx.lifecycle.Lifecycle.Event.ON_STOP);
            KnownUserApp.gateway.shutdown(); BraderoApplication.getInstance().setActiveDialog(null);
        }
    }

    // The gateway refuses the start screen's gateway login (a plugin error, SCOPE_PLUGIN_REQUEST): its error dialog says so in
    // words with the error's code, and its OK tries the start again (the login goes to the gateway once more).
    @Test
    public void aRefusedGatewayLoginIsToldInWordsAndItsOkTriesAgain() throws Exception {
        KnownUserApp.online();
        KnownUserApp.answers.put("login", "\"error\": {\"code\": -32000, \"message\": \"plugin failed\"}");
        try {
            android.view.View dialog = errorDialogOfTheStart("generic3");
            for (String words : new String[] {"Connection problem", "The connection to your gateway failed. Please try again later. (Error 99007)", "OK", "Connect locally"})
                KnownUserApp.shownWithText(dialog, words);
            KnownUserApp.commands.clear();
            KnownUserApp.pressShown(dialog, "OK");
            assertTrue(KnownUserApp.commands.toString(), KnownUserApp.waitFor(() -> KnownUserApp.commands.contains("login")));
        } finally { KnownUserApp.gateway.shutdown(); KnownUserApp.answers.clear(); BraderoApplication.getInstance().setActiveDialog(null); }
    }

    // The gateway is not connected to the server (the start's login is answered -32032, SCOPE_HOME_BOX_CONNECTION_NOT_ESTABLISHED):
    // the dialog says in words that the gateway is not reached.
    @Test
    public void aGatewayNotConnectedAtTheStartIsToldInWords() throws Exception {
        KnownUserApp.online();
        KnownUserApp.answers.put("login", "\"error\": {\"code\": -32032, \"message\": \"not connected\"}");
        try {
            android.view.View dialog = errorDialogOfTheStart("generic3");
            for (String words : new String[] {"Gateway not reached", "Your gateway cannot be reached. Please check that it is switched on and connected to the internet. (Error 99004)", "OK", "Connect locally"})
                KnownUserApp.shownWithText(dialog, words);
        } finally { KnownUserApp.gateway.shutdown(); KnownUserApp.answers.clear(); BraderoApplication.getInstance().setActiveDialog(null); }
    }

    // The gateway's answer to the start's login is not one the app can read (not a backend error): the generic error dialog
    // says so in words, and its Log in again logs the user out to the sign-in.
    @Test
    public void anUnreadableAnswerToTheStartsLoginIsToldInWordsAndItsLogInAgainSignsOut() throws Exception {
        KnownUserApp.online();
        KnownUserApp.answers.put("login", "\"result\": 5");
        try {
            android.view.View dialog = errorDialogOfTheStart("generic3");
            for (String words : new String[] {"Connection problem", "The connection to your gateway failed. Please try again later. (Error 99000)", "OK", "Log in again", "Connect locally"})
                KnownUserApp.shownWithText(dialog, words);
            while (Shadows.shadowOf(startScreen).getNextStartedActivity() != null) { } // (what the start opened before)
            KnownUserApp.pressShown(dialog, "Log in again");
            assertTrue("Log in again opens no sign-in", KnownUserApp.waitFor(() -> { Intent opened = Shadows.shadowOf(startScreen).getNextStartedActivity();
                return opened != null && de.meldalio.smarthomeb2c.commons.authentication.CredentialsScreenActivity.class.getName().equals(opened.getComponent().getClassName()); }));
        } finally { KnownUserApp.gateway.shutdown(); KnownUserApp.answers.clear(); BraderoApplication.getInstance().setActiveDialog(null); }
    }

    // A signed-out user signs in, but the back end's list of the user's gateways fails when the start signs in to the gateway
    // (and on the start's tries again): the start's dialog says in words that the gateway could not be found.
    @Test
    @Config(application = de.meldalio.smarthomeb2c.commons.LocalServicesApp.class)
    public void aSignInWhoseGatewayListFailsIsToldInWords() throws Exception {
        KnownUserApp.online();
        de.meldalio.smarthomeb2c.commons.LocalServicesApp.backend.setDispatcher(new okhttp3.mockwebserver.Dispatcher() {
            @Override public okhttp3.mockwebserver.MockResponse dispatch(okhttp3.mockwebserver.RecordedRequest r) { return new okhttp3.mockwebserver.MockResponse().setResponseCode(500); }
        });
        ((UserLoggedIn) KnownUserApp.provided("userLoggedInProvider")).clear(); // signed out: the start asks for the credentials
        try {
            StartScreenActivityRx screen = startScreen = Robolectric.buildActivity(StartScreenActivityRx.class).setup().get();
            Intent credentials = new Intent().putExtra("username_extra", "someone@example.org").putExtra("password_extra", "s3cret");
            Shadows.shadowOf(screen).receiveResult(Shadows.shadowOf(screen).getNextStartedActivityForResult().intent, android.app.Activity.RESULT_OK, credentials);
            for (String words : new String[] {"Gateway not found", "The app could not find your gateway. Please try again later. (Error 99011)", "OK", "Connect locally"})
                KnownUserApp.shownWithText(errorDialogOf("generic2"), words);
        } finally {
            KnownUserApp.gateway.shutdown(); de.meldalio.smarthomeb2c.commons.LocalServicesApp.backend.shutdown(); de.meldalio.smarthomeb2c.commons.LocalServicesApp.events.shutdown();
            BraderoApplication.getInstance().setActiveDialog(null);
        }
    }

    /** The start screen, opened by the user, until its error dialog under this tag shows: the dialog's window. */
    private android.view.View errorDialogOfTheStart(String tag) throws Exception {
        startScreen = Robolectric.buildActivity(StartScreenActivityRx.class).setup().get();
        return errorDialogOf(tag);
    }

    /** The opened start screen's error dialog under this tag, once it shows: the dialog's window. */
    private android.view.View errorDialogOf(String tag) throws Exception {
        StartScreenActivityRx screen = startScreen;
        assertTrue("no error dialog", KnownUserApp.waitFor(() -> screen.getSupportFragmentManager().findFragmentByTag(tag) != null));
        return ((androidx.fragment.app.DialogFragment) screen.getSupportFragmentManager().findFragmentByTag(tag)).getDialog().getWindow().getDecorView();
    }

    /** The start screen's presenter as the app's graph injects it into StartScreenActivityRx, started as its onCreate does; what it shows. */
    public static List<String> start() throws Exception {
        List<String> shown = Collections.synchronizedList(new ArrayList<>());
        StartScreenActivityRx screen = Robolectric.buildActivity(StartScreenActivityRx.class).get();
        BraderoApplication.getInstance().getAppComponent().injectStartScreenActivityRx(screen);
        StartScreenView view = (StartScreenView) Proxy.newProxyInstance(StartScreenPresenterTest.class.getClassLoader(), new Class<?>[]{StartScreenView.class},
                (p, m, a) -> { shown.add(m.getName() + (a == null ? "" : Arrays.toString(a))); return null; });
        screen.presenter.bindView(view);
        screen.presenter.initialize(false, false, false);
        for (int i = 0; i < 200 && shown.size() < 2; i++) { Thread.sleep(50); ShadowLooper.idleMainLooper(); }
        return new ArrayList<>(shown);
    }
}
