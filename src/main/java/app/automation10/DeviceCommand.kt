/*
 * Turns a command into a map keyed uid, command and value, with the action in text form.
 */
package app.automation10

open class DeviceCommand(private val device: Device2, private val command: String, private val value: DeviceAction2) {
    fun toMap(): Map<String, Any> {
        return mapOf("uid" to device.uuid, "command" to command, "value" to value.toString())
    }
}
