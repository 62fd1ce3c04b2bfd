/*
 * Adapts a storage-service client to the app's CloudStorageClient interface. Every public
 * operation first checks the shared AuthenticationClient and throws CloudStorageException when no
 * user is logged in. It then calls the wrapped service client and wraps its service exceptions in
 * CloudStorageException. Results are repackaged as Response2 with the service's status code and
 * message; a failed response yields an empty string, an empty byte array or null. Folder listings
 * are flattened into UpdateInfo records, filtered by the requested file types.
 */
package cloudstorage;

import app.cloud.client.CloudStorageClientConfig;
import app.cloud.hidrive2.HiDriveStorageClient;
import requests.ThumbnailRequest;
import app.config.ServerUrlConfig;
import app.config3.CloudProvider;
import app.files.FileEntry;
import app.files.Folder;
import app.network.StatusResponse;
import app.network2.Response2;
import app.network2.UpdateInfo;

import de.meldalio.smarthomeb2c.cloud.authentication.core.client.AuthenticationClient;
import de.meldalio.smarthomeb2c.cloud.cloudstorage.client.CloudStorageClient;
import de.meldalio.smarthomeb2c.cloud.cloudstorage.client.ProgressResponseBody;
import de.meldalio.smarthomeb2c.cloud.cloudstorage.client.exception.CloudStorageException;
import de.meldalio.smarthomeb2c.cloud.cloudstorage.hidrive.service.call.interceptor.exception.HiDriveNotAuthenticatedException;
import de.meldalio.smarthomeb2c.cloud.cloudstorage.hidrive.wrapper.exception.HiDriveCloudStorageException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

public final class HiDriveCloudStorageClient implements CloudStorageClient {

    /**
     * Built once in the constructor from the same config and settings stored below. It serves
     * every operation except getThumbnailUrl, which builds its URL from config and settings
     * directly.
     */
    private final HiDriveStorageClient hiDriveService;
    private final CloudProvider config;
    private final CloudStorageClientConfig settings;
    private final AuthenticationClient authClient;

    public HiDriveCloudStorageClient(CloudProvider config, CloudStorageClientConfig settings, AuthenticationClient authClient) {
        this.authClient = authClient;
        this.hiDriveService = new HiDriveStorageClient(
                config, settings);
        this.config = config;
        this.settings = settings;
    }

    /**
     * Runs first in every public method. Only the login flag is checked, and the message passed in
     * is the exception text.
     */
    private void requireLogin(String failMessage) throws CloudStorageException {
        if (!authClient.isLoggedIn()) {
            throw new CloudStorageException(failMessage);
        }
    }

    /**
     * Removes at most one trailing slash: "/photos/" becomes "/photos", "/a//" becomes "/a/", and
     * null becomes "", so listFolder never receives null.
     */
    private String stripTrailingSlash(String src) {
        return src != null ? src.endsWith("/") ? src.substring(0, src.length() - 1) : src : "";
    }

    @Override
    public Response2<String> getFileUrl(String path) throws CloudStorageException {
        requireLogin("user has to be logged in for getStreamingUrl");

        try {
            StatusResponse<ServerUrlConfig> response = hiDriveService.getFileDetails(path);
            // The body is read only on success; a failed status yields an empty URL along with the
            // original code and message.
            String url = response.isSuccessful() ? response.getBody().getUrl() : "";

            return new Response2<>(response.getStatusCode(), response.getMessage(), url);
        } catch (HiDriveCloudStorageException e) {
            throw new CloudStorageException(e);
        }
    }

    @Override
    public Response2<List<UpdateInfo>> listFiles(String folderId, FileType... fileTypes) throws CloudStorageException {
        requireLogin("user has to be logged in for getFiles");

        String noFinalSlash = stripTrailingSlash(folderId);

        StatusResponse<List<Folder>> response;
        try {
            response = hiDriveService.listFolder(noFinalSlash);
        } catch (HiDriveCloudStorageException e) {
            throw new CloudStorageException(e);
        } catch (HiDriveNotAuthenticatedException e) {
            throw new CloudStorageException("authorisation error", e);
        }

        // A failed listing carries a null list rather than an empty one, so callers must check the
        // status before using the payload.
        return response.isSuccessful() ? convertRequestDirectory(fileTypes, response) : new Response2<>(response.getStatusCode(), response.getMessage(), null);
    }

    @Override
    public Response2<String> getThumbnailUrl(String path, int size, int quality) throws CloudStorageException {
        requireLogin("user has to be logged in for getThumbnailUrl");

        String url = new ThumbnailRequest(config.getCloudStorageBaseUrl(), settings)
                .withWidth(size)
                .withHeight(quality)
                .withPath(path)
                .build().request().url().toString();

        // The status 200 and the empty message are fixed here, not taken from any server response.
        return new Response2<>(200, "", url);
    }

