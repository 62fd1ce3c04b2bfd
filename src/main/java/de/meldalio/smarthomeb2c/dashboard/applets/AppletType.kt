/*
 * Kinds of applet that applet views carry and that the edit screen dispatches on.
 */
package de.meldalio.smarthomeb2c.dashboard.applets

enum class AppletType {
    ALARM,
    HOUSE_SITTER,
    HEATING,
    CAMERA,
}
