/*
 * Builds a thumbnail call for one image: path, width and height are set through the chained
 * with-methods, then build hands them to a binary file service with no progress listener.
 */
package requests;

import app.cloud.client.CloudStorageClient2;
import app.cloud.client.CloudStorageClientConfig;

import okhttp3.ResponseBody;

import retrofit2.Call;

/**
 * Fetches the thumbnail of one HiDrive image in the given size.
 */
public final class ThumbnailRequest extends CloudStorageClient2 {
    private final String url;
    private String path;
    /**
     * Width and height stay 0 unless set; build sends them as they are.
     */
    private int width;
    private int height;

    public ThumbnailRequest(String url, CloudStorageClientConfig config) {
        super(url, config);
        this.url = url;
    }

    public ThumbnailRequest withPath(String path) {
        this.path = path;
        return this;
    }

    public ThumbnailRequest withWidth(int width) {
        this.width = width;
        return this;
    }

    public ThumbnailRequest withHeight(int height) {
        this.height = height;
        return this;
    }

    /**
     * Each build creates a new binary file service from the kept url.
     */
    public Call<ResponseBody> build() {
        return createBinaryFileService(url, null).getThumbnailFile(path, null, width, height, null);
    }
}
