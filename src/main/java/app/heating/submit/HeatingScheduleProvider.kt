/*
 * Builds the week view of heating triggers for one room of a profile, with a header for each
 * weekday followed by that day's items. A new profile, meaning null or the placeholder id
 * "new_profile_id", gets two default triggers per day. A stored profile gets its cached triggers
 * instead. These are headed by a carryover item from an earlier day unless the day's first trigger
 * is at "0000".
 */
package app.heating.submit

import app.heating.data.HeatingRepository
import de.meldalio.smarthome.android.data.heating.CachedHeatingTrigger
import de.meldalio.smarthomeb2c.commons.util.DateTimeUtils
import lornevia.CarryoverItem
import lornevia.HeaderItem
import lornevia.RoomItem
import lornevia.TemperatureItem
import heating.ui.CarryoverMapper
import heating.ui.TemperatureMapper

class HeatingScheduleProvider(
    private val heatingCache: HeatingRepository,
    private val dateTimeUtils: DateTimeUtils,
    private val temperatureMapper: TemperatureMapper,
    private val carryoverMapper: CarryoverMapper
) {

    /**
     * A default day has ON at "0600" and ECO at "2200", each with the temperature the cache holds
     * for that mode, mapped to list items.
     */
    private fun createDefaultTriggers(roomId: String?, day: Int): List<RoomItem> {
        val trigger1 = CachedHeatingTrigger().apply {
            setRoomId(roomId)
            setDefaultTemperature("ON")
            setTemperature(heatingCache.getValue("ON"))
            setTemperatureMode("ON")
            setProfileId("new_profile_id")
            setDay(day)
            setTime("0600")
        }
        val trigger2 = CachedHeatingTrigger().apply {
            setRoomId(roomId)
            setDefaultTemperature("ECO")
            setTemperature(heatingCache.getValue("ECO"))
            setTemperatureMode("ECO")
            setProfileId("new_profile_id")
            setDay(day)
            setTime("2200")
        }

        return listOf(trigger1, trigger2).map { temperatureMapper.createItem(it) }
    }

    /**
     * Builds the same trigger as the first default above, but returns it unmapped.
     */
    fun createDefaultTrigger(roomId: String?, day: Int): CachedHeatingTrigger {
        return CachedHeatingTrigger().apply {
            setRoomId(roomId)
            setDefaultTemperature("ON")
            setTemperature(heatingCache.getValue("ON"))
            setTemperatureMode("ON")
            setProfileId("new_profile_id")
            setDay(day)
            setTime("0600")
        }
    }

    private fun getTriggersForDay(
        profileId: String?,
        roomId: String,
        day: Int
    ): List<RoomItem> {
        return if (profileId == "new_profile_id" || profileId == null) {
            createDefaultTriggers(roomId, day)
        } else {
            buildTriggersForRoom(profileId, roomId, day)
        }
    }

    // Walks back day by day until a trigger is found whose setting carries over into the given day.
    private fun findCarryover(profileId: String, roomId: String, startDay: Int): CarryoverItem {
        // Day indices wrap from 0 back to 6. For example, startDay 1 checks day 0, then 6, then 5,
        // and the loop ends only when a day with a trigger is found.
        var day = startDay
        while (true) {
            val previousDay = previousDay(day)
            day = previousDay

            val triggers = heatingCache.findTriggersByDeviceModeAndLevel(profileId, roomId, previousDay)
            // The last trigger of a day is the one still in effect when the following day starts.
            val lastTrigger = triggers?.lastOrNull()
            if (lastTrigger != null) {
                return carryoverMapper.createValue(lastTrigger)
            }
        }
    }

    private fun hasSpecialTrigger(items: List<RoomItem>): Boolean {
        return items.filterIsInstance<TemperatureItem>().isNotEmpty()
    }

    private fun buildTriggersForRoom(
        profileId: String,
        roomId: String,
        day: Int
    ): List<RoomItem> {
        val triggers = heatingCache.getHeatingTriggers(profileId)
        // Returns an empty list when the profile has no triggers at all or none for this room.
        // Such a room then shows only headers.
        if (!triggers.isNotEmpty() || roomId !in triggers.map { it.getRoomId() }) {
            return emptyList()
        }

        val dayTriggers = heatingCache.findTriggersByDeviceModeAndLevel(profileId, roomId, day)!!
        val firstTrigger = dayTriggers.firstOrNull()
        val roomItems = dayTriggers.map { temperatureMapper.createItem(it) }.toMutableList<RoomItem>()

        // A first trigger at "0000" sets the start of the day itself. Otherwise the setting of the
        // latest earlier trigger is prepended: a day whose first trigger is at "0600" gets a
        // carryover item ahead of it.
        return if (firstTrigger != null && "0000" == firstTrigger.getTime()) {
            roomItems
        } else {
            roomItems.add(0, findCarryover(profileId, roomId, day))
            roomItems
        }
    }

    private fun previousDay(day: Int): Int {
        return if (day == 0) 6 else day - 1
    }

    fun getWeekTriggers(profileId: String?, roomId: String): List<RoomItem> {
        val result = ArrayList<RoomItem>()
        // The day index follows the order of getWeekdayNames, starting at 0; previousDay assumes
        // indices 0 to 6.
        dateTimeUtils.getWeekdayNames().forEachIndexed { day, weekday ->
            val dayItems = getTriggersForDay(profileId, roomId, day)
            // The header flag is true when the day's items include at least one TemperatureItem.
            result.add(HeaderItem(day, weekday, hasSpecialTrigger(dayItems)))
            result.addAll(dayItems)
        }
        return result
    }
}
