/*
 * Defines the closed set of one-off outcomes the profile control screen reacts to. Errors are
 * grouped under ProfileNameError, where one case carries a validator result, and successes under
 * ProfileSuccess, plus a room-selection conflict and a name-change notice, so observers can match
 * whole groups.
 */
package de.meldalio.smarthomeb2c.heating.refactor.profile.control

import app.heating.profile2.ProfileNameValidationResult

sealed class ProfileControlState {
    sealed class ProfileNameError : ProfileControlState() {
        object DefaultProfileDeleteError : ProfileNameError()
        object ProfileDeleteError : ProfileNameError()
        object CreateProfileError : ProfileNameError()
        object WeekDeleteError : ProfileNameError()
        data class ProfileNameErrorState(val state: ProfileNameValidationResult) : ProfileNameError()

    }
    object RoomSelectionConflict : ProfileControlState()
    sealed class ProfileSuccess: ProfileControlState() {
        object ProfileDeleted: ProfileSuccess()
        object ProfileCreated: ProfileSuccess()
        object WeekDeleted : ProfileSuccess()
    }

    object ProfileNameChanged: ProfileControlState()
}
