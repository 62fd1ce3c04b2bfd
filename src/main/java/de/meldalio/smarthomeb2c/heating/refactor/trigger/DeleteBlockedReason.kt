/*
 * Why a trigger delete is refused: it is the profile's or the room's last trigger.
 */
package de.meldalio.smarthomeb2c.heating.refactor.trigger

sealed class DeleteBlockedReason {
    object LastTriggerBlocked : DeleteBlockedReason()
    object RoomLastTriggerBlocked : DeleteBlockedReason()
}
