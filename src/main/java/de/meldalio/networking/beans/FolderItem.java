package de.meldalio.networking.beans;

import com.google.gson.annotations.SerializedName;

/**
 * A folder of the gateway as listFolders returns it (read by Gson): its id, name and the ordering
 * criteria string that setFolderProperties stores.
 */
public class FolderItem {

    @SerializedName(value = "id", alternate = {"folderId"})
    private String id;

    @SerializedName(value = "name", alternate = {"folderName"})
    private String name;

    private String orderingCriteria;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getOrderingCriteria() {
        return orderingCriteria;
    }
}
