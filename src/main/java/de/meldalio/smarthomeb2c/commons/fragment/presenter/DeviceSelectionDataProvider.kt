/*
 * Supplies devices grouped under String keys in a TreeMap sorted by key, a stream of
 * selected-device sets, a description resource id and an icon source. Because it extends
 * Serializable, implementations can be serialized.
 */
package de.meldalio.smarthomeb2c.commons.fragment.presenter

import de.meldalio.smarthome.android.data.remotecontrol.RemoteDevice
import de.meldalio.smarthomeb2c.commons.util.SmartHomeStatusSource
import io.reactivex.Observable
import java.io.Serializable
import java.util.TreeMap

interface DeviceSelectionDataProvider : Serializable {
    fun getDeviceMap(): TreeMap<String, List<RemoteDevice>>
    fun getSelectedDevices(): Observable<Set<RemoteDevice>>
    fun getDescriptionResource(): Int
    fun getIconProvider(): SmartHomeStatusSource
}
