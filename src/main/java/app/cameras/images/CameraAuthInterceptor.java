/*
 * OkHttp interceptor that attaches per-camera headers to image requests. For each request it looks
 * up a DeviceDetails by the full URL through CameraManager. If that record has at least one
 * relevant field, it writes Accept, X-API-Key and Authorization from the group id, type and state.
 * Authorization is withheld for URLs on the excluded list. Every other request proceeds unchanged.
 */
package app.cameras.images;

import de.meldalio.smarthomeb2c.cameras.CameraManager;

import device.model.DeviceDetails;

import java.io.IOException;
import java.util.HashSet;
import java.util.Set;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CameraAuthInterceptor implements Interceptor {

    private static final Logger LOG = LoggerFactory.getLogger(CameraAuthInterceptor.class);

    /**
     * Entries are matched as plain substrings of the whole URL. A URL that contains an entry
     * anywhere, in its path or query included, counts as excluded.
     */
    private final Set<String> excludedHosts = new HashSet<String>() {
        {
            add("https://netatmocameraimage.blob.core.windows.net");
        }
    };

    private final CameraManager cameraManager;

    CameraAuthInterceptor(CameraManager cameraManager) {
        this.cameraManager = cameraManager;
    }

    /**
     * Returns false at the first excluded entry found in the URL, for example any URL that begins
     * with the listed address. Every other URL, including an empty one, is allowed the
     * Authorization header.
     */
    private boolean shouldAuthenticate(String url) {
        for (String host : excludedHosts) {
            if (url.contains(host)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Each header is set only when its value is present; Authorization also depends on the host
     * check. Existing values of these headers are replaced.
     */
    private Request addHeaders(Request request, DeviceDetails camera) {
        Request.Builder requestBuilder = request.newBuilder();
        if (camera.getGroupId() != null) {
            requestBuilder.header("Accept", camera.getGroupId());
        }

        if (camera.getType() != null) {
            requestBuilder.header("X-API-Key", camera.getType());
        }

        if (camera.getState() != null && shouldAuthenticate(request.url().toString())) {
            requestBuilder.header("Authorization", camera.getState());
        }

        return requestBuilder.build();
    }

    /**
     * True if any one field is set; addHeaders skips the headers whose values are null.
     */
    private boolean hasCameraHeaders(DeviceDetails camera) {
        return camera.getDescription() != null
                || camera.getGroupId() != null
                || camera.getType() != null
                || camera.getState() != null;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request originalRequest = chain.request();

        // The complete URL text, query string included, is the key passed to the lookup.
        DeviceDetails camera = cameraManager.findRecordingByUrl(originalRequest.url().toString());

        Request request;
        if (camera != null) {
            if (hasCameraHeaders(camera)) {
                request = addHeaders(originalRequest, camera);
            } else {
                LOG.error("missing smart camera headers");
                request = originalRequest;
            }
        } else {
            request = originalRequest;
        }

        // Calls proceed exactly once per intercept, which OkHttp requires of network interceptors.
        return chain.proceed(request);
    }
}
