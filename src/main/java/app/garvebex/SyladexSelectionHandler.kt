/*
 * Adjusts Syladex entries in a list of selectable items, changing the items in place and returning
 * the same list. filterSelection handles each DeviceListItem whose detail marks it as group
 * master. It adds a member-status suffix to that item's label and marks every item whose name is
 * in its slaveIds as grouped, with an icon that follows the master's pause state. toggleSelection
 * reverses this for a selected master, resetting the master and its matching members to a paused,
 * ungrouped look.
 */
package app.garvebex

import android.content.Context
import app.devicemenu.DeviceRepository
import app.items.ListItem
import app.remote.scene.DeviceListItem
import app.remote.scene.LogicalGroupingInfo
import app.remotecontrol.adapters.ActionItemHook
import app.resources.DrawableIds
import app.resources.ResourceIds2
import de.meldalio.networking.enums.DeviceType
import de.meldalio.smarthome.android.data.remotecontrol.Syladex.PlaybackControl

/**
 * Adjusts Syladex list items so that group members reflect their master's grouping and playback
 * state.
 */
class SyladexSelectionHandler(private val remoteControlManager: DeviceRepository, private val context: Context) : ActionItemHook {

    override fun filterSelection(selectionItems: List<ListItem>): List<ListItem> {
        for (element in selectionItems) {
            // isPlaying already requires a DeviceListItem that is group master, so only masters
            // are processed. Because pauseSlaves scans the whole list, a master's position
            // relative to its members does not matter.
            if (element is DeviceListItem && isPlaying(element) ) {
                updateStateText(element)
                pauseSlaves(selectionItems, element)
            }
        }

        return selectionItems
    }

    override fun toggleSelection(selected: ListItem, selectionItems: List<ListItem>): List<ListItem> {
        // Expanded items and items that are not DeviceListItems are left unchanged.
        if ( selected.isExpanded || selected !is DeviceListItem) {
            return selectionItems
        }

        if (selected.type == DeviceType.SYLADEX_DEVICE.text) {
            val state = selected.detail
            val slaveIds = state.slaveIds
            // Only a group master with a non-null member list is reset; any other selection
            // returns the list unchanged.
            if (slaveIds == null || !state.isGroupMaster) {
                return selectionItems
            }

            // The master loses both flags, so a later filterSelection no longer treats it as a
            // master.
            selected.label = this.context.getString(ResourceIds2.syladex_state_pause)
            selected.iconRes = DrawableIds.ic_syladex_paused
            selected.detail.isGrouped = false
            selected.detail.isGroupMaster = false

            for (item in selectionItems) {
                if (item !is DeviceListItem) {
                    continue
                }

                if (item.type != DeviceType.SYLADEX_DEVICE.text) {
                    continue
                }

                for (entityUuid in slaveIds) {
                    if (entityUuid == item.name) {
                        item.detail.isGrouped = false
                        item.label = this.context.getString(ResourceIds2.syladex_state_pause)
                        item.iconRes = DrawableIds.ic_syladex_paused
                    }
                }
            }
        }

        return selectionItems
    }

    /**
     * Matching members are marked grouped and non-master and given the grouped label, whatever
     * their earlier state. Their icon is the paused variant only when the master's controlId
     * equals PAUSE's string form.
     */
    private fun pauseSlaves(selectionItems: List<ListItem>, element: DeviceListItem) {
        for (item in selectionItems) {
            if (item !is DeviceListItem) {
                continue
            }

            if (element.detail.slaveIds == null) {
                continue
            }

            for (slaveId in element.detail.slaveIds!!) {
                if (item.name == slaveId) {
                    item.detail.isGrouped = true
                    item.detail.isGroupMaster = false
                    item.label = this.context.getString(ResourceIds2.syladex_state_grouped)
                    item.iconRes = if (element.detail.controlId == PlaybackControl.PAUSE.toString()) {
                        DrawableIds.ic_syladex_grouped_paused
                    } else {
                        DrawableIds.ic_syladex_grouped_playing
                    }
                }
            }
        }
    }

    private fun updateStateText(deviceViewModel: DeviceListItem): ListItem {
        val detail: LogicalGroupingInfo = deviceViewModel.detail
        if (detail.isGroupMaster) {
            val name: String = deviceViewModel.label
            val slaveIds: List<String?>? = detail.slaveIds
            // For example, label "Play" with two members becomes "Play + " followed by the
            // with-members text. A null or empty member list picks the without-members text
            // instead.
            deviceViewModel.label = this.appendSlaveStatus(name, slaveIds != null && !slaveIds.isEmpty())
        }

        return deviceViewModel
    }

    private fun appendSlaveStatus(state: String, hasSlaves: Boolean): String {
        return state + " + " + (if (hasSlaves) this.context.getString(ResourceIds2.syladex_group_with_members) else this.context.getString(
            ResourceIds2.syladex_group_without_members
        ))
    }

    private fun isPlaying(selectionItem: ListItem): Boolean {
        return selectionItem is DeviceListItem && selectionItem.detail.isGroupMaster
    }
}
