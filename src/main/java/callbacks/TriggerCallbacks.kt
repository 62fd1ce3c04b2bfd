package callbacks

import de.meldalio.smarthome.android.data.heating.CachedHeatingTrigger

/**
 * Actions of a room's week schedule list: add a trigger to a day, copy a day, edit a trigger.
 */
class TriggerCallbacks(
    val addTrigger: (day: Int) -> Unit,
    val copyDay: (day: Int, dayName: String) -> Unit,
    val editTrigger: (trigger: CachedHeatingTrigger) -> Unit
)
