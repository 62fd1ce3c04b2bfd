/*
 * Gson model of a folder listing: its own metadata plus a members list of FileEntry objects. Only
 * members and path have getters.
 */
package app.files;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class Folder {

    /**
     * Returns the deserialized list itself, which is null when the JSON has no members key.
     */
    public List<FileEntry> getMembers() {
        return members;
    }

    public String getPath() {
        return path;
    }

    @Expose
    @SerializedName("type")
    private String type;

    @Expose
    @SerializedName("has_dirs")
    private boolean hasDirs;

    @Expose
    @SerializedName("readable")
    private boolean readable;
    @Expose
    @SerializedName("writable")
    private boolean writable;
    @Expose
    @SerializedName("ctime")
    private long createdTime;
    @Expose
    @SerializedName("mtime")
    private long modifiedTime;
    @Expose
    @SerializedName("members")
    private List<FileEntry> members;

    @Expose
    @SerializedName("path")
    private String path;

    /**
     * The list is typed Object, so Gson fills rshare with its generic maps, lists and primitives.
     */
    @Expose
    @SerializedName("rshare")
    private List<Object> sharedWith;

    @Expose
    @SerializedName("id")
    private String id;

    @Expose
    @SerializedName("parent_id")
    private String parentId;


}
