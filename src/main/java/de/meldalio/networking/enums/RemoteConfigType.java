package de.meldalio.networking.enums;

/**
 * Configuration Type used by a remote configuration.
 *
 */
public enum RemoteConfigType {
    /**
     * UNKNOWN is a regular constant here, not a parse fallback.
     */
    ALARM, PROFILE, SITUATION, SCENE_ON, SCENE_OFF, UNKNOWN
}
