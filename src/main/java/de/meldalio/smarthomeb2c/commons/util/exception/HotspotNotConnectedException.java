/*
 * Checked exception with no message or fields; callers must catch or declare it.
 */
package de.meldalio.smarthomeb2c.commons.util.exception;

public class HotspotNotConnectedException extends Exception {
}
