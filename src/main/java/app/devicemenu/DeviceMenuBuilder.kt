/*
 * Builds the menu entries for a device group in a fixed order: info first, then freemium
 * activation, streaming camera and app link, each added only when its check passes, using the
 * camera checks from FreemiumCameraBase and the DeviceGroup extensions.
 */
package app.devicemenu

import android.content.Context
import applink.AppLinkProvider
import app.resources.DrawableIds
import app.resources.ResourceIds2
import de.meldalio.smarthome.android.data.remotecontrol.DeviceGroup
import de.meldalio.smarthome.android.data.remotecontrol.MenuItem2
import de.meldalio.smarthomeb2c.freemium.availability.FreemiumAvailability

class DeviceMenuBuilder(context: Context, freemiumAvailability: FreemiumAvailability, private val applinkProvider: AppLinkProvider) : FreemiumCameraBase(context, freemiumAvailability) {
    fun buildMenuItems(parentDevice: DeviceGroup): List<MenuItem2> {
        val result: MutableList<MenuItem2> = ArrayList()
        // The group label and 0 fill the title resource's format arguments.
        result.add(MenuItem2(String.format(context.getString(ResourceIds2.deviceInfoTitle), parentDevice.label, 0), 0, 0L))
        if (hasLimitedCamera(parentDevice)) {
            result.add(MenuItem2(context.getString(ResourceIds2.openFreemiumActivation), 2, 1L))
        }
        // Any camera that passes hasLimitedCamera passes this check too, so the activation and
        // streaming entries appear together.
        if (parentDevice.hasStreamingCamera()) {
            result.add(MenuItem2(context.getString(ResourceIds2.streamingCamera), 3, 3L))
        }
        val device = parentDevice.getDeviceInfo()
        if (device != null && applinkProvider.isSupported(device)) {
            val applink = applinkProvider.resolve(device)
            if (applink != null) {
                result.add(MenuItem2(applink.text.getLocalizedString(), DrawableIds.appLinkIcon, 2L))
            }
        }
        return result
    }
}
