/*
 * Models a speaker device that holds playback state, volume, current track text, favourites and
 * playlist, group membership and cover image data, mostly through plain getters and setters. The
 * ready flag and the cover image string are each guarded by their own ReentrantLock, so a write by
 * one thread is seen by a later locked read on another; every other field is accessed without
 * locking. setPlaying keeps the playing flag and the control value in step. stateEquals compares
 * playback, track, selection and grouping fields but leaves out ready, visible, enabled, items and
 * the cover image.
 */
package de.meldalio.smarthome.android.data.remotecontrol;

import de.meldalio.networking.enums.DeviceType;
import de.meldalio.networking.json.SpeakerFavourites;
import de.meldalio.networking.json.SpeakerPlaylist;
import de.meldalio.networking.utils.Utils;

import java.util.List;
import java.util.Objects;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class Syladex extends DeviceModel {
    private PlaylistType selectedPlaylistType;
    /**
     * Guards only the ready field and is held just for the single read in getReady or the single
     * write in setReady.
     */
    private final Lock readyLock = new ReentrantLock();
    /**
     * Guards only coverImageBytes, separately from readyLock, so setting the cover image never
     * waits on the ready flag.
     */
    private final Lock coverImageLock = new ReentrantLock();
    private PlaybackControl control;
    private SpeakerFavourites favourites;
    private boolean ready;
    private SpeakerPlaylist playlist;
    private boolean playing;
    private boolean visible;
    private boolean enabled;
    private int volume;
    private String soundId;
    private String value;
    private String syladexTrack;
    private String currentTitle;
    private String currentArtist;
    private boolean changeVolume;
    private String selectedPlaylistId;
    private String coverImageBytes;
    private String tuneInStationId;
    private boolean coordinator;
    private String functionalName;
    private SyladexGroupType groupType;
    private List<String> items;

    public Syladex() {
    }

    /**
     * Returns the same list that was passed to setItems, not a copy.
     */
    public List<String> getItems2() {
        return this.items;
    }

    public boolean getCoordinator() {
        return this.coordinator;
    }

    @Override
    public DeviceType getType() {
        return DeviceType.SYLADEX_DEVICE;
    }

    public boolean getReady() {
        readyLock.lock();
        try {
            return this.ready;
        } finally {
            readyLock.unlock();
        }
    }

    public boolean getPlaying() {
        return this.playing;
    }

    public PlaybackControl getControl() {
        return this.control;
    }

    public String getCoverImageBytes() {
        coverImageLock.lock();
        try {
            return this.coverImageBytes;
        } finally {
            coverImageLock.unlock();
        }
    }

    public String getCurrentArtist() {
        return this.currentArtist;
    }

    public String getCurrentTitle() {
        return this.currentTitle;
    }

    public SpeakerFavourites getFavourites() {
        return this.favourites;
    }

    public String getFunctionalName() {
        return this.functionalName;
    }

    public SyladexGroupType getGroupType() {
        return this.groupType;
    }

    /**
     * Joins artist and title with " - " only when both are non-empty according to Utils.isEmpty.
     * For example artist "A" with title "B" gives "A - B", a title alone gives "B", and neither
     * gives an empty string.
     */
    public String getArtistAndTitle() {
        StringBuilder b = new StringBuilder();
        if (!Utils.isEmpty(this.currentArtist)) {
            b.append(this.currentArtist);
        }
        if (!Utils.isEmpty(this.currentTitle)) {
            if (b.length() > 0) {
                b.append(" - ");
            }
            b.append(this.currentTitle);
        }
        return b.toString();
    }

    public SpeakerPlaylist getPlaylist() {
        return this.playlist;
    }

    public String getSelectedPlaylistId() {
        return this.selectedPlaylistId;
    }

    public PlaylistType getSelectedPlaylistType() {
        return this.selectedPlaylistType;
    }

    public String getSoundId() {
        return this.soundId;
    }

    @Override
    protected boolean stateEquals(DeviceModel deviceModel) {
        Syladex other = (Syladex) deviceModel;
        // Enums and primitives are compared with ==, and everything else with Objects.equals,
        // which treats two nulls as equal. Favourites and playlist rely on the equals of their own
        // classes.
        return this.playing == other.playing && this.volume == other.volume && this.changeVolume == other.changeVolume && Objects.equals(this.soundId, other.soundId) && Objects.equals(this.value, other.value) && Objects.equals(this.currentTitle, other.currentTitle) && Objects.equals(this.currentArtist, other.currentArtist) && Objects.equals(this.syladexTrack, other.syladexTrack) && Objects.equals(this.favourites, other.favourites) && Objects.equals(this.playlist, other.playlist) && Objects.equals(this.tuneInStationId, other.tuneInStationId) && this.control == other.control && Objects.equals(this.selectedPlaylistId, other.selectedPlaylistId) && this.groupType == other.groupType && this.coordinator == other.coordinator && this.selectedPlaylistType == other.selectedPlaylistType && Objects.equals(this.functionalName, other.functionalName);
    }

    public String getTuneInStationId() {
        return this.tuneInStationId;
    }

    @Override
    public String toString() {
        // Lists most fields but leaves out ready, visible, enabled and items.
        return "Syladex{" + "isPlaying=" + this.playing + ", volume=" + this.volume + ", soundId='" + this.soundId + '\'' + ", value='" + this.value + '\'' + ", currentTitle='" + this.currentTitle + '\'' + ", currentArtist='" + this.currentArtist + '\'' + ", syladexTrack='" + this.syladexTrack + '\'' + ", control=" + this.control + ", changeVolume=" + this.changeVolume + ", favourites=" + this.favourites + ", playlist=" + this.playlist + ", selectedPlaylistType=" + this.selectedPlaylistType + ", selectedPlaylistId='" + this.selectedPlaylistId + '\'' + ", coverImageBytes='" + this.coverImageBytes + '\'' + ", tuneInStationId='" + this.tuneInStationId + '\'' + ", coordinator=" + this.coordinator + ", groupType=" + this.groupType + ", functionalName='" + this.functionalName + '\'' + '}';
    }

    public void setChangeVolume(boolean changeVolume) {
        this.changeVolume = changeVolume;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setItems(List<String> items) {
        this.items = items;
    }

    public void setControl(PlaybackControl control) {
        this.control = control;
    }

    public void setCoordinator(boolean coordinator) {
        this.coordinator = coordinator;
    }

    public void setCoverImageBytes(String coverImageBytes) {
        this.coverImageLock.lock();
        try {
            this.coverImageBytes = coverImageBytes;
        } finally {
            this.coverImageLock.unlock();
        }
    }

    public void setCurrentArtist(String currentArtist) {
        this.currentArtist = currentArtist;
    }

    public void setCurrentTitle(String currentTitle) {
        this.currentTitle = currentTitle;
    }

    public void setFavourites(SpeakerFavourites favourites) {
        this.favourites = favourites;
    }

    public void setFunctionalName(String functionalName) {
        this.functionalName = functionalName;
    }

    public void setGroupType(SyladexGroupType groupType) {
        this.groupType = groupType;
    }

    public void setReady(boolean ready) {
        this.readyLock.lock();
        try {
            this.ready = ready;
        } finally {
            this.readyLock.unlock();
        }
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
        // Setting playing also overwrites control with PLAY or PAUSE, which replaces a NEXT, SOUND
        // or selection command stored earlier. When both are needed, call setControl after
        // setPlaying.
        this.control = playing ? PlaybackControl.PLAY : PlaybackControl.PAUSE;
    }

    public void setPlaylist(SpeakerPlaylist playlist) {
        this.playlist = playlist;
    }

    public void setSelectedPlaylistId(String selectedPlaylistId) {
        this.selectedPlaylistId = selectedPlaylistId;
    }

    public void setSelectedPlaylistType(PlaylistType selectedPlaylistType) {
        this.selectedPlaylistType = selectedPlaylistType;
    }

    public void setSoundId(String soundId) {
        this.soundId = soundId;
    }

    public void setTuneInStationId(String tuneInStationId) {
        this.tuneInStationId = tuneInStationId;
    }

    public void setVolume(int volume) {
        this.volume = volume;
    }

    public static enum PlaylistType {
        PLAYLIST,
        FAVOURITES
    }

    public static enum SyladexGroupType {
        SINGLE,
        PRESET,
        ADHOC
    }

    /**
     * Within this class, PLAY and PAUSE are also written by setPlaying, while the other constants
     * arrive only through setControl or the copy constructor.
     */
    public static enum PlaybackControl {
        PLAY,
        PAUSE,
        NEXT,
        SOUND,
        SELECT_PLAYLIST,
        SELECT_FAVOURITE
    }

    public int getVolume() {
        return this.volume;
    }

    public boolean hasFavouriteItems() {
        // Each check short-circuits before the next call, so a null favourites object or a null
        // item list never reaches isEmpty. The method is true only for a non-empty list.
        return (getFavourites() == null || getFavourites().getItems() == null || getFavourites().getItems().isEmpty()) ? false : true;
    }

    public boolean hasPlaylistItems() {
        // Same three-step check as hasFavouriteItems, applied to the playlist.
        return (getPlaylist() == null || getPlaylist().getItems() == null || getPlaylist().getItems().isEmpty()) ? false : true;
    }

    public boolean getChangeVolume() {
        return this.changeVolume;
    }

    public boolean getVisible() {
        return this.visible;
    }

    public boolean getEnabled() {
        return this.enabled;
    }

    /**
     * Copies references rather than contents for favourites, playlist and items, so the copy
     * shares those objects with the original. ready and selectedPlaylistType are not copied and
     * start at false and null.
     */
    public Syladex(Syladex other) {
        super(other);
        this.playing = other.playing;
        this.volume = other.volume;
        this.soundId = other.soundId;
        this.value = other.value;
        this.currentTitle = other.currentTitle;
        this.currentArtist = other.currentArtist;
        this.syladexTrack = other.syladexTrack;
        this.control = other.control;
        this.changeVolume = other.changeVolume;
        this.favourites = other.favourites;
        this.playlist = other.playlist;
        this.selectedPlaylistId = other.selectedPlaylistId;
        this.coverImageBytes = other.coverImageBytes;
        this.tuneInStationId = other.tuneInStationId;
        this.coordinator = other.coordinator;
        this.functionalName = other.functionalName;
        this.groupType = other.groupType;
        this.visible = other.visible;
        this.items = other.items;
        this.enabled = other.enabled;
    }
}
