/*
 * Builds a download call for one file; withPath and the optional withProgressListener are set
 * first, and build passes both to a binary file service made for this request.
 */
package requests;

import app.cloud.client.CloudStorageClient2;
import app.cloud.client.CloudStorageClientConfig;

import de.meldalio.smarthomeb2c.cloud.cloudstorage.client.ProgressResponseBody;

import okhttp3.ResponseBody;

import retrofit2.Call;

/**
 * Downloads the content of one HiDrive file, reporting progress to the listener when one is set.
 */
public final class DownloadRequest extends CloudStorageClient2 {
    /**
     * Kept because build creates the binary file service from this same base url.
     */
    private final String url;
    private String path;
    private ProgressResponseBody.Callback progressListener;

    public DownloadRequest(String url, CloudStorageClientConfig config) {
        super(url, config);
        this.url = url;
    }

    public DownloadRequest withPath(String path) {
        this.path = path;
        return this;
    }

    public DownloadRequest withProgressListener(ProgressResponseBody.Callback progressListener) {
        this.progressListener = progressListener;
        return this;
    }

    public Call<ResponseBody> build() {
        // When no listener was set, null is passed in its place.
        return createBinaryFileService(url, progressListener).getFile(path, null, null, false);
    }
}
