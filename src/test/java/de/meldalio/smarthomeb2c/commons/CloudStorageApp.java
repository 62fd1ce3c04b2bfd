package de.meldalio.smarthomeb2c.commons;

import app.config3.FullCloudConfig;
import app.di7.DaggerAppComponent;
import java.io.*;
import java.lang.reflect.*;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.function.Function;
import okhttp3.mockwebserver.*;

/**
 * {@link KnownUserApp} whose cloud storage (login, HiDrive token and storage hosts of cloud/cloudstorage.rest.properties, the
 * settings the cloud clients read) is a local MockWebServer; a test gives it its answers. Run it {@link KnownUserApp.WithKeyStore}.
 */
public class CloudStorageApp extends KnownUserApp {
    public static MockWebServer cloud; // one per start of the app

    @Override DaggerAppComponent.AppComponentBuilder createAppComponentBuilder(FeatureFlagsConfig config) {
        cloud = new MockWebServer();
        DaggerAppComponent.AppComponentBuilder builder = super.createAppComponentBuilder(config);
        try (InputStream asset = getAssets().open("cloud/cloudstorage.rest.properties")) {
            String settings = new String(asset.readAllBytes(), StandardCharsets.UTF_8).replace("http://localhost:8080/cloud/", cloud.url("/cloud/").toString());
            Field module = builder.getClass().getDeclaredField("appModule"); module.setAccessible(true);
            Method primaryStorage = module.getType().getDeclaredMethod("getPrimaryStorage", android.content.Context.class); primaryStorage.setAccessible(true);
            // the app module's one config, read before any cloud client is built
            ((FullCloudConfig) primaryStorage.invoke(module.get(builder), this)).load(new ByteArrayInputStream(settings.getBytes(StandardCharsets.UTF_8)));
        } catch (IOException | ReflectiveOperationException e) { throw new IllegalStateException(e); }
        return builder;
    }

    /** The user's storage as the gateway hands it on (its user name and token): the storage records each request ("METHOD path")
     * in asked, signs the token in and answers any other request with files. */
    public static void signedInStorage(List<String> asked, Function<RecordedRequest, MockResponse> files) {
        cloud.setDispatcher(new Dispatcher() {
            @Override public MockResponse dispatch(RecordedRequest request) {
                asked.add(request.getMethod() + " " + request.getPath());
                if (request.getPath().startsWith("/cloud/")) return new MockResponse().setBody("{\"access_token\": \"a1\", \"refresh_token\": \"r1\", \"expires_in\": 3600}");
                return files.apply(request);
            }
        });
        answers.put("getCameraRecordingProperties", "\"result\": {\"state\": \"ok\", \"result\": {\"username\": \"anna\"}}");
        answers.put("getCloudStorageCredentials", "\"result\": {\"state\": \"ok\", \"result\": {\"telekom_access_token_qiviconmagenta\": \"operator-1\"}}");
    }
}
