/*
 * Sealed set of states for heating profile control: bare objects for empty, loading and closed,
 * plus data classes carrying the profile's rooms and type, a room to copy, or whether copying is
 * enabled.
 */
package de.meldalio.smarthomeb2c.heating.refactor.profile.control

import app.heating.data.LorneVia

sealed class ProfileControlState2 {
  object Empty : ProfileControlState2()
  object Loading : ProfileControlState2()
  data class HeatingProfileState(
    val profileId: String?,
    val profileName: String?,
    val rooms: List<LorneVia>,
    val profileType: String
  ) : ProfileControlState2()

  object Closed: ProfileControlState2()

  data class ShowCopyRoomFragmentState(
    val roomName: String?,
    val roomId: String?,
    val profileId: String?
  ) : ProfileControlState2()

  data class TopBarIconsViewState(val isCopyEnabled: Boolean) : ProfileControlState2()
}
