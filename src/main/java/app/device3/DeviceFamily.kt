package app.device3

import de.meldalio.speedport.UpnpDevice

/**
 * Represents a family of devices described by [label].
 */
interface DeviceFamily {
    /**
     * True when the model belongs to this family.
     */
    fun matches(model: UpnpDevice.DeviceModel): Boolean
    /**
     * Display name of the family.
     */
    val label: String
}
