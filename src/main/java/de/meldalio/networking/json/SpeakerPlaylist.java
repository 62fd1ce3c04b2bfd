/*
 * Read-only map of playlists keyed by string, taken from the JSON key "playlists". It is null if
 * the key is absent.
 */
package de.meldalio.networking.json;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

public class SpeakerPlaylist {

    @SerializedName("playlists")
    private Map<String, SpeakerListItem> items;

    public Map<String, SpeakerListItem> getItems() {
        return items;
    }
}
