/*
 * Builds DeviceListItem rows for tunable white colour bulbs and LIFX_CLEAN devices, and returns
 * null for every other type. A bulb is shown as a LIFX Clean row, using that entry's duration,
 * when its parent has a LIFX_CLEAN entry in the scene store read at construction. Otherwise the
 * bulb becomes a colour row with a brightness label and a colour or status icon. LIFX_CLEAN
 * devices themselves always get the LIFX Clean row.
 */
package lifx.remote

import android.content.Context
import android.graphics.Bitmap
import app.devicemenu.DeviceRepository
import app.devices.SceneStore
import app.remote.scene.DeviceItemBuilder
import app.remote.scene.DeviceListItem
import app.remote3.RemoteControlDeviceRepository
import app.repository.RepositoryProvider
import app.resources.DrawableIds
import app.resources.StringIds
import de.meldalio.networking.enums.DeviceType
import de.meldalio.smarthome.android.data.remotecontrol.DeviceModel
import de.meldalio.smarthome.android.data.remotecontrol.TunableWhiteBelnoVexState
import de.meldalio.smarthome.android.data.remotecontrol.lifx.LifxClean
import de.meldalio.smarthomeb2c.commons.util.DeviceUiHelper
import java.util.Locale

class LifxDeviceModelBuilder(
    private val remoteControlManager: DeviceRepository,
    private val lifxPageHelper: RepositoryProvider,
    private val deviceUtils: DeviceUiHelper
) : DeviceItemBuilder {

    /**
     * Set once from lifxPageHelper in init; later changes to the provider's repository are not
     * seen.
     */
    private var currentPage: SceneStore? = null

    /**
     * Returns null when the store is a RemoteControlDeviceRepository, is null, or has no scene
     * list. Otherwise it returns the first LIFX_CLEAN entry with a matching parentUuid.
     */
    private fun findLifxByParentUuid(parentUuid: String): LifxClean? {

        if (currentPage is RemoteControlDeviceRepository) {
            return null
        }

        if (currentPage?.getScenes(false) != null) {
            // getScenes(false) is called twice here, and the !! relies on the second call also
            // returning a non-null list.
            return currentPage?.getScenes(false)!!
                .firstOrNull { (DeviceType.LIFX_CLEAN == it.type && parentUuid == it.parentUuid) }
                as LifxClean?
        }
        return null
    }

    /**
     * Example: brightness 0 gives the off label; brightness 75 gives "<active label> | 75 %".
     * Locale.US fixes the number format regardless of the device locale.
     */
    private fun formatBrightnessText(brightness: Int, context: Context): String {
        return if (brightness == 0) {
            context.getString(StringIds.offLabel)
        } else {
            String.format(
                Locale.US,
                "%s | %d %%",
                context.getString(StringIds.activeLabel),
                brightness
            )
        }
    }

    private fun buildLifxModel(device: DeviceModel, context: Context, duration: Int): DeviceListItem {

        val item = DeviceListItem()
        item.setUuid(device.uuid)
        item.name = device.name ?: ""
        item.setRoomId(device.roomId)
        item.type = device.type.toString()

        val resId: Int
        // Zero duration means inactive: the bitmap is cleared and the plain device icon is used. A
        // nonzero duration gets a colour icon from the fixed hue "200" and saturation "100", and
        // iconRes is left unset here.
        if (duration == 0) {
            resId = StringIds.inactiveLabel
            item.icon = null
            item.iconRes = DrawableIds.deviceIcon
        } else {
            resId = StringIds.activeLabel
            item.icon = deviceUtils.createColorIcon(context, "200", "100")
        }

        // Example: duration 0 gives "<inactive label> | <LIFX Clean label>".
        item.setLabel(String.format(
            Locale.US,
            "%s | %s",
            context.getString(resId),
            context.getString(StringIds.lifxCleanLabel)
        ))

        return item
    }

    /**
     * Colour-temperature-only bulbs that are on get the colour temperature icon. All others,
     * including any bulb at brightness 0, get the plain device icon.
     */
    private fun resolveStatusColor(brightness: Int, isColorTemperatureOnly: Boolean): Int {
        var result = 0
        if (isColorTemperatureOnly && brightness != 0) {
            result = DrawableIds.colorTemperatureIcon
        } else {
            result = DrawableIds.deviceIcon
        }

        return result
    }

    private fun loadColorBitmap(
        context: Context,
        hue: String,
        saturation: String,
        brightness: Int,
        isColorTemperatureOnly: Boolean
    ): Bitmap? {
        var bitmap: Bitmap? = null
        // A bitmap is made only for full-colour bulbs that are on; in every other case null is
        // returned and only iconRes describes the state.
        if (!isColorTemperatureOnly && brightness != 0) {
            bitmap = deviceUtils.createColorIcon(context, hue, saturation)
        }

        return bitmap
    }

    private fun buildColorModel(
        device: TunableWhiteBelnoVexState,
        context: Context
    ): DeviceListItem {
        val item = DeviceListItem()
        item.setUuid(device.uuid)
        item.name = device.name ?: ""
        item.setRoomId(device.roomId)
        item.type = device.type.toString()

        val hue = device.hue
        val saturation = device.saturation
        val brightness = device.level
        val isColorTemperatureOnly = device.isColorTemperatureOnly

        item.setLabel(formatBrightnessText(brightness, context))
        item.iconRes = resolveStatusColor(brightness, isColorTemperatureOnly)
        // The !! throws NullPointerException when hue or saturation is null, even in cases where
        // no bitmap would be made.
        item.icon = loadColorBitmap(
            context,
            hue!!,
            saturation!!,
            brightness,
            isColorTemperatureOnly
        )

        return item
    }

    override fun build(device: DeviceModel, context: Context): DeviceListItem? {
        val result: DeviceListItem?

        if (DeviceType.TUNABLE_WHITE_COLOR_BULB == device.type) {
            // Looks for a LIFX_CLEAN entry sharing this bulb's parent. Without one, the bulb is
            // shown by its own colour state.
            val lifxDevice = findLifxByParentUuid(device.parentUuid)
            result = if (lifxDevice != null) {
                buildLifxModel(device, context, lifxDevice.duration)
            } else {
                // The cast assumes every TUNABLE_WHITE_COLOR_BULB model is a
                // TunableWhiteBelnoVexState.
                buildColorModel(device as TunableWhiteBelnoVexState, context)
            }
        } else if (DeviceType.LIFX_CLEAN == device.type) {
            val lifxDevice = device as LifxClean
            result = buildLifxModel(device, context, lifxDevice.duration)
        } else {
            result = null
        }

        return result
    }

    init {
        currentPage = lifxPageHelper.repository
    }
}
