/*
 * Gson model for one entry of a folder listing, bound to short JSON keys such as mtime, ctime and
 * mime_type. Getters cover only type, path, the two times, size, name and mime type. The id, the
 * readable, writable and has_dirs flags and the nested ImageInfo are deserialized but not exposed.
 * Absent keys leave longs at 0 and strings null.
 */
package app.files;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class FileEntry {

    public long getCreatedTime() {
        return createdTime;
    }

    public String getMimeType() {
        return mimeType;
    }

    public long getModifiedTime() {
        return modifiedTime;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    public long getSize() {
        return size;
    }

    public String getType() {
        return type;
    }

    @Expose
    @SerializedName("type")
    private String type;

    @Expose
    @SerializedName("path")
    private String path;

    /**
     * The JSON key mtime feeds modifiedTime and ctime feeds createdTime, and the values are stored
     * exactly as sent, with no unit conversion.
     */
    @Expose
    @SerializedName("mtime")
    private long modifiedTime;

    @Expose
    @SerializedName("id")
    private String id;

    @Expose
    @SerializedName("size")
    private long size;

    @Expose
    @SerializedName("readable")
    private boolean readable;

    @Expose
    @SerializedName("has_dirs")
    private boolean hasDirs;

    @Expose
    @SerializedName("ctime")
    private long createdTime;

    @Expose
    @SerializedName("writable")
    private boolean writable;

    @Expose
    @SerializedName("mime_type")
    private String mimeType;

    @Expose
    @SerializedName("name")
    private String name;

    @Expose
    @SerializedName("image")
    private ImageInfo image;

}
