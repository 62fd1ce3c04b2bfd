/*
 * Favourites keyed by string, read from "favourites", plus the key of the selected entry from
 * "selectedFavourite". Only the selection has a setter.
 */
package de.meldalio.networking.json;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

public class SpeakerFavourites {

    @SerializedName("favourites")
    private Map<String, SpeakerListItem> items;

    public Map<String, SpeakerListItem> getItems() {
        return items;
    }

    public String getSelectedFavorite() {
        return selectedFavorite;
    }

    /**
     * The JSON key spells "Favourite" while the Java name spells "Favorite"; the annotation links
     * the two.
     */
    @SerializedName("selectedFavourite")
    private String selectedFavorite;

    public void setSelectedFavorite(String selectedFavorite) {
        this.selectedFavorite = selectedFavorite;
    }
}
