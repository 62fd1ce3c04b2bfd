package app.automation10

import app.devices.items.Icon

/**
 * Represents item that displays state based on device reading.
 */
data class StateModel(
    val icon: Icon,
    val text: String
)
