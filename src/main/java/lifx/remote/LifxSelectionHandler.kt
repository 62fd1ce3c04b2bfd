/*
 * Adjusts a selection list for LIFX devices; toggleSelection returns its list unchanged.
 * filterSelection treats each item's name as a device id and looks for a LifxClean sibling under
 * the same parent in the device repository. If the scene store read at construction also holds a
 * LifxClean with that uuid, the item's uuid is rewritten and the item is marked expanded.
 */
package lifx.remote

import app.devicemenu.DeviceRepository
import app.devices.SceneStore
import app.items.ListItem
import app.remotecontrol.adapters.ActionItemHook
import app.repository.RepositoryProvider
import de.meldalio.smarthome.android.data.remotecontrol.DeviceModel
import de.meldalio.smarthome.android.data.remotecontrol.TunableWhiteBelnoVexState
import de.meldalio.smarthome.android.data.remotecontrol.lifx.LifxClean
import app.remote.scene.DeviceListItem

class LifxSelectionHandler(
    private val remoteControlManager: DeviceRepository,
    private val lifxPageHelper: RepositoryProvider
) : ActionItemHook {

    private var currentPage: SceneStore? = null

    /**
     * Returns null when the store or its scene list is null; otherwise it returns the first
     * LifxClean whose uuid matches.
     */
    private fun findLifxByUuid(uuid: String): LifxClean? {
        if (currentPage?.getScenes(false) != null) {
            return currentPage?.getScenes(false)!!
                .filterIsInstance<LifxClean>()
                .find { uuid == it.uuid }
        }
        return null
    }

    /**
     * Only a TunableWhiteBelnoVexState is considered. The first LifxClean among its parent's
     * devices is returned, or null if there is none.
     */
    private fun findLifxSibling(id: String): DeviceModel? {
        val lifxDevice = remoteControlManager.getDevice(id)
        if (lifxDevice is TunableWhiteBelnoVexState) {
            val siblings = remoteControlManager.getDevicesOfParent(lifxDevice.parentUuid)
                .filterIsInstance<LifxClean>()

            if (siblings.isNotEmpty()) return siblings[0]
        }

        return null
    }

    override fun toggleSelection(
        selected: ListItem,
        selectionItems: List<ListItem>
    ): List<ListItem> {
        return selectionItems
    }

    override fun filterSelection(selectionItems: List<ListItem>): List<ListItem> {

        // A new list that holds the same item objects, so changes made in the loop show in both
        // this copy and the input list.
        var copy = ArrayList<ListItem>(selectionItems)

        for (item in selectionItems) {
            // The item's name is used as the device id for the repository lookup.
            val lifxDevice = findLifxSibling(item.name)
            if (lifxDevice != null) {
                findLifxByUuid(lifxDevice.uuid)?.let {
                    (item as DeviceListItem).setUuid(it.uuid)
                    item.isExpanded = true
                }
            }
        }

        return copy
    }

    init {
        currentPage = lifxPageHelper.repository
    }
}
