package de.meldalio.smarthomeb2c.commons.fragment;

import static de.meldalio.smarthomeb2c.commons.KnownUserApp.texts;
import static org.junit.Assert.*;

import android.content.Intent;
import android.widget.CompoundButton;
import androidx.fragment.app.FragmentManager;
import app.resources.ResourceIds;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import de.meldalio.smarthomeb2c.R;
import de.meldalio.smarthomeb2c.commons.KnownUserApp;
import de.meldalio.smarthomeb2c.commons.authentication.local.AwayFromTheLanTest;
import com.bradero.client.LocalServiceGatewayConnection;
import com.bradero.client.android.storage.SecurePersistentTokenStorage;
import de.meldalio.networking.MobileClient;
import de.meldalio.smarthome.gwcomm.entities.OAuth2Token;
import de.meldalio.smarthomeb2c.commons.ui.MainMenuActivity;
import de.meldalio.smarthomeb2c.navigation.MoreScreensFragment;
import de.meldalio.smarthomeb2c.openid.localaccess.ActivateLocalAccessActivity;
import org.junit.Test; import org.junit.runner.RunWith;
import org.robolectric.*; import org.robolectric.annotation.Config; import org.robolectric.shadows.*;

@RunWith(KnownUserApp.WithKeyStore.class)
@Config(application = KnownUserApp.class)
public class NetworkSettingsSwitchTest {

    // Settings -> Network: on the remote connection the local-access switch shows off; switching it on while the gateway is reachable
    // remotely leads to the local access activation, and the switch stays off until that is done. The screen's back button closes it.
    @Test
    public void theLocalSwitchShowsTheRemoteConnectionAndSwitchingItOnLeadsToLocalAccessActivationAndTheBackButtonClosesIt() throws Exception {
        KnownUserApp.online();
        KnownUserApp.openClickDebouncer();
        try {
            MainMenuActivity main = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
            FragmentManager screens = main.getSupportFragmentManager();
            android.view.View network = networkSettings(main);
            KnownUserApp.shownWithText(network, "Local access");
            CompoundButton local = network.findViewById(R.id.local).findViewById(R.id.switch_toggle);
            assertTrue(local.isShown());
            assertFalse(local.isChecked()); // the app reaches the gateway remotely

            while (Shadows.shadowOf(main).getNextStartedActivity() != null) { } // the main menu's own start-up requests
            local.performClick();
            ShadowLooper.idleMainLooper();
            Intent next = Shadows.shadowOf(main).getNextStartedActivity();
            assertEquals(ActivateLocalAccessActivity.class.getName(), next.getComponent().getClassName());
            assertFalse(local.isChecked());
            KnownUserApp.tapBackButton(network.findViewById(R.id.toolbar), "the network settings show no back button");
            assertTrue(KnownUserApp.waitFor(() -> screens.findFragmentByTag("tag_network_settings_fragment") == null));
        } finally {
            KnownUserApp.gateway.shutdown();
        }
    }

    // Settings -> Network on the phone's local connection (its gateway found on the home network with its local token, the phone offline):
    // switching local access off needs the internet, so the switch stays on and a dialog says why in words, with its OK.
    @Test
    public void offlineSwitchingLocalAccessOffKeepsItOnAndTheDialogSaysWhy() throws Exception {
        KnownUserApp.online();
        MobileClient client = (MobileClient) KnownUserApp.provided("mobileClientProvider");
        AwayFromTheLanTest.searchOnTheLan(client, (LocalServiceGatewayConnection) java.lang.reflect.Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{LocalServiceGatewayConnection.class}, (proxy, method, args) -> method.getName().equals("isAuthorized") ? true
                        : method.getName().equals("getAddrAsString") ? "127.0.0.1" : method.getReturnType() == boolean.class ? false : null));
        ((SecurePersistentTokenStorage) KnownUserApp.provided("securePersistentTokenStorageProvider"))
                .storeToken("LOCAL", new OAuth2Token("l0c4l", "r", new java.util.Date(System.currentTimeMillis() + 3_600_000)));
        try {
            MainMenuActivity main = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
            android.view.View network = networkSettings(main);
            android.net.ConnectivityManager phone = main.getSystemService(android.net.ConnectivityManager.class); // offline: no validated network
            Shadows.shadowOf(phone).setNetworkCapabilities(phone.getActiveNetwork(), ShadowNetworkCapabilities.newInstance());
            CompoundButton local = network.findViewById(R.id.local).findViewById(R.id.switch_toggle);
            local.performClick(); // on: the gateway on the home network
            assertTrue(KnownUserApp.waitFor(() -> client.getServiceGatewayConnection() instanceof LocalServiceGatewayConnection));
            local.performClick(); // off
            assertTrue(KnownUserApp.waitFor(() -> ShadowDialog.getLatestDialog() instanceof androidx.appcompat.app.AlertDialog));
            for (String words : new String[] {"Connection problems", "Your gateway cannot be reached over the internet. Please check your phone's internet connection and try again.", "OK"})
                KnownUserApp.shownWithText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), words);
            assertTrue(local.isChecked());
        } finally {
            KnownUserApp.gateway.shutdown();
        }
    }

    // The local access screen that the switch leads to, on a phone whose box does not answer on the home network: it shows the
    // connection error (its title in words), and the box password typed and Connect tapped go to the box, which refuses them here (the field's error).
    @Test
    public void theLocalAccessScreensConnectHandsTheTypedPasswordToTheBox() throws Exception {
        KnownUserApp.online();
        try {
            ActivateLocalAccessActivity local = Robolectric.buildActivity(ActivateLocalAccessActivity.class).setup().get();
            android.view.View screen = local.findViewById(android.R.id.content);
            assertTrue(texts(screen), KnownUserApp.waitFor(() -> texts(screen).contains(local.getString(R.string.connectionErrorTitle))));
            KnownUserApp.shownWithText(screen, "Connection error");
            android.widget.TextView password = local.findViewById(R.id.input);
            password.setText("box-pass");
            KnownUserApp.tapWhereShown(screen, local.getString(R.string.local_access_connect));
            assertTrue(texts(screen), KnownUserApp.waitFor(() -> local.getString(R.string.authorizationError).equals(String.valueOf(password.getError()))));
            assertFalse(local.isFinishing());
        } finally {
            KnownUserApp.gateway.shutdown();
        }
    }

    /** Settings -> Network, opened from the main menu's More tab: the network settings' screen. */
    private static android.view.View networkSettings(MainMenuActivity main) throws Exception {
        FragmentManager screens = main.getSupportFragmentManager();
        KnownUserApp.openClickDebouncer();
        ((BottomNavigationView) main.findViewById(ResourceIds.bottom_navigation)).setSelectedItemId(ResourceIds.nav_more);
        ShadowLooper.idleMainLooper();
        ((MoreScreensFragment) screens.findFragmentByTag("tag_more_screens_fragment")).binding.settingsMenuItem.performClick();
        ShadowLooper.idleMainLooper();
        KnownUserApp.openClickDebouncer();
        KnownUserApp.press(screens.findFragmentByTag("settings_menu_fragment").getView().findViewById(R.id.container6));
        return screens.findFragmentByTag("tag_network_settings_fragment").getView();
    }
}
