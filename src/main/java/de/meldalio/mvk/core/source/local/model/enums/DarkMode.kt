/*
 * Three-way dark mode setting: on, off or automatic.
 */
package de.meldalio.mvk.core.source.local.model.enums

enum class DarkMode {
    ON,
    OFF,
    AUTO,
}
