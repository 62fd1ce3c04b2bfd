/*
 * Describes one camera recording: ids, a name, string timestamps, a trigger type, a duration, and
 * three URL-plus-header objects for download, snapshot and stream. The constructor creates those
 * three objects, so a new instance returns non-null values from getDownload, getSnapshot and
 * getStream. Each starts with default headers and a null url.
 */
package de.meldalio.networking.json;

public class SmartCameraRecordingJson {

    private String androidLink;
    private String cameraId;
    private HeaderJson download;
    /**
     * Public, unlike the other fields, so it can be written directly as well as read through
     * getDuration. It defaults to 0.
     */
    public long duration;
    private String id;
    private String name;
    private HeaderJson snapshot;
    private HeaderJson stream;
    private String timestamp;
    private String triggerType;
    private String videoTimestamp;

    public SmartCameraRecordingJson() {
        super();
        download = new HeaderJson();
        snapshot = new HeaderJson();
        stream = new HeaderJson();
    }

    public String getAndroidLink() {
        return androidLink;
    }

    public String getCameraId() {
        return cameraId;
    }

    public HeaderJson getDownload() {
        return download;
    }

    public long getDuration() {
        return duration;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public HeaderJson getSnapshot() {
        return snapshot;
    }

    public HeaderJson getStream() {
        return stream;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getTriggerType() {
        return triggerType;
    }

    public String getVideoTimestamp() {
        return videoTimestamp;
    }

}
