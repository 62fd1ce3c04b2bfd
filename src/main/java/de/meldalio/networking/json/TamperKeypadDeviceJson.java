/*
 * Adds no fields of its own and reuses the base device fields unchanged.
 */
package de.meldalio.networking.json;

public class TamperKeypadDeviceJson extends AbstractDeviceJson {
}
