/*
 * Builds a drawable name for a geofence. A geofence whose active flag is null or false gets the
 * inactive icon. An active one gets an icon named after its event, lowercased in the default
 * locale; for example, event "Enter" gives "ic_geofence_enter".
 */
package icons

import app.command.Geofence
import java.util.Locale

class DetailIconMapper {
  private fun toLowerCaseLocale(value: String): String {
    return value.lowercase(Locale.getDefault())
  }

  fun getIconName(geofence: Geofence): String {
    return getGeofenceIconName(geofence)
  }

  fun getGeofenceIconName(geofence: Geofence): String {
    if (geofence.active != null && geofence.active!!) {
      // The literal text "null" is handled the same as a missing event.
      return if (geofence.event == null || "null" == geofence.event) "ic_geofence_noevent" else toLowerCaseLocale("ic_geofence_" + geofence.event)
    }
    return "ic_geofence_zoneinactive"
  }
}
