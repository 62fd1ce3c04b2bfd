/*
 * Serves camera snapshots to Picasso without an HTTP fetch. The request path is read as a camera
 * id, the camera's properties are fetched through the networking facade, and the Base64 image is
 * decoded into a 200 response with a JPEG body. A BackendException becomes a 404 response without
 * a body instead of an error.
 */
package app.snapshot;

import android.util.Base64;

import com.squareup.picasso.Downloader;

import de.meldalio.networking.NetworkingFacade;
import de.meldalio.networking.exceptions.BackendException;

import java.io.IOException;
import java.net.URLDecoder;
import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SnapshotDownloader implements Downloader {
    private static final Logger LOG = LoggerFactory.getLogger(SnapshotDownloader.class);

    private final NetworkingFacade facade;

    SnapshotDownloader(NetworkingFacade facade) {
        this.facade = facade;
    }

    @Override
    public Response load(Request chain) throws IOException {
        final var sceneUuid = new ArrayList<String>();
        // Drops the leading slash and URL-decodes the rest, so a path of /abc%20d yields the id
        // "abc d".
        final var encodedPath = URLDecoder.decode(chain.url().encodedPath().substring(1), "UTF-8");
        sceneUuid.add(encodedPath);
        // The id goes in a one-element array, and only the first returned entry's image is used;
        // only BackendException is caught, so other failures propagate to Picasso.
        try {
            LOG.debug("requesting snapshot for {}", encodedPath);
            // Here we query the missing data from the networking lib
            final String imageData = facade.getCameraProperties(sceneUuid.toArray(new String[0])).get(0).getImage();
            // build response object containing the image data
            return new Response.Builder()
                    .request(chain)
                    .code(200)
                    .message("OK")
                    .protocol(Protocol.HTTP_1_1)
                    .body(ResponseBody.create(android.util.Base64.decode(imageData, Base64.DEFAULT), MediaType.get("image/jpeg")))
                    .build();
        } catch (BackendException e) {
            LOG.info("cannot download snapshot", e);
            // The error response carries only status 404 and a message, with no body.
            return new Response.Builder().request(chain).protocol(Protocol.HTTP_1_1).code(404).message("Error downloading camera snapshot").build();
        }
    }

    @Override
    public void shutdown() {
        // Nothing is held open: every snapshot is read through the facade per request.
    }
}
