/*
 * Contract for a cloud recordings backend: listing recordings by path and resolutions, getting
 * streaming and thumbnail URLs, fetching thumbnail or file bytes, deleting a file and logging out.
 * Every method except logout declares CloudStorageException.
 */
package de.meldalio.networking;

import app.network2.Response2;
import app.network2.UpdateInfo;

import de.meldalio.smarthomeb2c.cloud.cloudstorage.client.CloudStorageClient;
import de.meldalio.smarthomeb2c.cloud.cloudstorage.client.exception.CloudStorageException;

import java.util.List;

public interface AbstractCloudRecordingsClient {

  List<UpdateInfo> getCloudRecordings(String path, List<String> resolutions, boolean includeSharedRecordings) throws CloudStorageException;

  Response2<String> getRecordingStreamingUrl(String fileName) throws CloudStorageException;

  Response2<byte[]> getFileThumbnail(String fileName, int width, int height) throws CloudStorageException;

  Response2<String> getFileThumbnailUrl(String fileName, int width, int height) throws CloudStorageException;

  /**
   * The file content comes back as bytes inside the Response2, and the listener is handed to the
   * implementation along with the request.
   */
  Response2<byte[]> downloadFile(String fileName, CloudStorageClient.DownloadFileListener listener) throws CloudStorageException;

  /** Delete a cloud recording.
   * @return true if successful
   */
  boolean deleteFile(String fileName) throws CloudStorageException ;

  void logout();
}
