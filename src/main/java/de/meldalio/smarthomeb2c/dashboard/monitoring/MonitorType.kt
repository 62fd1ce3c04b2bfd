/*
 * Lists the ten monitor kinds as plain constants, with no fields or behavior.
 */
package de.meldalio.smarthomeb2c.dashboard.monitoring

enum class MonitorType {
    AIR_HUMIDITY,
    ENERGY,
    LIGHTS,
    MOTION,
    PLUGS,
    SHUTTER,
    SMOKE_DETECTOR,
    TEMPERATURE,
    WATER_DETECTOR,
    WINDOW_CONTACTS,
}
