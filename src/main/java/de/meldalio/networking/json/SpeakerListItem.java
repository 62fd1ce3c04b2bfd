package de.meldalio.networking.json;

/**
 * One favourite or playlist of a speaker. The id is the key of the entry in the JSON map and is
 * set after reading.
 */
public class SpeakerListItem {

    private String id;
    private String label;
    private String description;
    private String imageUrl;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLabel() {
        return label;
    }

    public String getDescription() {
        return description;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
