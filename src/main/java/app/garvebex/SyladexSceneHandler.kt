/*
 * Translates a Syladex device to and from scene command maps. getDeviceStates builds up to two
 * maps: a createPlayerGroup map from items2, and a controlPlayer map from control, soundId, the
 * selected playlist and volume. The order of the two maps depends on whether the device is a
 * visible master with an empty member list. sendSceneCommand goes the other way, writing grouping,
 * control, playlist and volume back onto the model and reporting volume parse failures to
 * sentryHelper. The keys the builders write (playerIds, control, sound, playlist, favourite,
 * volume) are the ones sendSceneCommand reads back.
 */
package app.garvebex

import app.remote.scene.SceneDeviceController
import de.meldalio.networking.enums.DeviceType
import de.meldalio.smarthome.android.data.remotecontrol.DeviceModel
import de.meldalio.smarthome.android.data.remotecontrol.Syladex
import de.meldalio.smarthome.android.data.remotecontrol.Syladex.PlaybackControl
import de.meldalio.smarthomeb2c.commons.sentry.SentryHelper
import org.json.JSONArray

/**
 * Turns a Syladex scene device into a list of command maps and applies received command maps back
 * onto the device.
 */
class SyladexSceneHandler(private val sentryHelper: SentryHelper) : SceneDeviceController {
    override fun isSceneDevice(sceneDevice: DeviceModel): Boolean {
        return DeviceType.SYLADEX_DEVICE == sceneDevice.type
    }

    override fun getDeviceStates(device: DeviceModel): MutableList<Map<String, Any>> {
        val commands = mutableListOf<Map<String, Any>>()

        // Any other device type yields an empty list.
        if (DeviceType.SYLADEX_DEVICE == device.type) {
            val syladex = device as Syladex
            val controlCmd = this.buildControlCommand(syladex)
            val groupCmd = this.buildGroupCommand(syladex)

            // a master without members is controlled before its group is created
            if (this.isGroupEmpty(syladex)) {
                if (controlCmd.isNotEmpty()) {
                    commands.add(controlCmd)
                }

                if (groupCmd.isNotEmpty()) {
                    commands.add(groupCmd)
                }

            } else {

                // Otherwise the group is created first and the control follows. For example, a
                // device whose items2 is [a, b] emits createPlayerGroup and then controlPlayer.
                if (groupCmd.isNotEmpty()) {
                    commands.add(groupCmd)
                }

                if (controlCmd.isNotEmpty()) {
                    commands.add(controlCmd)
                }
            }
        }

        return commands
    }

    private fun isGroupEmpty(syladex: Syladex): Boolean {
        val subEntities = syladex.items2
        // True only for a visible device whose items2 is non-null and empty. A null items2 counts
        // as not empty and takes the group-first order, where the empty group map is skipped
        // anyway.
        return syladex.visible && subEntities != null && subEntities.isEmpty()
    }

    /**
     * Returns an empty map when the slave list (items2) is null, which callers use to skip the group
     * command.
     */
    private fun buildGroupCommand(syladex: Syladex): MutableMap<String, Any> {
        val groupCmd: MutableMap<String, Any> = HashMap<String, Any>()
        val subEntities: MutableList<String?>? = syladex.items2

        if (subEntities != null) {
            val entityUuid = syladex.uuid
            // uids holds the device's own uuid and playerIds holds its members copied into an
            // array. Because the list's element type is nullable, that array may contain nulls.
            groupCmd["uids"] = arrayOf<Any>(entityUuid)
            groupCmd["playerIds"] = subEntities.toTypedArray<String?>()
            groupCmd["command"] = "createPlayerGroup"
        }

        return groupCmd
    }

