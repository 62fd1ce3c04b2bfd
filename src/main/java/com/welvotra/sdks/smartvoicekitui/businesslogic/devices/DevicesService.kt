package com.welvotra.sdks.smartvoicekitui.businesslogic.devices

import com.welvotra.sdks.smartvoicekitcommons.data.model.devices.DeviceMetadata
import com.welvotra.sdks.smartvoicekitcommons.data.model.devices.Devices
import io.reactivex.Single

/** The voice devices of the account, and the metadata of one device by its serial number. */
interface DevicesService {
    fun getDeviceMetadata(serialNumber: String): Single<DeviceMetadata>

    fun getDevices(): Single<Devices>
}
