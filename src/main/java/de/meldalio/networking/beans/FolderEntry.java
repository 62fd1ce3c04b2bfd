package de.meldalio.networking.beans;

/**
 * One entry of a folder: the id of the item and its type, the two values setFolderProperties
 * sends for it.
 */
public class FolderEntry {

    private String id;
    private String type;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
