/*
 * Serializes a JSONObject by converting it into a JsonElement tree, and deserializes one by
 * parsing the decoded string.
 */
package app.serialization

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonElement
import org.json.JSONObject

internal class JsonObjectSerializer : KSerializer<JSONObject> {
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("JSONObject")

    override fun deserialize(decoder: Decoder): JSONObject =
        JSONObject(decoder.decodeString())


    /**
     * Scalars inside the object come out as string primitives, as toJsonObjectElement produces
     * them.
     */
    override fun serialize(encoder: Encoder, value: JSONObject) {
        encoder.encodeSerializableValue(JsonElement.serializer(), value.toJsonObjectElement())
    }
}
