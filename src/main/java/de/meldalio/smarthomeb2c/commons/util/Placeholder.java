/*
 * Declares an empty final class with no members.
 */
package de.meldalio.smarthomeb2c.commons.util;

@SuppressWarnings("all")
public final class Placeholder {

}
