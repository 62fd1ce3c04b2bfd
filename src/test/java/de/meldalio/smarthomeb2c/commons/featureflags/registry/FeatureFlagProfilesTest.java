/*
 * Checks the two sources that change feature flags on top of an upstream set.
 * HierarchicalFeatureFlagSwitcher reads profile files ending in .ff from the app's external
 * Downloads folder. A chosen profile's values override the upstream ones and stay chosen across
 * switcher instances until its file is deleted. ServerBasedFeatureFlags fetches a JSON config from
 * the URL template in featureflags.remote.url and merges it into the flags. It keeps the body and
 * the ETag in the app's preferences, where a later 404 resets them. The server tests run against a
 * local MockWebServer.
 */
package de.meldalio.smarthomeb2c.commons.featureflags.registry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Environment;

import app.preferences.SmartHomePreferencesFactory;

import de.meldalio.smarthomeb2c.commons.featureflags.FeatureFlags;
import de.meldalio.smarthomeb2c.commons.preference.PreferencesProvider;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
// The manifest's BraderoApplication is not in the build yet (build-excludes.txt): a plain Application hosts this test.
@Config(application = android.app.Application.class)
public class FeatureFlagProfilesTest {

    /**
     * Robolectric's application context, whose files directory holds the profile files and whose
     * preferences hold the server state.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void aDownloadedProfileOverridesTheFlagsAndStaysChosenUntilItIsGone() throws Exception {
        // The flags a profile falls back to for every key it does not set, such as endpoint.event
        // here.
        InMemoryFeatureFlags upstream = new InMemoryFeatureFlags();
        upstream.put("endpoint.rpc", "https://rpc");
        upstream.put("endpoint.event", "wss://event");
        // where SplashScreenActivity copies a flag file that the user opens
        File downloads = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        downloads.mkdirs();
        File profile = new File(downloads, "qa.ff");
        // A JSON array of profiles, each with a name, a parent and string values; "true" as a
        // string is still read by is() as true.
        Files.write(profile.toPath(), ("[{\"name\": \"QA\", \"parent\": \"PRODUCTION\", \"values\": "
                + "{\"endpoint.rpc\": \"https://rpc-qa\", \"QA.http.logging\": \"true\"}}]").getBytes(StandardCharsets.UTF_8));

        // Until switchTo is called, the switcher reports PRODUCTION.
        HierarchicalFeatureFlagSwitcher switcher = new HierarchicalFeatureFlagSwitcher(upstream, context);
        assertEquals("PRODUCTION", switcher.getCurrentProfile());
        switcher.switchTo("QA");
        FeatureFlags flags = switcher.getFeatureFlags();
        assertEquals("https://rpc-qa", flags.getString("endpoint.rpc"));
        assertEquals("wss://event", flags.getString("endpoint.event"));
        assertTrue(flags.is("QA.http.logging"));

        // A new switcher on the same context still reports QA, so the choice outlives the instance
        // that made it.
        assertEquals("QA", new HierarchicalFeatureFlagSwitcher(upstream, context).getCurrentProfile());
        // With the file gone, the next switcher goes back to PRODUCTION and to the upstream
        // endpoint.
        profile.delete();
        HierarchicalFeatureFlagSwitcher restarted = new HierarchicalFeatureFlagSwitcher(upstream, context);
        assertEquals("PRODUCTION", restarted.getCurrentProfile());
        assertEquals("https://rpc", restarted.getFeatureFlags().getString("endpoint.rpc"));
    }

    // A downloaded profile whose parent no file defines is chosen in the profile switch: its own flags apply over the upstream ones.
    @Test
    public void aProfileWhoseParentIsNotLoadedCanBeChosen() throws Exception {
        InMemoryFeatureFlags upstream = new InMemoryFeatureFlags();
        upstream.put("endpoint.event", "wss://event");
        File downloads = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        downloads.mkdirs();
        File profile = new File(downloads, "dev.ff");
        // No loaded file defines STAGING, the parent named here.
        Files.write(profile.toPath(), "[{\"name\": \"DEV\", \"parent\": \"STAGING\", \"values\": {\"endpoint.rpc\": \"https://rpc-dev\"}}]"
                .getBytes(StandardCharsets.UTF_8));
        // The finally block deletes dev.ff so the file does not outlast this test.
        try {
            HierarchicalFeatureFlagSwitcher switcher = new HierarchicalFeatureFlagSwitcher(upstream, context);
            switcher.switchTo("DEV");
            assertEquals("https://rpc-dev", switcher.getFeatureFlags().getString("endpoint.rpc"));
            assertEquals("wss://event", switcher.getFeatureFlags().getString("endpoint.event"));
        } finally {
            profile.delete();
        }
    }

    // On first start the app loads the server's flags (as AppSignatureFlagsProvider does), one a whole number: it reads 1.0 and the others apply too.
    @Test
    public void aWholeNumberInTheServerFlagsIsReadAsANumber() throws Exception {
        // The server answers queued responses in order, and try-with-resources shuts it down.
        try (MockWebServer server = new MockWebServer()) {
            server.enqueue(new MockResponse().setHeader("ETag", "\"v1\"")
                    .setBody("{\"analytics.countly.percentage\": 1, \"endpoint.event\": \"wss://event-server\"}"));
            InMemoryFeatureFlags flags = new InMemoryFeatureFlags();
            // The template has two %s; the request path shows the first filled with the stage name
            // PROD in lower case and the second with 6.7.8.
            flags.put("featureflags.remote.url", server.url("/") + "feature-flags/%s/%s/config-android.json"); // as featureflags.json sets it
            new ServerBasedFeatureFlags(SmartHomePreferencesFactory.newInstance(context)).applyTo(flags, FeatureFlagParser.Stage.PRODUCTION, "PROD");

            assertEquals("/feature-flags/prod/6.7.8/config-android.json", server.takeRequest().getPath());
            // The JSON number 1 is read back as the double 1.0.
            assertEquals(1.0, flags.getDouble("analytics.countly.percentage"), 0.0);
            assertEquals("wss://event-server", flags.getString("endpoint.event"));
        }
    }

    // The server's config is taken away: on the next blocking load its 404 resets the stored config and its ETag.
    @Test
    public void aConfigGoneFromTheServerIsForgotten() throws Exception {
        try (MockWebServer server = new MockWebServer()) {
            // The first load gets a body with ETag "v1"; the second request is answered with 404.
            server.enqueue(new MockResponse().setHeader("ETag", "\"v1\"").setBody("{\"endpoint.event\": \"wss://event-server\"}"));
            server.enqueue(new MockResponse().setResponseCode(404));
            InMemoryFeatureFlags flags = new InMemoryFeatureFlags();
            flags.put("featureflags.remote.url", server.url("/") + "%s/%s");
            PreferencesProvider preferences = SmartHomePreferencesFactory.newInstance(context);
            ServerBasedFeatureFlags serverFlags = new ServerBasedFeatureFlags(preferences);
            serverFlags.applyTo(flags, FeatureFlagParser.Stage.PRODUCTION, "PROD");
            // Makes the following applyTo contact the server again, as the second request taken
            // below shows.
            serverFlags.readOnNextStart();
            serverFlags.applyTo(flags, FeatureFlagParser.Stage.PRODUCTION, "PROD");

            // The first request is discarded; the second must carry the stored ETag as
            // If-None-Match.
            server.takeRequest();
            assertEquals("\"v1\"", server.takeRequest().getHeader("If-None-Match"));
            // After the 404 the stored value is reset to an empty JSON object and the ETag key is
            // removed.
            assertEquals("{}", preferences.getString("ServerBasedFeatureFlags.value", null));
            assertNull(preferences.getString("ServerBasedFeatureFlags.etag", null));
        }
    }
}
