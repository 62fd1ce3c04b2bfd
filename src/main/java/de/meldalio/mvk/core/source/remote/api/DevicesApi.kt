/*
 * Retrofit reads of device data. Conversation devices and speaker devices come from default URLs
 * built from build configuration, and metadata comes from a URL the caller supplies. Each response
 * is parsed into its DTO.
 */
package de.meldalio.mvk.core.source.remote.api

import AppContainer
import de.meldalio.mvk.core.source.remote.model.response.devices.DeviceMetadataDTO
import de.meldalio.mvk.core.source.remote.model.response.devices.DevicesEntries
import de.meldalio.mvk.core.source.remote.model.response.devices.SpeakersDTO
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Url

interface DevicesApi {

    @GET
    fun getDevices(
        @Url url: String = "${AppContainer.buildConfig.apiEndpoints().baseUrlWithoutEnvironment}/history/app/api/v1/conversation-devices",
    ): Single<DevicesEntries>

    @GET
    fun getSpeakerDevices(
        @Url url: String = "${AppContainer.buildConfig.apiEndpoints().baseUrlWithoutEnvironment}/svhb/devicegateway/api/configuration/v4/device/devices",
    ): Single<SpeakersDTO>

    /**
     * No default here, so the caller must pass the full metadata address.
     */
    @GET
    fun getDeviceMetadata(@Url url: String): Single<DeviceMetadataDTO>
}
