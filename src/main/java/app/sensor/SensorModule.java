/*
 * Declares an empty final class with no members.
 */
package app.sensor;

public final class SensorModule {}
