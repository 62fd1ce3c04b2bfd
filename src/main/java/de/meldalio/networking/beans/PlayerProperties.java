/*
 * Holds what a player is currently playing: artist, artwork, title, a station id, and a uuid, all
 * as strings set through plain setters with no checks. Each field starts null, and nothing here
 * validates or parses it.
 */
package de.meldalio.networking.beans;

public class PlayerProperties {

    private String currentArtist;
    private String currentArtwork;
    private String currentTitle;
    private String tuneInStationId;
    private String uuid;

    public String getCurrentArtist() {
        return currentArtist;
    }

    public String getCurrentArtwork() {
        return currentArtwork;
    }

    public String getCurrentTitle() {
        return this.currentTitle;
    }

    public String getTuneInStationId() {
        return tuneInStationId;
    }

    public String getUuid() {
        return uuid;
    }

    public void setCurrentArtist(String currentArtist) {
        this.currentArtist = currentArtist;
    }

    public void setCurrentArtwork(String currentArtwork) {
        this.currentArtwork = currentArtwork;
    }

    public void setCurrentTitle(String currentTitle) {
        this.currentTitle = currentTitle;
    }

    public void setTuneInStationId(String tuneInStationId) {
        this.tuneInStationId = tuneInStationId;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
