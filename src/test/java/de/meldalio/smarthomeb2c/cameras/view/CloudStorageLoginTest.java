/*
 * Drives the cloud storage login in Robolectric under CloudStorageApp, whose mock server answers
 * the cloud requests. The first test opens the login preview through the app's navigator, presses
 * Log in and feeds the web page a redirect carrying a code. It then checks the four token requests
 * in order, the signed-in session, and the recording properties sent to the gateway. The second
 * test reloads the app's cloud settings with two scopes and checks how the login page's address
 * carries them. A private helper searches a view tree for the WebView.
 */
package de.meldalio.smarthomeb2c.cameras.view;

import static org.junit.Assert.*;

import android.net.Uri; import android.view.*; import android.webkit.WebView;
import androidx.fragment.app.*;
import app.camera2.*; import app.config3.FullCloudConfig; import app.resources.ResourceIds;
import com.google.gson.JsonObject;
import de.meldalio.smarthomeb2c.commons.*; import de.meldalio.smarthomeb2c.commons.ui.MainMenuActivity;
import de.meldalio.smarthomeb2c.commons.view.dialog.CameraDetailsPageTest; import de.meldalio.smarthomeb2c.commons.view.dialog.DialogHelperFactory;
import java.io.*; import java.nio.charset.StandardCharsets; import java.util.*;
import okhttp3.mockwebserver.*;
import org.junit.Test; import org.junit.runner.RunWith;
import org.robolectric.*; import org.robolectric.annotation.Config; import org.robolectric.shadows.ShadowLooper;

@RunWith(KnownUserApp.WithKeyStore.class)
@Config(application = CloudStorageApp.class)
public class CloudStorageLoginTest {

