/*
 * Empty final class with no members, state or behaviour.
 */
package de.meldalio.smarthomeb2c.devices.climatecontrol.remotecontrol.overview;

public final class OverviewPlaceholder {
}