    private fun buildControlCommand(syladex: Syladex): Map<String, Any> {
        val controlCmd: MutableMap<String, Any> = HashMap<String, Any>()
        val uuid = syladex.uuid

        controlCmd["uids"] = arrayOf<Any>(uuid)
        controlCmd["command"] = "controlPlayer"

        // SOUND is sent as control PLAY plus a sound key, and sendSceneCommand turns a sound value
        // back into SOUND, so the mode survives a round trip. Playlist and favourite ids travel
        // under separate keys.
        var controlValue: String = when (syladex.control) {
            PlaybackControl.NEXT -> "NEXT"
            PlaybackControl.PLAY -> "PLAY"
            PlaybackControl.PAUSE -> "PAUSE"
            PlaybackControl.SOUND -> {
                if (syladex.soundId != null) controlCmd["sound"] = syladex.soundId
                "PLAY"
            }
            PlaybackControl.SELECT_PLAYLIST -> {
                if (syladex.selectedPlaylistId != null) controlCmd["playlist"] = syladex.selectedPlaylistId
                "SELECT_PLAYLIST"
            }
            PlaybackControl.SELECT_FAVOURITE -> {
                if (syladex.selectedPlaylistId != null) controlCmd["favourite"] = syladex.selectedPlaylistId
                "SELECT_FAVOURITE"
            }
            else -> "" // in case syladex.control == null
        }

        controlCmd["control"] = controlValue

        // Volume is included as text only when changeVolume is set; for example, volume 35 is sent
        // as "35".
        if (syladex.changeVolume) {
            controlCmd["volume"] = syladex.volume.toString()
        }

        return controlCmd
    }

    override fun sendSceneCommand(sceneDevice: DeviceModel, command: Map<String, Any>) {
        val syladex = sceneDevice as Syladex
        // A playerIds key marks the device as a grouped master: visible and enabled are set and
        // its items are replaced. The value must be a JSONArray of strings, or the casts throw.
        if (command.containsKey("playerIds")) {
            syladex.visible = true
            syladex.enabled = true

            val subDevices = command["playerIds"] as JSONArray
            val subEntities = mutableListOf<String>()
            for (i in 0 until subDevices.length()) {
                subEntities.add(subDevices.get(i) as String)
            }

            syladex.setItems(subEntities)
        }

        if("controlPlayer" == command["command"]) {
            // Unknown control strings leave syladex.control unchanged.
            var cmd = command["control"].toString()
            when (cmd) {
                "PLAY" -> syladex.control = PlaybackControl.PLAY
                "PAUSE" -> syladex.control = PlaybackControl.PAUSE
                "NEXT" -> syladex.control = PlaybackControl.NEXT
                "SELECT_PLAYLIST" -> {
                    syladex.control = PlaybackControl.SELECT_PLAYLIST
                    syladex.selectedPlaylistId = command["playlist"].toString()
                    syladex.selectedPlaylistType = Syladex.PlaylistType.PLAYLIST
                }
                "SELECT_FAVOURITE" -> {
                    syladex.control = PlaybackControl.SELECT_FAVOURITE
                    syladex.selectedPlaylistId = command["favourite"].toString()
                    syladex.selectedPlaylistType = Syladex.PlaylistType.FAVOURITES
                }
                else -> {}
            }

            // Volume is parsed through Double, so "42.0" and "42.7" both yield 42. If parsing
            // fails, the exception goes to sentryHelper and both volume and changeVolume keep
            // their earlier values. A command without volume clears changeVolume.
            if (command.containsKey("volume")) {
                try {
                    syladex.volume = command["volume"].toString().toDouble().toInt()
                    syladex.changeVolume = true
                } catch (e: Exception) {
                    sentryHelper.captureException(e)
                }
            } else {
                syladex.changeVolume = false
            }

            // This check runs after the control switch, so a sound overrides whatever control was
            // set. The text "null" is skipped because toString renders a null or JSONObject.NULL
            // value that way. For example, control "PLAY" with sound "s1" leaves control SOUND and
            // soundId "s1".
            if (command.containsKey("sound") && command["sound"].toString() != "null") {
                val soundId = command["sound"].toString()
                syladex.control = PlaybackControl.SOUND
                syladex.soundId = soundId
            }
        }
    }
}
