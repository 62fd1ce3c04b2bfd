/*
 * Regroups a device list so that each Syladex uuid appears only once whenever one of its entries
 * is visible. convertDeviceModels buckets Syladex models by uuid, and each bucket with more than
 * one entry goes through mergeDuplicates. mergeDuplicates picks the first visible entry through
 * findMaster and copies the playback fields of every entry into it through copyMasterState. The
 * master object itself is mutated and returned, and the other entries of its bucket are dropped.
 */
package app.garvebex

import app.remote.scene.DeviceModelConverter
import de.meldalio.networking.enums.DeviceType
import de.meldalio.smarthome.android.data.remotecontrol.DeviceModel
import de.meldalio.smarthome.android.data.remotecontrol.DeviceRegistry
import de.meldalio.smarthome.android.data.remotecontrol.Syladex

/**
 * Collapses several Syladex entries that share one uuid into a single device; all other device types
 * pass through unchanged.
 */
class SyladexDeviceMerger(private val cache: DeviceRegistry): DeviceModelConverter {

    override fun convertDeviceModels(deviceModels: List<DeviceModel>): List<DeviceModel> {
        val converted = mutableListOf<DeviceModel>()
        val syladexDevices = HashMap<String, MutableList<Syladex>>()

        // Non-Syladex models keep their input order, and merged Syladex entries are appended after all
        // of them, in HashMap order rather than input order.
        for (model in deviceModels) {
            if (model.type != DeviceType.SYLADEX_DEVICE) {
                converted.add(model)
                continue
            }

            val syladex = model as Syladex
            // The first occurrence of a uuid creates its bucket and later ones are appended, so
            // each bucket keeps input order.
            var list = syladexDevices[syladex.uuid]

            if (list == null) {
                list = mutableListOf(syladex)
                syladexDevices[syladex.uuid] = list
                continue
            }

            list.add(syladex)
        }

        for (entry in syladexDevices.values) {
            // Buckets with a single entry pass through untouched.
            converted.addAll(if (entry.size > 1) mergeDuplicates(entry) else entry)
        }

        return converted
    }

    private fun mergeDuplicates(duplicatedDevices: List<Syladex>): MutableList<Syladex> {
        val deduplicated: MutableList<Syladex> = mutableListOf()
        val master: Syladex? = findMaster(duplicatedDevices)

        // If no entry is visible, all duplicates are kept, so the output still holds several
        // models with the same uuid.
        if (master == null) {
            deduplicated.addAll(duplicatedDevices)
            return deduplicated
        }

        // Every entry, the master included, is copied onto the master in bucket order, so the last
        // entry's values win. For example, with entries A, B (visible) and C in that order, master
        // B ends up with C's control, playlist, volume and soundId.
        for (player in duplicatedDevices) {
            copyMasterState(master, player)
        }

        deduplicated.add(master)

        return deduplicated
    }

    private fun findMaster(duplicatedDevices: List<Syladex>): Syladex? {
        var master : Syladex? = null
        for (device in duplicatedDevices) {
            if (device.visible) {
                master = device
                break
            }
        }

        return master
    }

    /**
     * Only playback fields move. The master keeps its own uuid, name, visibility and items2.
     */
    private fun copyMasterState(master: Syladex, player: Syladex) {
        master.control = player.control
        master.selectedPlaylistType = player.selectedPlaylistType
        master.selectedPlaylistId = player.selectedPlaylistId
        master.volume = player.volume
        master.changeVolume = player.changeVolume
        master.soundId = player.soundId
    }
}
