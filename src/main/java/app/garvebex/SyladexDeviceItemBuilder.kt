/*
 * Converts a Syladex device model into a DeviceListItem for the device list and declines any other
 * device type by returning null. build copies the identity fields, then asks resolveIconRes for an
 * icon and buildState for the grouping detail, and finally picks a label from the current playback
 * control. The icon helpers split first by group type and then by pause state, so four drawables
 * are possible. Everything is read from the model passed in, and nothing is stored on the builder.
 */
package app.garvebex

import android.content.Context
import app.remote.scene.DeviceItemBuilder
import app.remote.scene.DeviceListItem
import app.remote.scene.LogicalGroupingInfo
import app.resources.DrawableIds
import app.resources.ResourceIds2
import de.meldalio.networking.enums.DeviceType
import de.meldalio.smarthome.android.data.remotecontrol.DeviceModel
import de.meldalio.smarthome.android.data.remotecontrol.Syladex
import de.meldalio.smarthome.android.data.remotecontrol.Syladex.PlaybackControl

class SyladexDeviceItemBuilder : DeviceItemBuilder {
    /**
     * Returns null for any non-Syladex device, so callers can try other builders.
     */
    override fun build(device: DeviceModel, context: Context): DeviceListItem? {
        // The cast below depends on this type check having passed first.
        if (DeviceType.SYLADEX_DEVICE != device.type) {
            return null
        }

        val syladexDevice = device as Syladex

        val viewModel = DeviceListItem()
        viewModel.name = this.getDeviceName(syladexDevice)
        viewModel.setUuid(syladexDevice.uuid)
        viewModel.setRoomId(syladexDevice.roomId)
        viewModel.type = syladexDevice.type.toString()

        viewModel.iconRes = resolveIconRes(syladexDevice)
        viewModel.detail = this.buildState(syladexDevice)

        // A null control, or any value not listed here, falls to the empty branch and leaves the
        // label unset.
        when (syladexDevice.control) {
            PlaybackControl.PLAY -> {
                viewModel.label = context.getString(ResourceIds2.syladex_state_play)
            }

            PlaybackControl.PAUSE -> {
                viewModel.label = context.getString(ResourceIds2.syladex_state_pause)
            }

            PlaybackControl.NEXT -> {
                viewModel.label = context.getString(ResourceIds2.syladex_state_next)
            }

            PlaybackControl.SOUND -> {
                viewModel.label = context.getString(ResourceIds2.syladex_state_sound)
            }

            // Both selection modes start from the generic select_playlist text. Only PLAYLIST
            // reads playlist.items, and any other selectedPlaylistType reads favourites.items.
            PlaybackControl.SELECT_PLAYLIST, PlaybackControl.SELECT_FAVOURITE -> {
                viewModel.label = context.getString(ResourceIds2.select_playlist)
                val selectedId = syladexDevice.selectedPlaylistId
                val playlists = if (syladexDevice.selectedPlaylistType == Syladex.PlaylistType.PLAYLIST) {
                    syladexDevice.playlist.items
                } else {
                    syladexDevice.favourites.items
                }

                // When the selected id is found, its entry's label replaces the generic text and
                // its image URL goes into subtitle. When the id is absent, the generic text stays.
                if (playlists.containsKey(selectedId)) {
                    val imageUrl = playlists[selectedId]?.imageUrl
                    val title = playlists[selectedId]?.label
                    viewModel.subtitle = imageUrl
                    viewModel.label = title
                }
            }
            else -> {}
        }

        return viewModel
    }

    private fun resolveIconRes(syladexDevice: Syladex): Int {
        // PRESET groups get the preset icon pair and all other groups the regular pair. Within
        // each pair only PAUSE picks the paused drawable, so a NEXT or null control shows the
        // playing icon. For example, PRESET with PAUSE gives ic_syladex_preset_paused.
        return if (syladexDevice.groupType == Syladex.SyladexGroupType.PRESET) {
            this.pausedIconRes(syladexDevice)
        } else {
            this.playingIconRes(syladexDevice)
        }
    }

    private fun playingIconRes(syladexDevice: Syladex): Int {
        return if (PlaybackControl.PAUSE == syladexDevice.control) {
            DrawableIds.ic_syladex_paused
        } else {
            DrawableIds.ic_syladex_playing
        }
    }

    private fun pausedIconRes(syladexDevice: Syladex): Int {
        return if (PlaybackControl.PAUSE == syladexDevice.control) {
            DrawableIds.ic_syladex_preset_paused
        } else {
            DrawableIds.ic_syladex_preset_playing
        }
    }

    private fun buildState(syladexDevice: Syladex): LogicalGroupingInfo {
        val state = LogicalGroupingInfo()
        // visible becomes isGroupMaster and enabled becomes isGrouped. The selection handler later
        // reads these flags and slaveIds to relabel group members.
        state.isGroupMaster = syladexDevice.visible
        state.isGrouped = syladexDevice.enabled
        // items2 is passed through as is and may be null, in which case the selection handler
        // skips member handling.
        state.slaveIds = syladexDevice.items2
        // controlId is only set when control is non-null.
        syladexDevice.control?.let { state.controlId = it.name }
        return state
    }

    private fun getDeviceName(syladexDevice: Syladex): String {
        return syladexDevice.name
    }
}
