/*
 * Holds a room's name and its current and target temperatures as strings.
 */
package lornevia

data class LorneViaDetails(
    val roomName: String,
    val roomCurrentTemperature: String,
    val roomTargetTemperature: String,
)
