/*
 * Builds a delete call for one file path; withPath must come before build, which reads the path as
 * it stands at that moment.
 */
package requests;

import app.cloud.client.CloudStorageClient2;
import app.cloud.client.CloudStorageClientConfig;

import retrofit2.Call;

/**
 * Deletes one HiDrive file, given by its path.
 */
public final class DeleteRequest extends CloudStorageClient2 {
    private String path;

    public DeleteRequest(String url, CloudStorageClientConfig config) {
        super(url, config);
    }

    public DeleteRequest withPath(String path) {
        this.path = path;
        return this;
    }

    /**
     * The call is only built here; the caller executes it.
     */
    public Call<Void> build() {
        return fileService.deleteFile(path, null);
    }
}
