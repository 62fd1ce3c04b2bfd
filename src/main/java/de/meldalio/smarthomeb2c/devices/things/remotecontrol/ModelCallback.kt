/*
 * Callback through which an updated item entry is handed to its listener.
 */
package de.meldalio.smarthomeb2c.devices.things.remotecontrol

interface ModelCallback {
    fun onModelUpdated(model: ItemViewModel.ItemEntry)
}
