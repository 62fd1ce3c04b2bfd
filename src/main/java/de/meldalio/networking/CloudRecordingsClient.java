/*
 * Implements the cloud recordings interface by passing file operations to a CloudStorageClient and
 * logout to an AuthenticationClient. The download, thumbnail and URL methods catch any exception,
 * including a NullPointerException from a missing storage client, and rethrow it as a
 * CloudStorageException with a short message. deleteFile and getCloudRecordings instead check for
 * a null storage client and return false or an empty list.
 */
package de.meldalio.networking;

import app.network2.UpdateInfo;
import app.network2.Response2;

import de.meldalio.smarthomeb2c.cloud.authentication.core.client.AuthenticationClient;
import de.meldalio.smarthomeb2c.cloud.cloudstorage.client.CloudStorageClient;
import de.meldalio.smarthomeb2c.cloud.cloudstorage.client.exception.CloudStorageException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CloudRecordingsClient implements AbstractCloudRecordingsClient {

    private final AuthenticationClient authenticationClient;
    private final CloudStorageClient cloudClient;

    public CloudRecordingsClient(AuthenticationClient authenticationClient, CloudStorageClient cloudStorageClient) {
        this.authenticationClient = authenticationClient;
        this.cloudClient = cloudStorageClient;
    }

    @Override
    public boolean deleteFile(String fileId) throws CloudStorageException {
        // False when no storage client was given; exceptions from deleteFile propagate unchanged.
        return cloudClient != null && cloudClient.deleteFile(fileId).isSuccessful();
    }

    @Override
    public Response2<byte[]> downloadFile(String fileId, CloudStorageClient.DownloadFileListener listener) throws CloudStorageException {
        try {
            return cloudClient.downloadFile(fileId, listener);
        } catch (Exception e) {
            throw new CloudStorageException("cannot download cloud files", e);
        }
    }

    /**
     * Lists video and stream files under path plus each suffix; for example, path "cam/" with
     * suffixes "a" and "b" queries "cam/a" and "cam/b". With refreshToken set, an access token is
     * fetched on every iteration and put in front of the path. Unsuccessful responses are skipped,
     * so the list may be partial, and an empty suffix list gives an empty list.
     */
    @Override
    public List<UpdateInfo> getCloudRecordings(String path, List<String> suffixes, boolean refreshToken) throws CloudStorageException {
        if (cloudClient == null) {
            return Collections.emptyList();
        }

        try {
            List<UpdateInfo> cloudRecordings = new ArrayList<>();
            for (String suffix : suffixes) {
                String filePath = path + suffix;
                if (refreshToken) {
                    String accessToken = authenticationClient.getAccessToken();
                    filePath = accessToken + filePath;
                }

                Response2<List<UpdateInfo>> result = cloudClient.listFiles(filePath,
                        CloudStorageClient.FileType.VIDEO_FILE,
                        CloudStorageClient.FileType.STREAM);
                if (result.isSuccessful()) {
                    cloudRecordings.addAll(result.getBody());
                }
            }
            return cloudRecordings;
        } catch (Exception e) {
            throw new CloudStorageException("cannot retrieve cloud files", e);
        }
    }

    @Override
    public Response2<byte[]> getFileThumbnail(String fileId, int widthPx, int heightPx) throws CloudStorageException {
        try {
            return cloudClient.getFileThumbnail(fileId, widthPx, heightPx);
        } catch (Exception e) {
            throw new CloudStorageException("cannot retrieve file thumbnails", e);
        }
    }

    @Override
    public Response2<String> getFileThumbnailUrl(String fileId, int widthPx, int heightPx) throws CloudStorageException {
        try {
            return cloudClient.getThumbnailUrl(fileId, widthPx, heightPx);
        } catch (Exception e) {
            throw new CloudStorageException("cannot retrieve file thumbnail url", e);
        }
    }

    @Override
    public Response2<String> getRecordingStreamingUrl(String fileId) throws CloudStorageException {
        try {
            return cloudClient.getFileUrl(fileId);
        } catch (Exception e) {
            throw new CloudStorageException("cannot retrieve recording streaming url", e);
        }
    }

    /**
     * Only the authentication client is logged out; nothing is called on the storage client.
     */
    @Override
    public void logout() {
        authenticationClient.logout();
    }
}
