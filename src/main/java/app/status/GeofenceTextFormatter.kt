/*
 * Turns a geofence into one line of status text. An inactive geofence, or one with no event, gets
 * a fixed translated message. Otherwise the translated zone name for its event is joined by a
 * space to its timestamp, which is read as seconds since the epoch and shown as local date and
 * time. geofenceZoneName and geofenceText only expose the private steps.
 */
package app.status

import app.automation10.Translator
import app.command.Geofence
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class GeofenceTextFormatter(
    private val translator: Translator
) {
    private val dateFormat = "dd.MM.yyyy HH:mm"

    private fun toLower(value: String?): String = value?.lowercase(Locale.getDefault()).orEmpty()

    private fun format(key: String, vararg args: String): String = translator.translate(key, *args)

    fun formatTime(geofence: Geofence): String {
        val timestamp = geofence.timestamp
        // Only an all-digit string is parsed; null, signed or decimal values give "". An empty
        // or over-long digit string also gives "".
        if (timestamp != null && timestamp.all { it.isDigit() } && timestamp.toLongOrNull() != null) {
            val date = Date(timestamp.toLong() * 1000)
            val formatter = SimpleDateFormat(dateFormat, Locale.getDefault())
            return formatter.format(date)
        }
        return ""
    }

    private fun zoneName(geofence: Geofence): String {
        // The whole key is lowercased, so the event "ENTER" looks up "gps_tracker_zonelist_enter".
        val zoneKey = toLower("gps_tracker_zonelist_${geofence.event}")
        return format(zoneKey)
    }

    fun buildText(geofence: Geofence): String {
        if (geofence.active != true) {
            return format("gps_tracker_zonelist_inactive")
        }
        // The literal text "null" also counts as no event.
        if (geofence.event == null || geofence.event == "null") {
            return format("gps_tracker_zonelist_no_event")
        }

        val zone = zoneName(geofence)
        val time = formatTime(geofence)
        return "$zone $time"
    }

    fun geofenceZoneName(geofence: Geofence): String = zoneName(geofence)

    fun geofenceText(geofence: Geofence): String = buildText(geofence)
}
