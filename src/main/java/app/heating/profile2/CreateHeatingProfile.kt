/*
 * Creates a backend heating profile whose week schedule, keyed "0" to "6", gives every thermostat
 * room ON at 0600 and ECO at 2200. Rooms are read only when the callable runs on subscription.
 */
package app.heating.profile2

import app.heating3.ThermostatRoomProvider
import de.meldalio.networking.NetworkingFacade
import io.reactivex.Observable

class CreateHeatingProfile(
    private val networkingFacade: NetworkingFacade,
    private val getHeatingRooms: ThermostatRoomProvider
) {

    private fun buildDaySchedule(): Map<String, String> = mapOf("0600" to "ON", "2200" to "ECO")

    private fun buildWeekSchedule(): Map<String, Any> = (0..6).associate { it.toString() to buildRoomSchedules() }

    private fun buildRoomSchedules(): Map<String, Map<String, String>> = getHeatingRooms.collectThermostatRooms().associateBy({ it.roomUuid }, { buildDaySchedule() })

    fun createProfile(profileName: String): Observable<String> = Observable.fromCallable {
        networkingFacade.submitCreatedProfile(profileName, buildWeekSchedule())
    }
}
