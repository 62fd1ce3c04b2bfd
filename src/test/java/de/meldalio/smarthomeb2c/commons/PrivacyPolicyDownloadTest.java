package de.meldalio.smarthomeb2c.commons;

import static de.meldalio.smarthomeb2c.commons.KnownUserApp.waitFor;
import static org.junit.Assert.*;

import android.app.DownloadManager; import android.content.Intent;
import app.di7.DaggerAppComponent; import app.resources.ResourceIds2;
import de.meldalio.smarthomeb2c.commons.featureflags.FeatureFlags;
import java.io.File; import java.nio.file.Files; import java.security.MessageDigest; import java.util.*;
import org.junit.Test; import org.junit.runner.RunWith;
import org.robolectric.Shadows; import org.robolectric.annotation.Config; import org.robolectric.shadows.*;

@RunWith(KnownUserApp.WithKeyStore.class)
@Config(application = PrivacyPolicyDownloadTest.PolicyApp.class)
public class PrivacyPolicyDownloadTest {

    private static final byte[] GERMAN = "the German policy".getBytes(), ENGLISH = "a damaged English policy".getBytes();

    /** The app whose flags announce policy 2.1.0 with the German archive's checksum, for a user who had accepted the old one. */
    public static class PolicyApp extends KnownUserApp {
        @Override DaggerAppComponent.AppComponentBuilder createAppComponentBuilder(FeatureFlagsConfig config) {
            config.preferencesProvider.putBoolean("data_privacy_settings_accepted_2021_05", true); // DataPrivacyConsent's key
            FeatureFlags flags = config.flags;
            Map<String, String> policy = Map.of("NewCX.remoteDataPrivacy.version", "2.1.0",
                    "NewCX.offlineDataPrivacy.checksum.de", sha256(GERMAN), "NewCX.offlineDataPrivacy.checksum.en", "expected-en");
            config.flags = new FeatureFlags() {
                @Override public boolean is(String f) { return flags.is(f); }
                @Override public String getString(String f) { return policy.containsKey(f) ? policy.get(f) : flags.getString(f); }
                @Override public double getDouble(String f) { return flags.getDouble(f); }
                @Override public boolean has(String f) { return flags.has(f); }
                @Override public Set<String> names() { return flags.names(); }
            };
            return super.createAppComponentBuilder(config);
        }
    }

    @Test
    public void aNewPolicyRevokesConsentAndOnlyADownloadWithTheExpectedChecksumIsInstalled() throws Exception {
        BraderoApplication app = BraderoApplication.getInstance();
        ShadowDownloadManager shadow = Shadows.shadowOf(app.getSystemService(DownloadManager.class));
        try {
            assertTrue(waitFor(() -> shadow.getRequestCount() == 2)); // the start's check asks for both languages
            assertFalse(app.connectivityChecker.isConsentAccepted()); // a new minor or major version takes the consent back
            File policy = new File(app.getFilesDir(), "privacyPolicy/" + app.getString(ResourceIds2.privacyPolicyFileName) + ".zip");

            complete(app, shadow, download(shadow, "de"), GERMAN); // the German archive is as the flags announce it
            assertTrue(waitFor(() -> policy.exists()));
            assertArrayEquals(GERMAN, Files.readAllBytes(policy.toPath()));
            assertEquals(sha256(GERMAN), app.getAppComponent().getPreferencesProvider().getString("remote.privacy.policy.checksum.de", ""));
            File downloaded = new File(Shadows.shadowOf(shadow.getRequest(download(shadow, "de"))).getDestination().getPath());
            assertFalse(downloaded.exists()); // the download is cleared away

            complete(app, shadow, download(shadow, "en"), ENGLISH); // the English one was damaged: not installed, the German one stays
            assertTrue(waitFor(() -> !downloaded.exists()));
            assertArrayEquals(GERMAN, Files.readAllBytes(policy.toPath()));
            assertEquals("", app.getAppComponent().getPreferencesProvider().getString("remote.privacy.policy.checksum.en", ""));

            app.connectivityChecker.acceptConsent();
            app.startupHelper.get().checkForUpdate(); // the next check fetches only the English one again, consent stays
            assertEquals(3, shadow.getRequestCount());
            assertTrue(download(shadow, "en") > download(shadow, "de"));
            assertTrue(app.connectivityChecker.isConsentAccepted());
        } finally { KnownUserApp.gateway.shutdown(); }
    }

    /** The download manager has stored the file of download id and reports it done, as the system does. */
    private static void complete(BraderoApplication app, ShadowDownloadManager shadow, long id, byte[] content) throws Exception {
        ShadowDownloadManager.ShadowRequest request = Shadows.shadowOf(shadow.getRequest(id));
        File file = new File(request.getDestination().getPath()); file.getParentFile().mkdirs(); Files.write(file.toPath(), content);
        request.setStatus(DownloadManager.STATUS_SUCCESSFUL);
        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
    }

    /** The id of the latest download of the policy in this language (the download manager counts ids from 0). */
    private static long download(ShadowDownloadManager shadow, String language) {
        long found = -1;
        for (long id = 0; id < shadow.getRequestCount(); id++) {
            if (Shadows.shadowOf(shadow.getRequest(id)).getUri().toString().endsWith("/" + language)) found = id;
        }
        return found;
    }

    private static String sha256(byte[] content) {
        try { return Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-256").digest(content)); } catch (Exception e) { throw new IllegalStateException(e); }
    }
}
