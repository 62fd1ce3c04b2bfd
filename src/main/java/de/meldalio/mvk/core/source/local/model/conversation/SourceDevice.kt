/*
 * Serial number and name of a source device, mapped from a history response DTO; either may be
 * null.
 */
package de.meldalio.mvk.core.source.local.model.conversation

import de.meldalio.mvk.core.source.remote.model.response.history.SourceDeviceDTO

data class SourceDevice(
    val serialNumber: String?,
    val name: String?
) {
    constructor(sourceDeviceDTO: SourceDeviceDTO?) : this(
        sourceDeviceDTO?.serialNumber,
        sourceDeviceDTO?.name
    )

    /**
     * No-argument overload of the generated copy that returns a new instance with equal fields.
     */
    fun copy(): SourceDevice = SourceDevice(serialNumber, name)
}
