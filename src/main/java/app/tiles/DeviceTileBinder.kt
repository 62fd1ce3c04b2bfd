/*
 * Turns a device model into a tile view item, and produces one only for frost sensor devices. bind
 * checks the runtime type and wraps the device and context in a private tile class. The tile reads
 * the frost flag on every call to pick its icon and state text, and hands the remaining appearance
 * choices to shared defaults. It reports no switch or other control.
 */
package app.tiles

import android.content.Context
import android.graphics.Bitmap
import device.frost.FrostSensorDevice
import app.resources.DrawableIds
import app.resources.StringIds
import app.ui.devices.DeviceBinder
import app.ui.devices.DeviceTileDefaults
import app.ui.devices.DeviceTileItem
import de.meldalio.smarthome.android.data.remotecontrol.DeviceModel

class DeviceTileBinder : DeviceBinder<DeviceTileItem> {
    /**
     * Every other model type yields null, so callers must handle a missing tile.
     */
    override fun bind(device: DeviceModel, context: Context): DeviceTileItem? {
        return when (device) {
            is FrostSensorDevice -> DeviceTile(context, device)
            else -> null
        }
    }

    /**
     * device is typed as DeviceModel, but bind only builds this class with a FrostSensorDevice,
     * which is why the casts below hold.
     */
    private class DeviceTile(
        private val context: Context,
        private val device: DeviceModel
    ) : DeviceTileItem {
        /**
         * Frost detected shows the static sensor icon; no frost shows the inactive one.
         */
        override fun getIcon(): Int =
            if ((device as FrostSensorDevice).frostDetected) DrawableIds.icon_sensor_static else DrawableIds.icon_sensor_inactive

        /**
         * The defaults receive this tile, so they can consult its own overrides.
         */
        override fun getIconBitmap(): Bitmap? = DeviceTileDefaults.defaultIconBitmap(this)

        override fun getNameText(): String = context.getString(StringIds.lastfrostsensorname)

        override fun shouldShowNameText() = DeviceTileDefaults.defaultShouldShowNameText(this)

        override fun shouldShowStateText() = DeviceTileDefaults.defaultShouldShowStateText(this)

        /**
         * Returns the string resource id, whereas getStateText returns the resolved text.
         */
        override fun getDefaultStateText() = StringIds.frost

        override fun getStateText(): String = if ((device as FrostSensorDevice).frostDetected) {
            context.getString(StringIds.frostalarm)
        } else {
            context.getString(StringIds.frost)
        }

        override fun shouldScrollStateText() = DeviceTileDefaults.defaultShouldScrollStateText(this)

        override fun shouldUseBitmap() = DeviceTileDefaults.defaultShouldUseBitmap(this)

        /**
         * All four control queries return false, so the tile only displays state.
         */
        override fun hasDeviceControlContainer(): Boolean = false

        override fun hasDeviceControl(): Boolean = false

        override fun hasSwitchControl(): Boolean = false

        override fun isSwitchControlChecked(): Boolean = false

        override fun getControlIcon(): Int = DeviceTileDefaults.defaultControlIcon(this)
    }
}
