/*
 * Declares a serializable device source offering a count, a stream of device sets, a limit
 * provider, and devices grouped in a key-sorted map.
 */
package app.presentation3

import de.meldalio.smarthome.android.data.remotecontrol.DeviceModel
import de.meldalio.smarthomeb2c.commons.util.DeviceLimitProvider
import io.reactivex.Observable
import java.io.Serializable
import java.util.TreeMap

interface DeviceCollection : Serializable {
    fun getDeviceCount() : Int
    fun observeDevices() : Observable<Set<DeviceModel>>
    fun getDeviceMapper(): DeviceLimitProvider
    fun getDevicesByGroup() : TreeMap<String, List<DeviceModel>>
}
