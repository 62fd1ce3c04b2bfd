/*
 * Describes one player command: a control constant plus an optional sound, volume, playlist and
 * favourite, each a nullable field that Gson maps under the same name. Equality and hashCode use
 * all five fields, so two commands that differ only in volume are different values.
 */
package de.meldalio.smarthomeb2c.networking.client.beans;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

/**
 * Player command: a control and, per control, the sound, playlist or favourite, plus the volume.
 */
public class PlayerValue {

    public enum ControlEnum {
        PLAY("PLAY"),
        PAUSE("PAUSE"),
        NEXT("NEXT"),
        SELECT_PLAYLIST("SELECT_PLAYLIST"),
        SELECT_FAVOURITE("SELECT_FAVOURITE");

        private final String value;

        ControlEnum(String value) {
            this.value = value;
        }

        /**
         * Looks up by exact wire text; anything else, including null or lower case, throws
         * IllegalArgumentException.
         */
        public static ControlEnum fromValue(String value) {
            for (ControlEnum b : ControlEnum.values()) {
                if (b.value.equals(value)) {
                    return b;
                }
            }
            throw new IllegalArgumentException("Unexpected value '" + value + "'");
        }

        public String getValue() {
            return value;
        }

        @Override
        public String toString() {
            return String.valueOf(value);
        }
    }

    /**
     * Nothing here ties the other fields to the control; a PLAY command may still carry a
     * playlist, and equals will count it.
     */
    @SerializedName("control")
    private ControlEnum control;
    @SerializedName("sound")
    private String sound;
    /**
     * Boxed Double, so a missing volume stays null instead of 0.0.
     */
    @SerializedName("volume")
    private Double volume;
    @SerializedName("playlist")
    private String playlist;
    @SerializedName("favourite")
    private String favourite;

    public ControlEnum getControl() {
        return control;
    }

    public void setControl(ControlEnum control) {
        this.control = control;
    }

    public String getSound() {
        return sound;
    }

    public void setSound(String sound) {
        this.sound = sound;
    }

    public Double getVolume() {
        return volume;
    }

    public void setVolume(Double volume) {
        this.volume = volume;
    }

    public String getPlaylist() {
        return playlist;
    }

    public void setPlaylist(String playlist) {
        this.playlist = playlist;
    }

    public String getFavourite() {
        return favourite;
    }

    public void setFavourite(String favourite) {
        this.favourite = favourite;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        PlayerValue other = (PlayerValue) o;
        // control is an enum, so == is enough; Double.equals inside Objects.equals treats 0.0 and
        // -0.0 as different and NaN as equal to NaN.
        return control == other.control && Objects.equals(sound, other.sound) && Objects.equals(volume, other.volume)
                && Objects.equals(playlist, other.playlist) && Objects.equals(favourite, other.favourite);
    }

    @Override
    public int hashCode() {
        return Objects.hash(control, sound, volume, playlist, favourite);
    }
}
