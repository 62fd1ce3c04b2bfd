/*
 * An action id paired with a value such as "start" or "off", serializable as JSON.
 */
package app.command

import kotlinx.serialization.Serializable

@Serializable
data class Command(val id: String, val value: String)
