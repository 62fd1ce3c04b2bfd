/*
 * A single-method callback contract for reacting to a player orientation change; each implementer
 * decides what the change does.
 */
package de.meldalio.smarthomeb2c.cameras

interface PlayerOrientationHandler {
    fun handleOrientationChange()
}
