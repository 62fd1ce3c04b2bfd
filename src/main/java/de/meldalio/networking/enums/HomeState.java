package de.meldalio.networking.enums;

/**
 * {@link HomeState} <br>
 * Presence enum for user.
 *
 */
public enum HomeState {
	/**
	 * Two states only; there is no unknown value.
	 */
	AT_HOME, AWAY
}
