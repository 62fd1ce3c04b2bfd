/*
 * Holds the data for one camera recording as a mutable bean: the constructor fills the file name,
 * device name and size, and every other field stays null or zero until its setter is called.
 * Playability is worked out from the local path and storage type rather than stored. Equality and
 * hashing use only the file name, recording ID and URL.
 */
package de.meldalio.smarthomeb2c.cameras.model;

import java.util.Objects;

public class Recording {
  private String recordingId;
  private String cameraId;
  private String name;
  private String description;
  private String category;
  private String tag;
  private String fileName;
  private long lengthMillis;
  private String deviceName;
  private String url;
  private String imageUrl;
  private RecordingType storageType;
  private String date;
  private long sizeBytes;
  private String localPath;

  public String getThumbnailUrl() {
    return thumbnailUrl;
  }

  private String thumbnailUrl;

  /**
   * Leaves recordingId and url null, so two recordings built with the same file name compare equal
   * until either of those is set.
   */
  public Recording(String fileName, String deviceName, long sizeBytes) {
    this.deviceName = deviceName;
    this.fileName = fileName;
    this.sizeBytes = sizeBytes;
  }

  public void setThumbnailUrl(String thumbnailUrl) {
    this.thumbnailUrl = thumbnailUrl;
  }

  public void setDate(String date) {
    this.date = date;
  }

  public void setStorageType(RecordingType storageType) {
    this.storageType = storageType;
  }

  public String getDeviceName() {
    return deviceName;
  }

  public void setDeviceName(String deviceName) {
    this.deviceName = deviceName;
  }

  public String getUrl() {
    return url;
  }

  public void setUrl(String url) {
    this.url = url;
  }

  /**
   * True when a non-empty local path exists or the recording is in cloud storage; for example a
   * SMART_CAMERA recording with localPath "" is not playable, while the same recording with
   * CLOUD_STORAGE is. A null storage type leaves only the local path to decide.
   */
  public boolean isPlayable() {
    return hasLocalPath() || RecordingType.CLOUD_STORAGE == storageType;
  }

  public String getRecordingId() {
    return recordingId;
  }

  public String getName() {
    return name;
  }

  public String getFileName() {
    return fileName;
  }

  public String getCategory() {
    return category;
  }

  public long getLengthMillis() {
    return lengthMillis;
  }

  public String getImageUrl() {
    return imageUrl;
  }

  public String getDate() {
    return date;
  }

  public long getSizeBytes() {
    return sizeBytes;
  }

  public String getLocalPath() {
    return localPath;
  }

  public String getCameraId() {
    return cameraId;
  }

  public RecordingType getStorageType() {
    return storageType;
  }

  /**
   * Treats null and the empty string alike, so setting the path to "" counts as having none.
   */
  public boolean hasLocalPath() {
    return localPath != null && !localPath.isEmpty();
  }

  public void setName(String name) {
    this.name = name;
  }

  public void setDescription(String description) {
    this.description = description;
  }

  public void setImageUrl(String imageUrl) {
    this.imageUrl = imageUrl;
  }

  public void setCameraId(String cameraId) {
    this.cameraId = cameraId;
  }

  public void setCategory(String category) {
    this.category = category;
  }

  public void setLocalPath(String localPath) {
    this.localPath = localPath;
  }

  /**
   * Hashes the same three fields that equals compares, so equal objects get equal hash codes; all
   * three have setters, so changing one while the object is a key in a hash-based set or map
   * leaves it filed under its old hash.
   */
  @Override
  public int hashCode() {
    return Objects.hash(fileName, recordingId, url);
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }

    if (obj == null || getClass() != obj.getClass()) {
      return false;
    }

    Recording recording = (Recording) obj;
    return Objects.equals(fileName, recording.fileName) &&
        Objects.equals(recordingId, recording.recordingId) &&
        Objects.equals(url, recording.url);
  }

  public void setLengthMillis(long lengthMillis) {
    this.lengthMillis = lengthMillis;
  }

  public void setRecordingId(String recordingId) {
    this.recordingId = recordingId;
  }

  public void setFileName(String fileName) {
    this.fileName = fileName;
  }

  /**
   * Only CLOUD_STORAGE makes a recording playable without a local path.
   */
  public enum RecordingType {
    CLOUD_STORAGE,
    SMART_CAMERA
  }

  private String ownerId;
  private String errorMessage;

  public void setOwnerId(String ownerId) {
    this.ownerId = ownerId;
  }

  public String getOwnerId() {
    return ownerId;
  }

  public void setErrorMessage(String errorMessage) {
    this.errorMessage = errorMessage;
  }

  public void setTag(String tag) {
    this.tag = tag;
  }

  private String statusText;
  private String label;
  private String subtitle;

  public void setStatusText(String statusText) {
    this.statusText = statusText;
  }

  public void setLabel(String label) {
    this.label = label;
  }

  public void setSubtitle(String subtitle) {
    this.subtitle = subtitle;

  }
}
