/*
 * Carries a time string, either to edit it or to set it.
 */
package de.meldalio.smarthomeb2c.heating.refactor.trigger

sealed class TimeEditAction
{
    data class EditTime(val time: String) : TimeEditAction()
    data class SetTime(val time: String) : TimeEditAction()
}
