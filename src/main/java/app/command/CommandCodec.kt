/*
 * Converts a Command to and from JSON with the default Json settings. Decoding throws on malformed
 * text or on a missing id or value.
 */
package app.command

import kotlinx.serialization.json.Json

/**
 * JSON codec for automation commands.
 */
class CommandCodec {
    fun deserialize(command: String): Command = Json.decodeFromString(Command.serializer(), command)

    fun serialize(command: Command): String = Json.encodeToString(Command.serializer(), command)
}
