/*
 * Builds the device-list tile for a tunable white color bulb and returns null for any other device
 * type. For such a bulb it scans the children of the bulb's parentUuid in the repository for the
 * first LIFX_CLEAN device. If one exists and its duration is nonzero, the tile is built from that
 * device. Otherwise it is built from the bulb's own state. Each tile copies its device values when
 * it is constructed, so it shows the device as it was when bind ran and must be rebuilt to reflect
 * later changes.
 */
package app.lighting.binding

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import app.devicemenu.DeviceRepository
import app.resources.DrawableIds
import app.resources.ResourceIds2
import app.ui.devices.DeviceBinder
import app.ui.devices.DeviceTileDefaults
import app.ui.devices.DeviceTileItem
import de.meldalio.networking.enums.DeviceType
import de.meldalio.smarthome.android.data.remotecontrol.DeviceModel
import de.meldalio.smarthome.android.data.remotecontrol.TunableWhiteBelnoVexState
import app.device.lifx.LifxCleanDevice
import de.meldalio.smarthomeb2c.commons.util.DeviceUiHelper
import java.util.Locale

class LightDeviceBinder(
    private val remoteControlManager: DeviceRepository,
    private val deviceUtils: DeviceUiHelper
) : DeviceBinder<DeviceTileItem> {

    // Returns the first LIFX Clean device attached to the given parent, if any.
    private fun findLifxCleanDevice(parentUuid: String): LifxCleanDevice? {
        // Only the first matching child counts, in the order getDevicesOfParent returns them.
        for (device in remoteControlManager.getDevicesOfParent(parentUuid)) {
            if (DeviceType.LIFX_CLEAN == device.type) {
                // The cast depends on a LIFX_CLEAN type meaning the object is a LifxCleanDevice.
                return device as LifxCleanDevice
            }
        }
        // Reached when the parent has no children or none of type LIFX_CLEAN, and bind then falls
        // back to WhiteBulbTile.
        return null
    }

    override fun bind(device: DeviceModel, context: Context): DeviceTileItem? {
        if (device.type == DeviceType.TUNABLE_WHITE_COLOR_BULB) {
            val lifxCleanDevice = findLifxCleanDevice(device.parentUuid)
            // A LifxCleanDevice with duration 0 counts as absent: duration 0 gives WhiteBulbTile,
            // while duration 5 gives ColoredBulbTile.
            return if (lifxCleanDevice != null && lifxCleanDevice.duration != 0) {
                ColoredBulbTile(lifxCleanDevice, context, deviceUtils)
            } else {
                WhiteBulbTile(device as TunableWhiteBelnoVexState, context, deviceUtils)
            }
        } else {
            return null
        }
    }

    /**
     * Shown while a LifxCleanDevice with a nonzero duration sits under the bulb's parent; unlike
     * WhiteBulbTile it offers device control, and its switch is checked whatever the bulb's level.
     */
    private class ColoredBulbTile(
        device: LifxCleanDevice,
        private val context: Context,
        private val deviceUtils: DeviceUiHelper
    ) : DeviceTileItem {

        /**
         * Read once here, so later connection changes do not reach this tile.
         */
        private val connected = device.isDeviceConnected
        private val resources = context.resources

        override fun getNameText(): Nothing? {
            return null
        }

        override fun getStateText(): String {
            return if (!connected) {
                context.getString(ResourceIds2.stateDisconnected)
            } else {
                // Joins the on string and the LifxClean state string with " | "; Locale.US keeps
                // the formatting the same whatever the device locale is.
                String.format(Locale.US, "%s | %s", resources.getString(ResourceIds2.stateOn), resources.getString(ResourceIds2.stateLifxClean))
            }
        }

        override fun getControlIcon(): Int {
            return DeviceTileDefaults.defaultControlIcon(this)
        }

        override fun getIcon(): Int {
            return DrawableIds.bulbIcon
        }

        override fun getIconBitmap(): Bitmap {
            // Tinted with fixed hue and saturation strings, not with any value from the device.
            return deviceUtils.createColorIcon(context, "200", "100")
        }

        override fun getDefaultStateText(): Int {
            return ResourceIds2.stateDisconnected
        }

        override fun shouldScrollStateText(): Boolean {
            return DeviceTileDefaults.defaultShouldScrollStateText(this)
        }

        override fun shouldShowNameText(): Boolean {
            return DeviceTileDefaults.defaultShouldShowNameText(this)
        }

        override fun shouldShowStateText(): Boolean {
            return DeviceTileDefaults.defaultShouldShowStateText(this)
        }

        override fun hasDeviceControl(): Boolean {
            return true
        }

        override fun hasDeviceControlContainer(): Boolean {
            return true
        }

        override fun hasSwitchControl(): Boolean {
            return true
        }

        override fun isSwitchControlChecked(): Boolean {
            // Always checked, so the switch shows as on for as long as this tile is used.
            return true
        }

        override fun shouldUseBitmap(): Boolean {
            return true
        }
    }

    /**
     * Built from the bulb's own state when no LifxCleanDevice with a nonzero duration is found;
     * the bulb's level drives its text, switch and icon.
     */
    private class WhiteBulbTile(
        device: TunableWhiteBelnoVexState,
        private val context: Context,
        private val deviceUtils: DeviceUiHelper
    ) : DeviceTileItem {

        private val connected = device.isDeviceConnected
        private val brightness: Int = device.level
        private val whiteMode = device.isColorTemperatureOnly
        private val resources = context.resources
        // Hue and saturation are used to tint the bulb bitmap
        private val hue: String = device.hue
        private val saturation: String = device.saturation

        /**
         * Picks the icon in priority order: disconnected or level 0 give the plain bulb drawable,
         * color-temperature-only mode gives the white bulb drawable, and only otherwise is a color
         * icon built from hue and saturation; a connected bulb at level 40 in white mode shows the
         * white bulb. A new bitmap is produced on each call.
         */
        private fun createBitmap(): Bitmap {
            return when {
                !connected -> BitmapFactory.decodeResource(resources, DrawableIds.bulbIcon)
                brightness == 0 -> BitmapFactory.decodeResource(resources, DrawableIds.bulbIcon)
                whiteMode -> BitmapFactory.decodeResource(resources, DrawableIds.whiteBulbIcon)
                else -> deviceUtils.createColorIcon(context, hue, saturation)
            }
        }

        override fun getNameText(): Nothing? {
            return null
        }

        /**
         * Disconnection is checked before level; connected with level 0 or below reads off,
         * otherwise the level shows as a percentage, so level 75 gives the on string followed by "
         * | 75 %" (%% emits a literal percent sign).
         */
        override fun getStateText(): String {
            return if (!connected) {
                context.getString(ResourceIds2.stateDisconnected)
            } else if (brightness <= 0) {
                context.getString(ResourceIds2.stateOff)
            } else {
                String.format(Locale.US, "%s | %d %%", context.getString(ResourceIds2.stateOn), brightness)
            }
        }

        override fun getControlIcon(): Int {
            return DeviceTileDefaults.defaultControlIcon(this)
        }

        override fun getIcon(): Int {
            return DrawableIds.bulbIcon
        }

        override fun getIconBitmap(): Bitmap {
            return createBitmap()
        }

        override fun getDefaultStateText(): Int {
            return ResourceIds2.stateDisconnected
        }

        override fun shouldScrollStateText(): Boolean {
            return DeviceTileDefaults.defaultShouldScrollStateText(this)
        }

        override fun shouldShowNameText(): Boolean {
            return DeviceTileDefaults.defaultShouldShowNameText(this)
        }

        override fun shouldShowStateText(): Boolean {
            return DeviceTileDefaults.defaultShouldShowStateText(this)
        }

        override fun hasDeviceControl(): Boolean {
            // No device control here, though the control container and the switch are still
            // present.
            return false
        }

        override fun hasDeviceControlContainer(): Boolean {
            return true
        }

        override fun hasSwitchControl(): Boolean {
            return true
        }

        override fun isSwitchControlChecked(): Boolean {
            // Checked for any positive level, matching the off text shown for level 0 or below.
            return brightness > 0
        }

        override fun shouldUseBitmap(): Boolean {
            return true
        }
    }
}
