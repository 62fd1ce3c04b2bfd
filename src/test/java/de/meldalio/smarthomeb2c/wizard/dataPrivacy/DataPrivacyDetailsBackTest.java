/*
 * Drives the data-privacy consent activity under Robolectric. The first test switches the
 * analytics toggle on, opens the details page, goes back and accepts, then reads the stored
 * analytics preference. The second taps the setting's info icon and checks that the long
 * description shows. Every view is looked up again through screen(), which binds to the parent of
 * firstPrivacySetting, so each lookup sees the layout present after a page change. Each test shuts
 * the KnownUserApp gateway in finally, so it is shut even when an assertion fails.
 */
package de.meldalio.smarthomeb2c.wizard.dataPrivacy;

import static org.junit.Assert.*;

import android.view.View;
import android.widget.CompoundButton;
import app.dataprivacy.AnalyticsPreference;
import app.ui.binding.PrivacySettingsBinding3;
import de.meldalio.smarthomeb2c.R;
import de.meldalio.smarthomeb2c.commons.KnownUserApp;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** The consent page's analytics choice survives a look at the details page and back. */
@RunWith(KnownUserApp.WithKeyStore.class)
@Config(application = KnownUserApp.class)
public class DataPrivacyDetailsBackTest {

    @Test
    public void analyticsSwitchedOnStaysOnAfterTheDetailsAndBackAndIsAcceptedSo() throws Exception {
        try {
            DataPrivacyActivity consent = Robolectric.buildActivity(DataPrivacyActivity.class).setup().get();
            screen(consent).firstPrivacySetting.findViewById(R.id.privacy_toggle).performClick(); // analytics on
            screen(consent).privacyInfoText.performClick(); // more: the details page
            // Runs whatever the click queued on the main looper, so the text checked next belongs
            // to the page that is now shown.
            ShadowLooper.idleMainLooper();
            // The details page is recognised by privacyInfoText ending in the R.string.privacy
            // text.
            assertTrue(screen(consent).privacyInfoText.getText().toString().endsWith(consent.getString(R.string.privacy)));
            consent.onBackPressed(); // back to the consent page
            ShadowLooper.idleMainLooper();
            // A checked toggle after back shows the choice made before the details page was kept.
            assertTrue(((CompoundButton) screen(consent).firstPrivacySetting.findViewById(R.id.privacy_toggle)).isChecked());
            screen(consent).privacyActionButton.performClick(); // accept
            // blockingFirst takes the preference's first emitted value, which is the state stored
            // by the accept.
            assertTrue(((AnalyticsPreference) KnownUserApp.provided("analyticsPreferenceProvider")).observeEnabled().blockingFirst());
        } finally { KnownUserApp.gateway.shutdown(); }
    }

    // The consent page: a tap on the analytics setting's info icon, where it shows, opens the setting's long description.
    @Test
    public void theInfoIconTappedOpensTheSettingsLongDescription() throws Exception {
        try {
            DataPrivacyActivity consent = Robolectric.buildActivity(DataPrivacyActivity.class).setup().get();
            KnownUserApp.tapWhereShown(screen(consent).firstPrivacySetting.findViewById(R.id.privacy_icon));
            assertTrue(screen(consent).firstPrivacySetting.findViewById(R.id.privacy_footer_text).isShown());
        } finally { KnownUserApp.gateway.shutdown(); }
    }

    /**
     * Binds afresh on each call instead of holding a binding, so each lookup uses the views
     * present at that moment.
     */
    private static PrivacySettingsBinding3 screen(DataPrivacyActivity consent) {
        return PrivacySettingsBinding3.bind((View) consent.findViewById(R.id.firstPrivacySetting).getParent());
    }
}
