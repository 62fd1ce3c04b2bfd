/*
 * Camera thing holding only its configuration.
 */
package de.meldalio.smarthome.gwcomm.things

data class CameraThing(val configuration: Configuration) {
}
