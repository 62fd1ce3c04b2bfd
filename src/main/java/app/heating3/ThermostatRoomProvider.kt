/*
 * Builds the list of rooms that hold at least one thermostat, sorted by room name. Each room
 * becomes a LorneVia with the room's uuid, name, temperature and thermostat devices. Rooms come
 * from getAllScenes, and devices come from getDevicesByRoom for each uuid.
 */
package app.heating3

import app.heating.data.LorneVia
import de.meldalio.networking.enums.DeviceType
import de.meldalio.smarthome.android.data.remotecontrol.DeviceModel
import de.meldalio.smarthome.android.data.remotecontrol.DeviceRegistry

/**
 * Class to create model with rooms and associated thermostats
 */
class ThermostatRoomProvider(
    private val remoteControlCache: DeviceRegistry
) {


    fun collectThermostatRooms(): List<LorneVia> {

        val result = ArrayList<LorneVia>()

        for (r in remoteControlCache.getAllScenes()) {
            val devices = remoteControlCache.getDevicesByRoom(r.uuid)
            val thermostats = ArrayList<DeviceModel>()
            for (d in devices) {
                if (DeviceType.THERMOSTAT == d.type) {
                    thermostats.add(d)
                }
            }

            // Rooms without a thermostat are left out entirely instead of appearing with an empty
            // list.
            if (thermostats.isNotEmpty()) {
                result.add(LorneVia(r.uuid, r.name, r.temperature, thermostats))
            }
        }

        return result.sortedWith(ThermostatRoomComparator())
    }

    class ThermostatRoomComparator : Comparator<LorneVia> {
        /**
         * Orders rooms by roomName ascending. sortedWith is stable, so rooms with equal names keep
         * their getAllScenes order.
         */
        override fun compare(a: LorneVia, b: LorneVia): Int = compareValues(
            a.roomName, b.roomName
        )
    }


}
