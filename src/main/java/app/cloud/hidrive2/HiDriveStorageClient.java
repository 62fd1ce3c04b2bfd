/*
 * Client for storage file operations that builds one request per operation against the configured
 * base URL and runs it through the inherited synchronous execute. Delete, download, thumbnail and
 * file-info are each a single request. Listing walks the whole folder tree instead: it fetches
 * each directory's metadata and recurses into subdirectories, producing a flat post-order list.
 * The client configuration supplies both the session for the request builders and the token
 * refresher handed to the base class.
 */
package app.cloud.hidrive2;

import app.cloud.client.CloudStorageClientConfig;
import app.config3.CloudProvider;
import app.config.ServerUrlConfig;
import app.api.directory.DirectoryRequestBuilder;
import app.files.FileEntry;
import app.files.Folder;
import app.network.StatusResponse;

import requests.DeleteRequest;
import requests.DownloadRequest;
import requests.FileInfoRequest;
import requests.ThumbnailRequest;

import de.meldalio.smarthomeb2c.cloud.cloudstorage.client.ProgressResponseBody;
import de.meldalio.smarthomeb2c.cloud.cloudstorage.hidrive.wrapper.exception.HiDriveCloudStorageException;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

public final class HiDriveStorageClient extends HiDriveCall {
  private final CloudStorageClientConfig session;

  public HiDriveStorageClient(
      final CloudProvider config,
      final CloudStorageClientConfig session) {
    super(config, session.getClientBuilder());
    this.session = session;
  }

  /**
   * Read from the provider config on each call; no request is made.
   */
  public String getRootPath() {
    return config.getCloudStorageBaseDirectoryPath();
  }

  private StatusResponse<Folder> fetchMetadata(final String folderId)
      throws HiDriveCloudStorageException {
    final DirectoryRequestBuilder directoryRequest =
        new DirectoryRequestBuilder(config.getCloudStorageBaseUrl(), session);
    directoryRequest.withName(folderId);
    // Names the fields requested for the folder and for each member entry. The members' type and
    // path are what collectTree relies on to find subdirectories.
    directoryRequest.withKey(
        "chash,ctime,has_dirs,id,members,"
        + "members.chash,members.ctime,members.has_dirs,members.id,"
        + "members.image.exif,members.image.height,members.image.width,"
        + "members.mhash,members.mime_type,members.mohash,members.mtime,members.name,members.nmembers,"
        + "members.nhash,members.parent_id,members.path,members.readable,members.rshare,members.size,"
        + "members.type,members.writable,mhash,mohash,mtime,name,nhash,nmembers,"
        + "parent_id,path,readable,rshare,size,type,writable");

    return execute(directoryRequest.build());
  }

  private StatusResponse<Folder> collectTree(final String folderId, final List<Folder> allFolders)
      throws HiDriveCloudStorageException {
    // post-order traversal
    StatusResponse<Folder> folderResponse = fetchMetadata(folderId);
    // A failed fetch ends this branch and is returned unchanged; the folder is then not added to
    // the list.
    if (!folderResponse.isSuccessful()) {
      return folderResponse;
    }
    final Folder current = folderResponse.getBody();
    // Only entries whose type is exactly "dir" are descended into, and by path rather than id. The
    // child call's result is discarded, so a failing subtree adds nothing while its siblings and
    // the parent still complete. Recursion depth equals the tree depth.
    for (final FileEntry entry : current.getMembers()) {
      if ("dir".equals(entry.getType())) {
        collectTree(entry.getPath(), allFolders);
      }
    }
    // Adding after the children gives post order. For root R whose child A holds B, the list ends
    // as [B, A, R].
    allFolders.add(current);
    return folderResponse;
  }

  public StatusResponse<Void> deleteFile(final String fileId) throws HiDriveCloudStorageException {
    DeleteRequest requestBuilder = new DeleteRequest(config.getCloudStorageBaseUrl(), session);
    requestBuilder.withPath(fileId);
    return execute(requestBuilder.build());
  }

  public StatusResponse<List<Folder>> listFolder(final String folderId)
      throws HiDriveCloudStorageException {

    // enumerate ALL tree
    // return flat list where every subfolder is sorted before its parent i.e. post order
    final List<Folder> allFolders = new ArrayList<>();
    final StatusResponse<Folder> folder = collectTree(folderId, allFolders);
    // Only the top folder's fetch decides the outcome. On success, the status code and message
    // returned are also that fetch's.
    if (!folder.isSuccessful()) {
      return new StatusResponse<>(folder.getStatusCode(), folder.getMessage(), null);
    }

    return new StatusResponse<>(folder.getStatusCode(), folder.getMessage(), allFolders);
  }

  public StatusResponse<ResponseBody> downloadFile(
      final String fileId,
      final ProgressResponseBody.Callback progressListener)
      throws HiDriveCloudStorageException {
    DownloadRequest requestBuilder = new DownloadRequest(config.getCloudStorageBaseUrl(), session);
    requestBuilder.withPath(fileId);
    // The listener goes to the request builder, which attaches it to the download.
    requestBuilder.withProgressListener(progressListener);
    return execute(requestBuilder.build());
  }

  public StatusResponse<ResponseBody> getThumbnail(final String fileId, final int width, final int height)
      throws HiDriveCloudStorageException {
    ThumbnailRequest requestBuilder = new ThumbnailRequest(config.getCloudStorageBaseUrl(), session);
    requestBuilder.withPath(fileId);
    requestBuilder.withWidth(width);
    requestBuilder.withHeight(height);
    return execute(requestBuilder.build());
  }

  public StatusResponse<ServerUrlConfig> getFileDetails(final String fileId)
      throws HiDriveCloudStorageException {
    return execute(new FileInfoRequest(config.getCloudStorageBaseUrl(), session).withPath(fileId).build());
  }
}
