/*
 * Device payload that adds control and volume strings, the current artist and title, a functional
 * name, a group type, a coordinator flag, and nested favourites and playlist objects. All of these
 * map from the listed JSON keys. Only getVolume alters what it returns; every other accessor reads
 * or writes its field directly.
 */
package de.meldalio.networking.json;

import com.google.gson.annotations.SerializedName;

public class SyladexJson  extends AbstractDeviceJson{

    @SerializedName("control")
    private String control;
    /**
     * A missing key leaves this false.
     */
    @SerializedName("coordinator")
    private boolean coordinator;
    @SerializedName("currentartist")
    private String currentartist;
    @SerializedName("currenttitle")
    private String currenttitle;
    /**
     * The favourites and playlist objects have getters but no setters here, unlike the plain
     * string fields.
     */
    @SerializedName("favourites")
    private SpeakerFavourites favourites;
    @SerializedName("functionalName")
    private String functionalName;
    @SerializedName("groupType")
    private String groupType;
    @SerializedName("playlist")
    private SpeakerPlaylist playlist;
    /**
     * Stays a string. getVolume returns "0" instead of null, so callers can parse or display it
     * without a null check; for example, a payload without "volume" yields "0". A non-numeric
     * string is still returned unchanged.
     */
    @SerializedName("volume")
    private String volume;


    public String getControl() {
        return control;
    }

    public String getCurrentartist() {
        return currentartist;
    }

    public String getCurrenttitle() {
        return currenttitle;
    }

    public SpeakerFavourites getFavourites() {
        return favourites;
    }

    public String getFunctionalName() {
        return functionalName;
    }

    public String getGroupType() {
        return groupType;
    }

    public SpeakerPlaylist getPlaylist() {
        return playlist;
    }

    public String getVolume() {
        return volume == null ? "0" : volume;
    }

    public boolean isCoordinator() {
        return coordinator;
    }

    public void setControl(String control) {
        this.control = control;
    }

    public void setCoordinator(boolean coordinator) {
        this.coordinator = coordinator;
    }

    public void setCurrentartist(String currentartist) {
        this.currentartist = currentartist;
    }

    public void setCurrenttitle(String currenttitle) {
        this.currenttitle = currenttitle;
    }

    public void setFunctionalName(String functionalName) {
        this.functionalName = functionalName;
    }

    public void setGroupType(String groupType) {
        this.groupType = groupType;
    }

    /**
     * Passing null makes getVolume fall back to "0" again.
     */
    public void setVolume(String volume) {
        this.volume = volume;
    }

}
