/*
 * Declares an empty final class that holds no members.
 */
package de.meldalio.smarthomeb2c.arrival;

public final class ArrivalUtils {

}
