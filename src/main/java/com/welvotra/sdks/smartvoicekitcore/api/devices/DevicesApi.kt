/*
 * Retrofit interface for device configuration that returns the device list or the metadata of one
 * device chosen by serial number.
 */
package com.welvotra.sdks.smartvoicekitcore.api.devices

import com.welvotra.sdks.smartvoicekitcommons.data.dto.devices.DeviceMetadataDTO
import com.welvotra.sdks.smartvoicekitcommons.data.dto.devices.DevicesDTO
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Path

internal interface DevicesApi {
    @GET("svhb/devicegateway/api/configuration/v4/device/devices")
    fun getDevices(): Single<DevicesDTO>

    /**
     * Retrofit URL-encodes serialNumber by default before putting it into the path.
     */
    @GET("svhb/devicegateway/api/configuration/v4/device/{serialNumber}/info")
    fun getDeviceMetadata(@Path("serialNumber") serialNumber: String): Single<DeviceMetadataDTO>
}
