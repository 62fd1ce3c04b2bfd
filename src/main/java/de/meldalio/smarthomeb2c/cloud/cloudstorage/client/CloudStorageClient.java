/*
 * Declares a provider-neutral contract for a cloud file store: resolving file and thumbnail URLs,
 * listing, deleting and downloading. Each operation wraps its payload in a Response2 and declares
 * CloudStorageException, and FileType classifies entries by content type.
 */
package de.meldalio.smarthomeb2c.cloud.cloudstorage.client;

import app.network2.Response2;
import app.network2.UpdateInfo;

import de.meldalio.smarthomeb2c.cloud.cloudstorage.client.exception.CloudStorageException;

import java.util.Arrays;
import java.util.List;

public interface CloudStorageClient {

    enum FileType {
        ALL,
        VIDEO_FILE("video"),
        STREAM("stream");

        final List<String> contentTypes;

        FileType(String... contentTypes) {
            this.contentTypes = Arrays.asList(contentTypes);
        }

        /**
         * Returns the first constant, in declaration order, that has a fragment contained in the
         * argument; ALL has no fragments, so it never matches. For example "video/mp4" gives
         * VIDEO_FILE, while null, empty or unmatched input such as "image/jpeg" gives null.
         */
        public static FileType fromString(String contentType) {
            if (contentType == null || contentType.isEmpty()) {
                return null;
            }

            for (FileType type : FileType.values()) {
                for (String ct : type.contentTypes) {
                    if (contentType.contains(ct)) {
                        return type;
                    }
                }
            }

            return null;
        }
    }

    Response2<String> getFileUrl(String fileId) throws CloudStorageException;

    Response2<List<UpdateInfo>> listFiles(String dir, FileType... exclude) throws CloudStorageException;

    Response2<String> getThumbnailUrl(String path, int width, int height) throws CloudStorageException;

    Response2<Void> deleteFile(String path) throws CloudStorageException;

    Response2<byte[]> downloadFile(String path, DownloadFileListener downloadFileListener) throws CloudStorageException;

    Response2<byte[]> getFileThumbnail(String path, int width, int height) throws CloudStorageException;

    interface DownloadFileListener {
        void onProgress(int mediaProgress);
    }

}
