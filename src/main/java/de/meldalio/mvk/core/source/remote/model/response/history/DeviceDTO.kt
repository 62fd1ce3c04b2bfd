/*
 * Optional client id and device name, both null unless supplied.
 */
package de.meldalio.mvk.core.source.remote.model.response.history

data class DeviceDTO(
    val clientId: String? = null,
    val deviceName: String? = null
)
