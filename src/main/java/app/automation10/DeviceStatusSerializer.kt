/*
 * Maps DeviceStatus to a lowercase string and back, accepting any letter case on input.
 */
package app.automation10

import java.util.Locale
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@Suppress("unused")
object DeviceStatusSerializer : KSerializer<DeviceStatus> {
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("DeviceStatusSerializer", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): DeviceStatus {
        // Locale.ROOT keeps the case mapping the same under every default locale.
        @Suppress("UnnecessaryVariable")
        val uppercased = decoder.decodeString().uppercase(Locale.ROOT)
        // valueOf throws IllegalArgumentException for unknown names: "offline" yields OFFLINE,
        // "away" fails.
        return DeviceStatus.valueOf(uppercased)
    }

    override fun serialize(encoder: Encoder, value: DeviceStatus) {
        // ONLINE is written as "online", which deserialize reads back unchanged.
        encoder.encodeString(value.name.lowercase(Locale.ROOT))
    }
}
