/*
 * Checks that the WebDAV client lists a camera folder by walking into its day folder, and that it
 * talks to the port in the configured base URL. A mock server answers each PROPFIND with a 207
 * multistatus. The day-folder path gets the folder itself plus a video file; any other path gets
 * the camera folder and the day folder. The client is built from a config loaded from a one-line
 * properties text, stored credentials and empty interceptor lists, and the test then compares both
 * the requests made and the entries found.
 */
package cloud.lorvalio;

import static org.junit.Assert.assertEquals;

import app.config3.CloudConfig;
import app.network2.UpdateInfo;
import app.pairs.KeyValuePair;
import app.token.CredentialsStore;
import de.meldalio.smarthomeb2c.cloud.cloudstorage.client.CloudStorageClient.FileType;
import interceptor.InterceptorConfig;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.Interceptor;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
// The storage client needs nothing of the app's, so a plain Application hosts this test.
@Config(application = android.app.Application.class)
public class WebDavStorageClientTest {

    // The camera's WebDAV folder (on a server with its own port) holds a day folder with a recording: listing it finds that recording there.
    @Test
    public void aRecordingInADayFolderIsListedFromTheStoragesOwnPort() throws Exception {
        try (MockWebServer storage = new MockWebServer()) {
            // The dispatcher runs on the server's own threads, so the list of requests is
            // synchronized before the test thread reads it.
            List<String> asked = Collections.synchronizedList(new ArrayList<>());
            storage.setDispatcher(new Dispatcher() {
                @Override public MockResponse dispatch(RecordedRequest request) {
                    asked.add(request.getMethod() + " " + request.getPath());
                    String day = "/cloud/storage/anna/hall/2026-12-15/";
                    // WebDAV's 207 status lists each folder's own entry as well as its children,
                    // so the client has to skip the self entry and not walk into it again.
                    return new MockResponse().setResponseCode(207).setBody("<d:multistatus xmlns:d=\"DAV:\">" + (request.getPath().equals(day)
                            ? entry(day, "<d:collection/>") + entry(day + "evening.mp4", "<d:getcontenttype>video/mp4</d:getcontenttype>")
                            : entry("/cloud/storage/anna/hall/", "<d:collection/>") + entry(day, "<d:collection/>")) + "</d:multistatus>");
                }
            });
            CloudConfig config = new CloudConfig(); // as CloudProviderModule reads cloud/cloudstorage.webdav.properties, with this storage's host
            // The base URL carries the mock server's host and port, so any request that reaches
            // the server proves the client used the configured port.
            config.load(new ByteArrayInputStream(("cloudStorageBaseUrl=" + storage.url("/cloud/storage/")).getBytes(StandardCharsets.UTF_8)));
            CredentialsStore credentials = new CredentialsStore();
            credentials.setView(new KeyValuePair("anna", "pw1"));
            InterceptorConfig interceptors = new InterceptorConfig() {
                // Empty interceptor lists send every request straight to the server unchanged.
                @Override public List<Interceptor> getInterceptors() { return Collections.emptyList(); }
                @Override public List<Interceptor> getNetworkInterceptors() { return Collections.emptyList(); }
            };

            // as CloudRecordingsClient lists a camera's folder
            List<UpdateInfo> listed = new WebDavStorageClient(config, credentials, interceptors).listFiles("anna/hall/", FileType.VIDEO_FILE, FileType.STREAM).getBody();
            // Exactly two PROPFINDs, in this order: the camera folder and then its day folder. A
            // third request would mean the client walked into a folder's self entry or into the
            // video file.
            assertEquals(List.of("PROPFIND /cloud/storage/anna/hall/", "PROPFIND /cloud/storage/anna/hall/2026-12-15/"), asked);
            // The file name is read back through getSerial and its day folder through
            // getHardwareVersion, so each entry carries where it was found.
            assertEquals("evening.mp4 in 2026-12-15", listed.get(0).getSerial() + " in " + listed.get(0).getHardwareVersion());
        }
    }

    /**
     * Builds one multistatus response. A prop that holds the collection marker is wrapped in
     * resourcetype, which marks a folder, and any other prop, such as the content type, goes in as
     * it is.
     */
    private static String entry(String href, String prop) {
        return "<d:response><d:href>" + href + "</d:href><d:propstat><d:prop>" + (prop.contains("collection") ? "<d:resourcetype>" + prop + "</d:resourcetype>" : prop)
                + "</d:prop></d:propstat></d:response>";
    }
}
