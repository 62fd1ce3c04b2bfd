/*
 * Empty final class declaring no fields, constructors or methods of its own.
 */
package de.meldalio.smarthomeb2c.commons.view;

public final class ViewMarkerM {
}