    @Override
    public Response2<Void> deleteFile(String fileId) throws CloudStorageException {
        requireLogin("user has to be logged in for deleteFile");

        StatusResponse<Void> response;
        try {
            response = hiDriveService.deleteFile(fileId);
        } catch (HiDriveCloudStorageException e) {
            throw new CloudStorageException(e);
        }
        // Status and message are passed through for any outcome; a delete has no payload.
        return new Response2<>(response.getStatusCode(), response.getMessage(), null);
    }

    @Override
    public Response2<byte[]> downloadFile(String fileId, DownloadFileListener listener) throws CloudStorageException {
        requireLogin("user has to be logged in for downloadFile");

        StatusResponse<ResponseBody> response;
        try {
            // Each progress value reported while the body is read goes unchanged to the caller's
            // listener.
            response = hiDriveService.downloadFile(fileId, new ProgressResponseBody.Callback() {
                @Override
                public void onProgress(int progress) {
                    listener.onProgress(progress);
                }
            });
        } catch (HiDriveCloudStorageException e) {
            throw new CloudStorageException(e);
        }

        try {
            // bytes() reads the whole body into memory. A failed status gives an empty array, and
            // an IOException while reading is also wrapped as CloudStorageException.
            byte[] bytes = response.isSuccessful() ? response.getBody().bytes() : new byte[0];
            return new Response2<>(response.getStatusCode(), response.getMessage(), bytes);
        } catch (IOException e) {
            throw new CloudStorageException(e);
        }
    }

    @Override
    public Response2<byte[]> getFileThumbnail(String fileId, int size, int quality) throws CloudStorageException {
        requireLogin("user has to be logged in for getFileThumbnail");

        StatusResponse<ResponseBody> response;
        try {
            response = hiDriveService.getThumbnail(fileId, size, quality);
        } catch (HiDriveCloudStorageException e) {
            throw new CloudStorageException(e);
        }

        try {
            // Same pattern as downloadFile, with no progress reporting: body bytes on success, an
            // empty array otherwise.
            return response.isSuccessful() ? new Response2<>(response.getStatusCode(), response.getMessage(),
                    response.getBody().bytes()) :
                    new Response2<>(response.getStatusCode(), response.getMessage(), new byte[0]);
        } catch (IOException e) {
            throw new CloudStorageException(e);
        }
    }

    /**
     * Returns true when any requested type is ALL or equals the type derived from the MIME string.
     * With no types given it returns false, so listFiles called without file types returns an
     * empty list.
     */
    private boolean matchesAnyType(FileType[] fileTypes, String mimeType) {
        for (FileType type : fileTypes) {
            if (type == FileType.ALL || type == FileType.fromString(mimeType)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Walks every folder in the listing and each of its members in order, skips entries typed
     * "dir", and turns each matching file into one UpdateInfo.
     */
    private Response2<List<UpdateInfo>> convertRequestDirectory(FileType[] fileTypes, StatusResponse<List<Folder>> response) {
        List<UpdateInfo> infos = new ArrayList<>();
        for (Folder folder : response.getBody()) {
            for (FileEntry m : folder.getMembers()) {
                if ("dir".equals(m.getType())) {
                    continue;
                }

                // a member is kept if it matches any of the requested file types
                if (matchesAnyType(fileTypes, m.getMimeType())) {
                    UpdateInfo.Builder builder = new UpdateInfo.Builder();
                    // The builder's fields carry file data: size goes into createdAt, MIME type
                    // into softwareVersion, full path into name, file name into serial, folder
                    // path into model, and modified and created times into expiresAt and
                    // updatedAt.
                    builder.setCreatedAt(m.getSize());
                    builder.setSoftwareVersion(m.getMimeType());
                    // The root path is prefixed directly, with no separator inserted, so the
                    // listing's paths must supply their own leading slash.
                    builder.setName(hiDriveService.getRootPath() + m.getPath());
                    builder.setSerial(m.getName());
                    builder.setModel(hiDriveService.getRootPath() + folder.getPath());
                    // Keeps the folder's last path segment: "/users/x/photos" gives "photos". With
                    // no slash, lastIndexOf returns -1, so the whole path is kept.
                    builder.setHardwareVersion(folder.getPath().substring(folder.getPath().lastIndexOf("/") + 1));
                    builder.setExpiresAt(m.getModifiedTime());
                    builder.setUpdatedAt(m.getCreatedTime());

                    infos.add(builder.build());
                }
            }
        }

        return new Response2<>(response.getStatusCode(), response.getMessage(), infos);
    }
}
