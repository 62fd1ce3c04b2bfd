/*
 * Immutable value object pairing a float reading with a float range.
 */
package app.range

data class SensorData(val value: Float, val range: Float)
