/*
 * Encodes the tracking-related parts of a CoreConfig as a structure with four fields: the carrier
 * and device-attribute tracking flags, the names of opt-out activities, and the screen name
 * tracking config.
 */
package app.serialization

import app.config4.CoreConfig
import app.config4.ScreenNameTrackingConfig
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.serializer

class TrackingOptOutConfigSerializer : KSerializer<CoreConfig> {
    /**
     * The order of the elements sets the indices 0 to 3 that serialize uses, so adding or
     * reordering elements means updating those indices. Every element passes false as its
     * isOptional argument, so none is marked optional.
     */
    override val descriptor: SerialDescriptor
        get() = buildClassSerialDescriptor("TrackingOptOutConfig") {
            element(
                "isCarrierTrackingEnabled",
                Boolean.serializer().descriptor,
                emptyList(),
                false
            )
            element(
                "isDeviceAttributeTrackingEnabled",
                Boolean.serializer().descriptor,
                emptyList(),
                false
            )
            element(
                "optOutActivities",
                serializer<List<String>>().descriptor, emptyList(), false
            )
            // The descriptor declares this with the same serializer that serialize
            // writes it with: ScreenNameTrackingConfig.serializer().
            element(
                "screenNameTrackingConfig",
                ScreenNameTrackingConfig.serializer().descriptor,
                emptyList(),
                false
            )
        }

    override fun deserialize(decoder: Decoder): CoreConfig {
        // Not implemented
        return CoreConfig.defaultConfig()
    }

    /**
     * Writes every element in descriptor order between beginStructure and endStructure, and
     * endStructure must come last. A null optOutActivities is written as an empty list, and every
     * other entry is written by its name property.
     */
    override fun serialize(encoder: Encoder, value: CoreConfig) {
        val encoder2 = encoder.beginStructure(descriptor)
        encoder2.encodeBooleanElement(
            descriptor,
            0,
            value.isCarrierTrackingEnabled
        )
        encoder2.encodeBooleanElement(
            descriptor,
            1,
            value.isDeviceAttributeTrackingEnabled
        )
        encoder2.encodeSerializableElement(
            descriptor,
            2,
            serializer<List<String>>(),
            value.optOutActivities?.map { it.name } ?: emptyList()
        )
        // screenNameTrackingConfig is handed as it is to ScreenNameTrackingConfig.serializer(),
        // the same serializer whose descriptor element 3 declares.
        encoder2.encodeSerializableElement(
            descriptor,
            3,
            ScreenNameTrackingConfig.serializer(),
            value.screenNameTrackingConfig
        )


        encoder2.endStructure(descriptor)
    }

}
