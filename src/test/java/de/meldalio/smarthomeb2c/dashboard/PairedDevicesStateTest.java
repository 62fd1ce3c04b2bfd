package de.meldalio.smarthomeb2c.dashboard;

import static de.meldalio.smarthomeb2c.commons.KnownUserApp.waitFor;
import static org.junit.Assert.*;

import de.meldalio.smarthomeb2c.commons.KnownUserApp;
import de.meldalio.smarthomeb2c.commons.fragment.PairingWizardFragment; import de.meldalio.smarthomeb2c.commons.ui.MainMenuActivity;
import de.meldalio.smarthomeb2c.startup.StartScreenActivityRx;
import org.junit.Test; import org.junit.runner.RunWith;
import org.robolectric.Robolectric; import org.robolectric.annotation.Config;

@RunWith(KnownUserApp.WithKeyStore.class)
@Config(application = KnownUserApp.class)
public class PairedDevicesStateTest {

    // The dashboard and the favourites editor show their empty-state buttons from HasBoxDevices' paired state, which the
    // dashboard read sets from the gateway's devicesPaired: the instance the app's graph hands those screens must hear it.
    @Test
    public void theScreensHearThatTheGatewayHasPairedDevices() throws Exception {
        HasBoxDevices shown = (HasBoxDevices) KnownUserApp.provided("hasBoxDevicesProvider"); // as the screens are injected
        KnownUserApp.online();
        KnownUserApp.roomsFromGateway("[]"); // (clears the app-wide dashboard caches)
        KnownUserApp.dashboardFromGateway("{\"freemium\": false, \"securityVerticalEnabled\": false}");
        KnownUserApp.answers.computeIfPresent("getDashboardInfo", (k, v) -> v.replace("\"devicesPaired\": false", "\"devicesPaired\": true"));
        try {
            Robolectric.buildActivity(StartScreenActivityRx.class).setup(); // the start logs in and reads the dashboard
            assertTrue(waitFor(() -> KnownUserApp.commands.contains("getDashboardInfo") && shown.hasDevicesPaired()));
            assertTrue("paired state never reached the screens' instance", waitFor(() -> Boolean.TRUE.equals(shown.getPairedState().getValue())));
        } finally {
            KnownUserApp.answers.clear();
            KnownUserApp.gateway.shutdown();
        }
    }

    // With paired devices and no favourite yet, the dashboard's empty favourites card offers its button, Add favorites, which, tapped
    // where it shows, opens the choice of favourites.
    @Test
    public void withPairedDevicesTheEmptyFavouritesCardsButtonOpensTheChoiceOfFavourites() throws Exception {
        try {
            MainMenuActivity main = dashboardWithoutFavourites(true);
            tapOnTheDashboard(main, "Add favorites");
            assertNotNull(main.getSupportFragmentManager().findFragmentByTag("tag_edit_favorites_dashboard"));
        } finally { KnownUserApp.answers.clear(); KnownUserApp.gateway.shutdown(); }
    }

    // Without paired devices, the dashboard's empty favourites card offers the pairing, whose button, Pair a device, tapped where it
    // shows, opens the pairing wizard.
    @Test
    public void withoutPairedDevicesTheEmptyFavouritesCardsButtonOpensThePairingWizard() throws Exception {
        try {
            MainMenuActivity main = dashboardWithoutFavourites(false);
            tapOnTheDashboard(main, "Pair a device");
            de.meldalio.smarthomeb2c.commons.RemoteControlTab.shown(PairingWizardFragment.class, main.getSupportFragmentManager());
        } finally {
            de.meldalio.smarthomeb2c.commons.view.dialog.DialogHelperFactory.newDialogHelper().dismissDialog();
            KnownUserApp.answers.clear(); KnownUserApp.gateway.shutdown(); }
    }

    // Without paired devices, the empty favourites card's second button, Can't pair a device?, tapped where it shows, asks first, in
    // words, with Cancel and Learn more; its confirm opens the page on a home without pairing in the phone's browser.
    @Test
    public void withoutPairedDevicesTheEmptyFavouritesCardsSecondButtonConfirmedOpensItsPageInTheBrowser() throws Exception {
        try {
            MainMenuActivity main = dashboardWithoutFavourites(false);
            assertEquals(main.getString(de.meldalio.smarthomeb2c.R.string.no_pairing_link), KnownUserApp.pageInTheBrowserAfter(() -> {
                tapOnTheDashboard(main, "Can't pair a device?");
                android.view.View asked = org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView();
                assertTrue(KnownUserApp.texts(asked), KnownUserApp.texts(asked).matches("(?s).*\\|No pairing possible\\. Upgrade to Premium to keep using all features\\.\\|.*\\|Cancel\\|.*Learn more\\|.*")); }));
        } finally { KnownUserApp.answers.clear(); KnownUserApp.gateway.shutdown(); }
    }

    /** The signed-in app's dashboard, once the gateway said whether it has paired devices (with them, its thermostat Heater). */
    private static MainMenuActivity dashboardWithoutFavourites(boolean paired) throws Exception {
        HasBoxDevices shown = (HasBoxDevices) KnownUserApp.provided("hasBoxDevicesProvider");
        KnownUserApp.online();
        KnownUserApp.roomsFromGateway(!paired ? "[]" : "[{\"result\": {\"r1\": {\"uuid\": \"r1\", \"name\": \"Living\", \"devices\": {"
                + "\"t1\": {\"type\": \"thermo\", \"uuid\": \"t1\", \"name\": \"Heater\", \"status\": \"online\", \"temperature\": \"20.5\"}}}}}, {\"result\": []}]");
        KnownUserApp.dashboardFromGateway("{\"freemium\": false, \"securityVerticalEnabled\": false}");
        KnownUserApp.answers.computeIfPresent("getDashboardInfo", (k, v) -> v.replace("\"devicesPaired\": false", "\"devicesPaired\": " + paired));
        Robolectric.buildActivity(StartScreenActivityRx.class).setup();
        MainMenuActivity main = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
        assertTrue(waitFor(() -> Boolean.valueOf(paired).equals(shown.getPairedState().getValue())));
        KnownUserApp.openClickDebouncer();
        return main;
    }

    /** Taps where the dashboard shows this text, scrolled to as the user scrolls. */
    private static void tapOnTheDashboard(MainMenuActivity main, String text) {
        android.view.View dashboard = main.getSupportFragmentManager().findFragmentByTag("tag_new_dashboard_fragment").getView();
        KnownUserApp.tapWhereShown(KnownUserApp.scrolledOnScreen(KnownUserApp.shownWithText(dashboard, text), "the dashboard's " + text + " does not show"));
    }
}
