/*
 * Encodes an arbitrary attribute value, writing locations as a GeoPoint and every other value as a
 * JsonElement.
 */
package app.serialization

import android.location.Location
import app.location.GeoPoint
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonElement

class AnyValueSerializer : KSerializer<Any> {
    override val descriptor: SerialDescriptor
        get() = buildClassSerialDescriptor("JSONObject")

    /**
     * A Location is converted to a GeoPoint from its latitude and longitude, so both location
     * types share one encoded shape. Other values go through toJsonElement, which can throw
     * IllegalArgumentException.
     */
    override fun serialize(encoder: Encoder, value: Any) {
        if (value is GeoPoint) {
            encoder.encodeSerializableValue(GeoPoint.serializer(), value)
        } else if (value is Location) {
            encoder.encodeSerializableValue(
                GeoPoint.serializer(),
                GeoPoint(value.latitude, value.longitude)
            )
        } else {
            val jsonElement = value.toJsonElement()
            encoder.encodeSerializableValue(JsonElement.serializer(), jsonElement)
        }
    }

    override fun deserialize(decoder: Decoder): Any {
        return Any()
    }
}