    // Camera screen -> cloud storage preview (its page says what logging in does) -> Log in: the web login's code is exchanged for
    // the storage's tokens, the session is signed in as the account's name, and the gateway is told to record into that account.
    @Test
    public void theWebLoginsCodeBecomesTheStorageSessionAndTheGatewayRecordsIntoIt() throws Exception {
        // Closes any dialog the shared dialog helper still shows before the screens are built.
        DialogHelperFactory.newDialogHelper().dismissDialog();
        KnownUserApp.online();
        try (MockWebServer cloud = CloudStorageApp.cloud) {
            FragmentManager fm = Robolectric.buildActivity(MainMenuActivity.class).setup().get().getSupportFragmentManager();
            // Never shown; injected only to reach the app's cloud storage session and screen
            // navigator.
            CloudStorageLoginPreviewFragment probe = new CloudStorageLoginPreviewFragment();
            BraderoApplication.getInstance().getServiceComponent().injectCloudStorageLoginPreview(probe);
            assertFalse(probe.cloudStorageSession.isLoggedIn());
            probe.utils.getAppScreenNavigator().showCloudStorageLoginPreview(fm, new CameraList(List.of(new LoginCamera("c1", "Hall cam", "Living"))));
            ShadowLooper.idleMainLooper();
            View preview = CameraDetailsPageTest.find(fm, CloudStorageLoginPreviewFragment.class).getView();
            // The pattern expects the preview's texts, each followed by |, to end with the heading
            // and then the explanation.
            assertTrue(KnownUserApp.texts(preview), KnownUserApp.texts(preview).matches(".*Cloud storage account\\|.*\\|Keep your camera recordings in Cloud storage\\|"
                    + "Log in to Cloud storage to keep the recordings of the cameras below there and to see them here\\.\\|"));
            preview.findViewById(ResourceIds.loginButton).performClick();
            ShadowLooper.idleMainLooper();

            WebView page = find(CameraDetailsPageTest.find(fm, CloudStorageLoginWebFlowFragment.class).getView(), WebView.class);
            assertTrue(Shadows.shadowOf(page).getLastLoadedUrl(), Shadows.shadowOf(page).getLastLoadedUrl().startsWith("http://localhost/oauth2/auth?response_type=code"));
            // An id token shaped as three dot-separated parts, whose middle part is base64 JSON
            // with a display-name claim; the session's username is expected to come from it.
            String idToken = "h." + Base64.getEncoder().encodeToString("{\"urn:telekom.com:displayname\": \"Anna\"}".getBytes()) + ".s";
            // The four responses answer, in order, the code exchange, two refresh-token exchanges
            // and the storage's compact_token login, which alone returns an expiry.
            cloud.enqueue(new MockResponse().setBody("{\"access_token\": \"m1\", \"refresh_token\": \"mr1\", \"id_token\": \"" + idToken + "\"}"));
            cloud.enqueue(new MockResponse().setBody("{\"access_token\": \"b1\", \"refresh_token\": \"br1\"}"));
            cloud.enqueue(new MockResponse().setBody("{\"access_token\": \"t1\", \"refresh_token\": \"tr1\"}"));
            cloud.enqueue(new MockResponse().setBody("{\"access_token\": \"h1\", \"refresh_token\": \"hr1\", \"expires_in\": 3600}"));
            // True means the web client takes the redirect itself instead of loading it; handling
            // its code starts the chain of requests.
            assertTrue(Shadows.shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "http://localhost/app01?code=c0de"));
            // Waits for the gateway command, whose properties use the tokens and the name gained
            // from the exchanges.
            assertTrue(KnownUserApp.waitFor(() -> KnownUserApp.commands.contains("setCameraRecordingProperties")));

            assertTrue(cloud.takeRequest().getBody().readUtf8().endsWith("&code=c0de")); // then the token for the app and its exchange
            // The replaceAll keeps only the last form field, so each refresh is checked to send
            // the refresh token from the response before it.
            assertEquals("refresh_token=mr1", cloud.takeRequest().getBody().readUtf8().replaceAll(".*&", ""));
            assertEquals("refresh_token=br1", cloud.takeRequest().getBody().readUtf8().replaceAll(".*&", ""));
            assertEquals("compact_token=t1", cloud.takeRequest().getBody().readUtf8().split("&")[0]); // the storage's own session
            assertTrue(probe.cloudStorageSession.isLoggedIn());
            assertEquals("Anna", probe.cloudStorageSession.getUsername());
            JsonObject recording = KnownUserApp.pluginCommands.stream().filter(c -> "setCameraRecordingProperties".equals(c.get("command").getAsString())).findFirst().get();
            // The gateway records with the token from the first refresh, b1, not the storage's own
            // token h1, and against the mock server's /cloud/storage/ endpoint.
            assertEquals("Anna/b1/" + cloud.url("/cloud/storage/"), recording.get("username").getAsString() + "/"
                    + recording.get("telekomAccessToken").getAsString() + "/" + recording.get("restEndpoint").getAsString());
            assertNull(CameraDetailsPageTest.find(fm, CloudStorageLoginWebFlowFragment.class)); // the login closed
        } finally {
            DialogHelperFactory.newDialogHelper().dismissDialog(); KnownUserApp.gateway.shutdown();
        }
    }

    // Camera screen -> cloud storage preview -> Log in, with the login set up to ask for two scopes: the login page's address
    // carries them as one scope parameter, encoded, with no raw space in the address.
    @Test
    public void theLoginPagesAddressCarriesTwoConfiguredScopesAsOneEncodedScopeParameter() throws Exception {
        DialogHelperFactory.newDialogHelper().dismissDialog();
        KnownUserApp.online();
        try (MockWebServer cloud = CloudStorageApp.cloud; InputStream asset = RuntimeEnvironment.getApplication().getAssets().open("cloud/cloudstorage.rest.properties")) {
            // The shipped settings are read and their localhost:8080 cloud host is replaced by the
            // mock server, so the reloaded settings differ from the shipped ones only in that host
            // and in the scope line.
            String settings = new String(asset.readAllBytes(), StandardCharsets.UTF_8).replace("http://localhost:8080/cloud/", cloud.url("/cloud/").toString());
            ((FullCloudConfig) KnownUserApp.provided("cloudProviderProvider")).load(new ByteArrayInputStream(
                    settings.replace("authenticationUrlScope=openid", "authenticationUrlScope=openid profile").getBytes(StandardCharsets.UTF_8)));
            FragmentManager fm = Robolectric.buildActivity(MainMenuActivity.class).setup().get().getSupportFragmentManager();
            CloudStorageLoginPreviewFragment probe = new CloudStorageLoginPreviewFragment();
            BraderoApplication.getInstance().getServiceComponent().injectCloudStorageLoginPreview(probe);
            probe.utils.getAppScreenNavigator().showCloudStorageLoginPreview(fm, new CameraList(List.of(new LoginCamera("c1", "Hall cam", "Living"))));
            ShadowLooper.idleMainLooper();
            CameraDetailsPageTest.find(fm, CloudStorageLoginPreviewFragment.class).getView().findViewById(ResourceIds.loginButton).performClick();
            ShadowLooper.idleMainLooper();

            String url = Shadows.shadowOf(find(CameraDetailsPageTest.find(fm, CloudStorageLoginWebFlowFragment.class).getView(), WebView.class)).getLastLoadedUrl();
            // A raw space would have to be encoded; the decoded scope parameter must still read
            // openid profile, the two scopes joined by one space.
            assertFalse(url, url.contains(" "));
            assertEquals(url, "openid profile", Uri.parse(url).getQueryParameter("scope"));
        } finally {
            DialogHelperFactory.newDialogHelper().dismissDialog(); KnownUserApp.gateway.shutdown();
        }
    }

    /**
     * Depth-first search in child order: returns the view itself if it has the type, otherwise the
     * first match among its descendants, or null when none matches; for a leaf view the loop ends
     * at once.
     */
    private static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v)) return type.cast(v);
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) { T t = find(((ViewGroup) v).getChildAt(i), type); if (t != null) return t; }
        return null;
    }
}
