package de.meldalio.smarthomeb2c.voices.converstation;

import static de.meldalio.smarthomeb2c.commons.KnownUserApp.*;
import static org.junit.Assert.*;

import app.resources.ResourceIds;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import de.meldalio.smarthomeb2c.R;
import de.meldalio.smarthomeb2c.commons.*;
import de.meldalio.smarthomeb2c.commons.ui.MainMenuActivity;
import de.meldalio.smarthomeb2c.navigation.MoreScreensFragment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** The voice settings, as More -> Settings -> Voice opens them. */
@RunWith(KnownUserApp.WithKeyStore.class)
@Config(application = VoiceApp.class)
public class VoiceSettingsTest {

    // More -> Settings -> Voice, signed in to the voice assistant, on a phone turned on its side: the screen scrolls to its "Logout",
    // and a tap on it signs out at the back end.
    @Test @Config(qualifiers = "land")
    public void theVoiceSettingsLogoutIsShownAndATapOnItSignsOut() throws Exception {
        online();
        try {
            token.TokenStore.INSTANCE.saveTokens("v0ice", "v0ice-r3fr3sh"); // signed in to the voice assistant before
            MainMenuActivity main = openVoiceSettings();
            android.view.View settings = main.getSupportFragmentManager().findFragmentByTag("VoiceSettings").getView();
            tapWhereShown(scrolledOnScreen(shownWithText(settings, main.getString(R.string.logout)), "the settings' Logout can't be scrolled onto the screen"));
            assertTrue(VoiceApp.heard.toString(), waitFor(() -> VoiceApp.heard.stream().anyMatch(r -> r.startsWith("DELETE /cvi/skillregistry/"))));
        } finally {
            token.TokenStore.INSTANCE.clearTokens();
            VoiceApp.stop();
        }
    }

    // The voice settings' toolbar shows its back button, and a tap on it closes the screen.
    @Test
    public void theVoiceSettingsBackButtonClosesTheScreen() throws Exception {
        online();
        try {
            token.TokenStore.INSTANCE.saveTokens("v0ice", "v0ice-r3fr3sh");
            MainMenuActivity main = openVoiceSettings();
            androidx.appcompat.widget.Toolbar toolbar = main.getSupportFragmentManager().findFragmentByTag("VoiceSettings").getView().findViewById(R.id.privacyToolbar);
            tapBackButton(toolbar, "the toolbar shows no back button");
            assertTrue(waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("VoiceSettings") == null));
        } finally {
            token.TokenStore.INSTANCE.clearTokens();
            VoiceApp.stop();
        }
    }

    // More -> Settings -> Data privacy with the voice assistant on: the screen shows the back end's voice-data agreement (Listen), and a
    // tap on its switch saves the agreement at the back end.
    @Test
    public void theDataPrivacyScreenShowsTheVoiceAgreementAndItsSwitchSavesIt() throws Exception {
        online();
        try {
            token.TokenStore.INSTANCE.saveTokens("v0ice", "v0ice-r3fr3sh");
            VoiceApp.answers.put("/user/api/v1/tnc/agreement", new okhttp3.mockwebserver.MockResponse().setBody(VoiceTabConversationTest.AGREEMENTS));
            android.view.View privacy = openDataPrivacy();
            assertTrue(texts(privacy), waitFor(() -> texts(privacy).contains("Listen")));
            ((android.view.View) shownWithText(privacy, "Listen").getParent()).findViewById(R.id.privacy_toggle).performClick();
            assertTrue(VoiceApp.heard.toString(), waitFor(() -> VoiceApp.heard.stream().anyMatch(r -> r.contains("listenVoice") && r.contains("true"))));
        } finally {
            token.TokenStore.INSTANCE.clearTokens();
            VoiceApp.stop();
        }
    }

    // More -> Settings -> Data privacy, the back end's voice-data agreement being a single sentence ("Allow audio."): the screen
    // shows the agreement's name and its sentence.
    @Test
    public void aOneSentenceVoiceAgreementShowsOnTheDataPrivacyScreen() throws Exception {
        online();
        try {
            token.TokenStore.INSTANCE.saveTokens("v0ice", "v0ice-r3fr3sh");
            VoiceApp.answers.put("/user/api/v1/tnc/agreement", new okhttp3.mockwebserver.MockResponse()
                    .setBody(VoiceTabConversationTest.AGREEMENTS.replace("Allow audio. Kept briefly.", "Allow audio.")));
            android.view.View privacy = openDataPrivacy();
            assertTrue(texts(privacy), waitFor(() -> texts(privacy).contains("|Listen|Allow audio.|")));
        } finally {
            token.TokenStore.INSTANCE.clearTokens();
            VoiceApp.stop();
        }
    }

    /** Starts the app signed in and opens More -> Settings -> Data privacy; the data privacy screen's view. */
    private static android.view.View openDataPrivacy() throws Exception {
        MainMenuActivity main = VoiceTabConversationTest.mainMenu();
        ((BottomNavigationView) main.findViewById(ResourceIds.bottom_navigation)).setSelectedItemId(ResourceIds.nav_more);
        ShadowLooper.idleMainLooper();
        pressShown(main.getSupportFragmentManager().findFragmentByTag("tag_more_screens_fragment").getView(), "Settings");
        pressShown(main.getSupportFragmentManager().findFragmentByTag("settings_menu_fragment").getView(), main.getString(R.string.dataPrivacyTitle));
        return RemoteControlTab.shown(de.meldalio.smarthomeb2c.commons.dataPrivacy.DataPrivacyInAppFragment.class, main.getSupportFragmentManager()).getView();
    }

    /** Starts the app signed in to the voice assistant and opens More -> Settings -> Voice; the main menu showing it. */
    private static MainMenuActivity openVoiceSettings() throws Exception {
        MainMenuActivity main = VoiceTabConversationTest.mainMenu();
        ((BottomNavigationView) main.findViewById(ResourceIds.bottom_navigation)).setSelectedItemId(ResourceIds.nav_more);
        ShadowLooper.idleMainLooper();
        ((MoreScreensFragment) main.getSupportFragmentManager().findFragmentByTag("tag_more_screens_fragment")).binding.settingsMenuItem.performClick();
        ShadowLooper.idleMainLooper();
        openClickDebouncer();
        Thread.sleep(200); // AppScreenNavigator drops a tap that comes within 200 ms of the one before
        main.getSupportFragmentManager().findFragmentByTag("settings_menu_fragment").getView().findViewById(R.id.container10).performClick();
        ShadowLooper.idleMainLooper();
        return main;
    }
}
