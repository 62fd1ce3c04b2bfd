/*
 * Runs a network device discovery, keeps only supported models and turns the result into a list of
 * gateways. discoverGateways calls the device manager inside a deferred Observable, filters the
 * result through filterDevices and records each kept device in the gateways map by serial number.
 * getGateway reads that map. The map is only ever added to and never cleared, so getGateway finds
 * nothing until a discovery has been subscribed, and it keeps devices from earlier runs.
 */
package de.meldalio.smarthomeb2c.activation.gateway.usecases

import android.content.Context
import de.meldalio.speedport.DeviceV2NetworkManager
import de.meldalio.speedport.UpnpDevice
import io.reactivex.Observable
import org.slf4j.Logger
import org.slf4j.LoggerFactory
import java.util.ArrayList

class DiscoverDevices(
        private val context: Context,
        private val deviceManager: DeviceV2NetworkManager) {

    private val logger: Logger = LoggerFactory.getLogger(DiscoverDevices::class.java)

    //serialNumber - UpnpDevice
    private val gateways = mutableMapOf<String, UpnpDevice>()

    fun discoverGateways(): Observable<ArrayList<UpnpDevice>> {
        return Observable.fromCallable {
            filterDevices(deviceManager.discoverDevices(context))
                    .also { gateways -> gateways.forEach { gateway -> this@DiscoverDevices.gateways[gateway.serialNumber] = gateway } }
        }
    }

    private fun filterDevices(rawDevices: List<UpnpDevice>?): ArrayList<UpnpDevice> {
        val runtimeDevices: ArrayList<UpnpDevice> = ArrayList()
        val gateways: ArrayList<UpnpDevice> = ArrayList()
        val additonalRuntimeDevices = ArrayList<UpnpDevice>()

        logger.debug("Filter discovered devices. Raw devices = {}", rawDevices)

        // A null or empty raw list yields an empty list.
        rawDevices?.let {
            if (rawDevices.isNotEmpty()) {
                rawDevices.forEach { rawDevice ->
                    if (isDeviceModelSupported(rawDevice.modelName)) {
                        if (isRuntimeDevice(rawDevice.deviceType)) {
                            runtimeDevices.add(rawDevice)
                        } else {
                            gateways.add(rawDevice)
                        }
                    }
                }

                // Runtime devices without a gateway of the same serial number are added as gateways too
                for (runtimeDevice in runtimeDevices) {
                    // Example: a gateway A with serial 1 plus runtime devices with serials 1 and 2
                    // gives [A, runtime 2]; runtime 1 is dropped because A already covers that
                    // serial.
                    var sameSerialNumber = false
                    for (gateway in gateways) {
                        if (gateway.serialNumber == runtimeDevice.serialNumber) {
                            sameSerialNumber = true
                            break
                        }
                    }
                    if (!sameSerialNumber) {
                        additonalRuntimeDevices.add(runtimeDevice)
                    }
                }
                gateways.addAll(additonalRuntimeDevices)

                logger.debug("Filter discovered devices. Gateways = {}", gateways)
            }
        }

        return gateways
    }

    private fun isDeviceModelSupported(deviceModelRaw: String): Boolean {
        val deviceModel = UpnpDevice.DeviceModel.deviceModelFromString(deviceModelRaw)

        var isSupported = false
        for (supportedDevice in UpnpDevice.DeviceModel.values()) {
            // Any model that parses to something other than NONE matches its own constant in
            // values(), so in effect this is a non-NONE check.
            if (UpnpDevice.DeviceModel.NONE != deviceModel && supportedDevice == deviceModel) {
                isSupported = true
                break
            }
        }

        return isSupported
    }

    private fun isRuntimeDevice(deviceType: String): Boolean {
        return deviceType.contains("BRADERO-Runtime") || deviceType.contains("WLANAccessPointDevice")
    }

    /**
     * A null or unknown serial number returns null.
     */
    fun getGateway(serialNumber: String?): UpnpDevice? {
        return gateways[serialNumber]
    }
}
