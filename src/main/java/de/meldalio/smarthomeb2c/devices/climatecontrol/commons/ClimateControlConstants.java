/*
 * Holds the shared format pattern used to print temperatures.
 */
package de.meldalio.smarthomeb2c.devices.climatecontrol.commons;

@Deprecated
public abstract class ClimateControlConstants {

    public static final String TEMPERATURE_FORMAT = "%1$,.1f";

}
