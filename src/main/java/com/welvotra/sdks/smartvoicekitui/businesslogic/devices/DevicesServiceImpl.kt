/*
 * Fetches device data through a DevicesClient and converts each reply from its DTO to a model:
 * getDeviceMetadata looks up one device by serial number, and getDevices fetches the list. Both
 * calls share one client, built from the base URL on first use. Neither handles errors, so
 * failures from the client reach the subscriber unchanged.
 */
package com.welvotra.sdks.smartvoicekitui.businesslogic.devices

import android.content.Context
import com.welvotra.sdks.smartvoicekitcommons.data.dto.devices.DeviceMetadataDTO
import com.welvotra.sdks.smartvoicekitcommons.data.dto.devices.DevicesDTO
import com.welvotra.sdks.smartvoicekitcommons.data.model.devices.DeviceMetadata
import com.welvotra.sdks.smartvoicekitcommons.data.model.devices.Devices
import io.reactivex.Single
import io.reactivex.functions.Function
import devicesclient.DevicesClient

internal class DevicesServiceImpl(
    baseUrl: String,
    context: Context
) : DevicesService {

    /**
     * The serial number goes to the client as given, and DeviceMetadataMapper wraps the returned
     * DTO in a DeviceMetadata.
     */
    override fun getDeviceMetadata(serialNumber: String): Single<DeviceMetadata> {
        return getDevicesClient()
            .getDeviceMetadata(serialNumber)
            .map(DeviceMetadataMapper.instance)
    }

    override fun getDevices(): Single<Devices> {
        return getDevicesClient()
            .getDevices()
            .map(DevicesMapper.instance)
    }

    /**
     * Create DevicesClient lazily so it's only done once needed.
     */
    private val devicesClientLazy = lazy { DevicesClient.create(baseUrl) }

    private fun getDevicesClient(): DevicesClient {
        // Both service calls go through here, so they reuse the same client instance.
        return devicesClientLazy.value
    }

    private class DeviceMetadataMapper : Function<DeviceMetadataDTO, DeviceMetadata> {

        companion object {
            /**
             * The mapper keeps no state, so this one instance is reused by every call.
             */
            val instance = DeviceMetadataMapper()
        }

        override fun apply(deviceMetadataDTO: DeviceMetadataDTO): DeviceMetadata {
            return DeviceMetadata(deviceMetadataDTO)
        }
    }

    private class DevicesMapper : Function<DevicesDTO, Devices> {

        companion object {
            val instance = DevicesMapper()
        }

        override fun apply(devicesDTO: DevicesDTO): Devices {
            return Devices(devicesDTO)
        }
    }
}
