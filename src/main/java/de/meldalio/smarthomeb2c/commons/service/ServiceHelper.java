/*
 * Declares a final class with no members and no behavior.
 */
package de.meldalio.smarthomeb2c.commons.service;

public final class ServiceHelper {
}
