/*
 * States LorneViaViewModel posts to the fragment: triggers to list, a day to copy, or a trigger to
 * edit; only EditTrigger requires a non-null roomId.
 */
package de.meldalio.smarthomeb2c.heating.refactor.room

import de.meldalio.smarthome.android.data.heating.CachedHeatingTrigger
import lornevia.RoomItem

internal sealed class LorneViaViewState {


  data class SetTriggers(val triggers: List<RoomItem>) : LorneViaViewState()

  data class OpenCopyDayFragment(
    val day: Int,
    val dayName: String,
    val roomId: String?,
    val profileId: String?
  ) : LorneViaViewState()

  data class EditTrigger(
    val profileId: String?,
    val roomId: String,
    val trigger: CachedHeatingTrigger
  ) : LorneViaViewState()
}
