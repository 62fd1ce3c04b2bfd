package app.heating.submit

import app.heating.data.HeatingRepository
import app.heating3.ThermostatRoomProvider
import de.meldalio.networking.NetworkingFacade
import de.meldalio.smarthome.android.data.heating.CachedHeatingTrigger
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import scheduling.AppSchedulers

/**
 * Sends the week schedule of a heating profile to the back-end. The rooms named in a call take
 * the given triggers; every other thermostat room keeps the triggers held in the cache. Once the
 * back-end has taken the schedule, the cache holds the given triggers for those rooms. The work runs
 * off the main thread; the result is delivered on the main thread.
 */
class HeatingTriggerSubmitter(
    private val networkingFacade: NetworkingFacade,
    private val heatingCache: HeatingRepository,
    private val getHeatingRooms: ThermostatRoomProvider
) {

    fun submit(profileId: String?, roomIds: List<String?>, triggers: List<CachedHeatingTrigger>): Completable =
        Completable.fromAction {
            networkingFacade.submitTriggers(profileId, buildWeek(profileId, roomIds, triggers))
            for (roomId in roomIds) {
                heatingCache.removeTriggersByDeviceAndMode(roomId, profileId)
            }
            triggers.forEach { heatingCache.addTrigger(it) }
        }.subscribeOn(AppSchedulers.io()).observeOn(AndroidSchedulers.mainThread())

    /**
     * Day keys "0" to "6", each mapping every thermostat room to its triggers of that day, keyed by
     * time, with the temperature mode or else the temperature as value.
     */
    private fun buildWeek(profileId: String?, roomIds: List<String?>, triggers: List<CachedHeatingTrigger>): Map<String, Any> {
        val rooms = getHeatingRooms.collectThermostatRooms()
        return (0..6).associate { day ->
            day.toString() to rooms.associate { room ->
                val roomTriggers = if (room.roomUuid in roomIds) {
                    triggers.filter { it.roomId == room.roomUuid }
                } else {
                    heatingCache.getHeatingTriggers(profileId, room.roomUuid)
                }
                room.roomUuid to roomTriggers
                    .filter { it.day == day }
                    .associate { it.time to (it.temperatureMode ?: it.temperature) }
            }
        }
    }
}
