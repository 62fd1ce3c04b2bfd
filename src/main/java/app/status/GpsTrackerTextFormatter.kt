/*
 * Builds the status text of a GPS tracker item. stateText translates a fixed set of device states
 * directly. Any other state goes to levelText, which finds the zone named in the last zone event
 * within the tracker's zone list. It then reports entering or leaving that zone with the zone's
 * name and local time. formatTime reads a geofence timestamp as seconds since the epoch and gives
 * an empty string for anything that is not all digits.
 */
package app.status

import app.automation10.Translator
import app.command.DeviceKeys
import app.command.Geofence
import app.command.Item
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class GpsTrackerTextFormatter(
    private val translator: Translator
) {

    private val dateFormat = "dd.MM.yyyy HH:mm"

    private fun toLower(value: String?): String = value?.lowercase(Locale.getDefault()).orEmpty()

    private fun format(key: String, vararg args: String): String = translator.translate(key, *args)

    fun formatTime(geofence: Geofence): String {
        val timestamp = geofence.timestamp
        if (timestamp != null && timestamp.all { it.isDigit() } && timestamp.toLongOrNull() != null) {
            val date = Date(timestamp.toLong() * 1000)
            val formatter = SimpleDateFormat(dateFormat, Locale.getDefault())
            return formatter.format(date)
        }
        return ""
    }

    private fun levelText(item: Item): String {
        val lastZoneEvent = item.getValue(DeviceKeys.genericLastZoneEventKey) ?: return ""
        // The last zone event has the form "<zone id>, <event>"
        if ("^[0-9]+, [a-zA-Z]+$".toRegex().matches(lastZoneEvent)) {
            // The zone list is read under the key tagged for gpsTracker objects.
            val zones = item.getValue(DeviceKeys.zoneListKey.withTag("object:gpsTracker"))
            // The zone id is the text before the first comma. No level text is given when no listed
            // zone has that id.
            val currentZone = zones.filter { it.id == lastZoneEvent.substring(0, lastZoneEvent.indexOf(",")) }.firstOrNull() ?: return ""
            // The event is compared without case. Events other than enter and leave show the zone
            // name and time without a translated phrase.
            return when (toLower(currentZone.event)) {
                "enter" -> format("gps_tracker_level_a_entered", currentZone.name.orEmpty(), formatTime(currentZone))
                "leave" -> format("gps_tracker_level_a_left", currentZone.name.orEmpty(), formatTime(currentZone))
                else -> "${currentZone.name} ${formatTime(currentZone)}"
            }
        }
        return ""
    }

    fun stateText(item: Item): String {
        // A missing state gives empty text.
        val state = item.getValue(DeviceKeys.genericDeviceStateKey) ?: return ""
        // Only these exact state values take this branch.
        if (state == "NO_EVENT" || state == "OFF" || state == "SLEEPING" || state == "NO_GPS" || state == "NO_ZONE" || state == "UNKNOWN") {
            return format("gps_tracker_state_${toLower(state)}")
        }
        return levelText(item)
    }

}
