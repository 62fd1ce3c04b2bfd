/*
 * Holds one flag key for enabling speaker playlists.
 */
package de.meldalio.smarthomeb2c.commons.featureflags;

public interface SpeakerFlags {

    String PLAYLISTS_ENABLED = "Speaker.playlists.enabled";
}
