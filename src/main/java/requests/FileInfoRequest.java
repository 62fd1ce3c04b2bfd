package requests;

import app.cloud.client.CloudStorageClient2;
import app.cloud.client.CloudStorageClientConfig;
import app.config.ServerUrlConfig;

import retrofit2.Call;

/**
 * Asks HiDrive for the download URL of one file, given by its path.
 */
public final class FileInfoRequest extends CloudStorageClient2 {
    private String path;

    public FileInfoRequest(String url, CloudStorageClientConfig config) {
        super(url, config);
    }

    public FileInfoRequest withPath(String path) {
        this.path = path;
        return this;
    }

    public Call<ServerUrlConfig> build() {
        return fileService.getFileUrl(path, null);
    }
}
