/*
 * Lets kotlinx.serialization store a DeviceAction2 as a single string rather than an object, using
 * the codec's comma text in both directions.
 */
package app.automation10

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object DeviceActionSerializer : KSerializer<DeviceAction2> {
    /**
     * A primitive string descriptor makes formats write the action as a plain string value.
     */
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("DeviceActionSerializer", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: DeviceAction2) {
        encoder.encodeString(value.toString())
    }

    override fun deserialize(decoder: Decoder): DeviceAction2 {
        // A string with no comma decodes to an action whose param is null.
        return DeviceActionCodec.parseAction(decoder.decodeString())
    }
}
