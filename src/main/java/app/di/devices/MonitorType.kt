/*
 * Names the ten kinds of dashboard monitor.
 */
package app.di.devices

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
    WINDOW_CONTACTS
}
