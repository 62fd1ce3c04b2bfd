/*
 * A thin wrapper over a Retrofit DevicesApi: each method returns the api's Single unchanged. The
 * private constructor leaves create as the way to build a client; it builds the api from the
 * Retrofit instance RestClientFactory makes for the given base URL.
 */
package devicesclient

import com.welvotra.sdks.smartvoicekitcommons.data.dto.devices.DeviceMetadataDTO
import com.welvotra.sdks.smartvoicekitcommons.data.dto.devices.DevicesDTO
import com.welvotra.sdks.smartvoicekitcore.api.devices.DevicesApi
import com.welvotra.sdks.smartvoicekitcore.base.RestClientFactory
import io.reactivex.Single

/** The voice kit's device gateway calls: the account's devices and one device's metadata. */
internal class DevicesClient private constructor(private val api: DevicesApi) {

    fun getDevices(): Single<DevicesDTO> = api.getDevices()

    /**
     * The serial number is passed on exactly as given.
     */
    fun getDeviceMetadata(serialNumber: String): Single<DeviceMetadataDTO> =
        api.getDeviceMetadata(serialNumber)

    companion object {
        fun create(baseUrl: String): DevicesClient =
            DevicesClient(RestClientFactory.createRetrofit(baseUrl).create(DevicesApi::class.java))
    }
}
