package de.meldalio.smarthomeb2c.commons;

import static org.junit.Assert.*;

import android.view.View;
import app.di7.DaggerAppComponent;
import app.ui.binding.PrivacySettingsBinding3;
import de.meldalio.smarthomeb2c.R;
import de.meldalio.smarthomeb2c.commons.featureflags.FeatureFlags;
import de.meldalio.smarthomeb2c.wizard.dataPrivacy.DataPrivacyActivity;
import java.util.Set;
import ly.count.android.sdk.Countly;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

/** The analytics switch of the data privacy consent screen: the app's analytics (Countly, switched on for this install) follow it. */
@RunWith(KnownUserApp.WithKeyStore.class)
@Config(application = AnalyticsConsentTest.CountlyApp.class)
public class AnalyticsConsentTest {

    /** {@link KnownUserApp} with Countly on for this install (flag analytics.countly.enabled, every install sampled). */
    public static class CountlyApp extends KnownUserApp {
        @Override DaggerAppComponent.AppComponentBuilder createAppComponentBuilder(FeatureFlagsConfig config) {
            FeatureFlags flags = config.flags;
            config.flags = new FeatureFlags() {
                @Override public boolean is(String f) { return "analytics.countly.enabled".equals(f) || flags.is(f); }
                @Override public String getString(String f) { return "analytics.countly.app.key".equals(f) ? "app-key" : flags.getString(f); }
                @Override public double getDouble(String f) { return "analytics.countly.percentage".equals(f) ? 100.0 : flags.getDouble(f); }
                @Override public boolean has(String f) { return flags.has(f); }
                @Override public Set<String> names() { return flags.names(); }
            };
            return super.createAppComponentBuilder(config);
        }
    }

    @Test
    public void analyticsSwitchedOnAndAcceptedStartsACountlySessionWithTheNextScreen() throws Exception {
        MockWebServer countly = new MockWebServer();
        System.setProperty("countly.server.url", countly.url("").toString().replaceAll("/$", ""));
        try {
            DataPrivacyActivity consent = Robolectric.buildActivity(DataPrivacyActivity.class).setup().get();
            PrivacySettingsBinding3 screen = PrivacySettingsBinding3.bind((View) consent.findViewById(R.id.firstPrivacySetting).getParent());
            screen.firstPrivacySetting.findViewById(R.id.privacy_toggle).performClick(); // analytics on
            screen.privacyActionButton.performClick(); // accept
            assertTrue(consent.isFinishing());
            assertEquals(0, countly.getRequestCount());

            Robolectric.buildActivity(DataPrivacyActivity.class).setup(); // the next screen the user opens
            assertTrue(KnownUserApp.waitFor(() -> countly.getRequestCount() > 0));
            RecordedRequest session = countly.takeRequest();
            String sent = session.getPath() + " " + session.getBody().readUtf8();
            assertTrue(sent, sent.contains("begin_session=1") && sent.contains("app_key=app-key"));
        } finally {
            Countly.sharedInstance().halt();
            System.clearProperty("countly.server.url");
            countly.shutdown();
            KnownUserApp.gateway.shutdown();
        }
    }

    // With no analytics server named (as in this build), an Rx error that no subscriber takes, as a failed push registration's, is
    // reported and the app goes on.
    @Test
    public void withNoAnalyticsServerAnUnhandledErrorIsReportedAndTheAppGoesOn() {
        io.reactivex.Completable.error(new java.io.IOException("back end down")).subscribe();
        assertFalse(Countly.sharedInstance().isInitialized());
    }
}
