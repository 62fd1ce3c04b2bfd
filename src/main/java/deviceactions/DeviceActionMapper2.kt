/*
 * Maps a device model to an Action, where a null result means no action.
 */
package deviceactions

import de.meldalio.smarthome.android.data.remotecontrol.Device2
import de.meldalio.smarthomeb2c.networking.client.beans.Action

interface DeviceActionMapper2 {
    fun actionFor(deviceModel: Device2): Action?
}
