/*
 * Writes an InAppConfig as a structure with two fields: the names of opt-out activities and the
 * flag for showing in-apps in a new activity.
 */
package app.serialization

import app.config4.InAppConfig
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.serializer

class InAppConfigSerializer : KSerializer<InAppConfig> {
    /**
     * The order of the elements sets the indices 0 and 1 that serialize uses, so reordering them
     * here means changing those indices too. The final false argument marks optOutActivities as
     * not optional.
     */
    override val descriptor: SerialDescriptor
        get() = buildClassSerialDescriptor("InAppConfig") {
            element(
                "optOutActivities",
                serializer<List<String>>().descriptor,
                emptyList(),
                false
            )
            element("isShowInAppInNewActivityEnabled", Boolean.serializer().descriptor)
        }

    override fun deserialize(decoder: Decoder): InAppConfig {
        // Not implemented
        return InAppConfig.defaultConfig()
    }

    /**
     * beginStructure and endStructure must bracket the element writes. A null optOutActivities is
     * written as an empty list, and each entry is written by its name property.
     */
    override fun serialize(encoder: Encoder, value: InAppConfig) {
        val encoderNew = encoder.beginStructure(descriptor)
        encoderNew.encodeSerializableElement(
            descriptor,
            0,
            serializer<List<String>>(),
            value.optOutActivities?.map { it.name } ?: emptyList()
        )
        encoderNew.encodeBooleanElement(
            descriptor,
            1,
            value.isShowInAppInNewActivityEnabled
        )
        encoderNew.endStructure(descriptor)
    }
}
