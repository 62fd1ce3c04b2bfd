/*
 * Declares an empty final class without fields, methods or an explicit constructor.
 */
package de.meldalio.smarthomeb2c.cameras.view;

public final class CameraViewPlaceholder {
}
