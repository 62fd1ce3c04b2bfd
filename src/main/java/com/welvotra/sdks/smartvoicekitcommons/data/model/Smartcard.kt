/*
 * Models a smartcard response with mutable fields, built from a SmartcardResponseDTO or copied
 * from another card. Copying calls copy on the nested data and clears the launched-action flag.
 * The companion holds card-name lists grouped as delivery-required, delivery-hidden and
 * anticipation-required, and some names such as timer and news appear in more than one.
 */
package com.welvotra.sdks.smartvoicekitcommons.data.model

import com.welvotra.sdks.smartvoicekitcommons.data.dto.history.SmartcardResponseDTO
import com.welvotra.sdks.smartvoicekitcommons.enums.SmartcardHackType
import com.welvotra.sdks.smartvoicekitcommons.enums.SmartcardType

class Smartcard(
    var id: String? = null,
    var type: SmartcardType? = SmartcardType.GENERIC_CARD,
    var version: String? = null,
    var created: String? = null,
    var data: SmartcardData? = null,
    var text: String? = null,
    var hackType: SmartcardHackType = SmartcardHackType.REQUIRED,
    var isActionAlreadyLaunched: Boolean = false,
    var rawJson: String? = null
) {

    /**
     * isActionAlreadyLaunched is reset to false, so a copy never carries over a launched action;
     * the other values pass across unchanged.
     */
    fun copy(): Smartcard =
        Smartcard(
            id,
            type,
            version,
            created,
            data?.copy(),
            text,
            hackType,
            false,
            rawJson
        )

    /**
     * hackType is always REQUIRED and isActionAlreadyLaunched stays false. A null DTO still
     * produces a non-null SmartcardData, and type becomes null rather than GENERIC_CARD.
     */
    constructor(cardResponseDTO: SmartcardResponseDTO?) : this(
        cardResponseDTO?.id,
        cardResponseDTO?.type,
        cardResponseDTO?.version,
        cardResponseDTO?.created,
        SmartcardData(cardResponseDTO?.data),
        cardResponseDTO?.text,
        hackType = SmartcardHackType.REQUIRED,
        rawJson = cardResponseDTO?.rawJson
    )

    companion object {
        val DELIVERY_REQUIRED_CARDS = listOf(
            "deezer",
            "care",
            "shopping",
            "weather",
            "timer",
            "clock",
            "smalltalk"
        )
        val DELIVERY_HIDDEN_CARDS = listOf(
            "news",
            "radio",
            "telephony"
        )
        val ANTICIPATION_REQUIRED_CARDS = listOf(
            "timer",
            "clock",
            "contact",
            "connected",
            "deezer",
            "news",
            "radio",
            "shopping",
            "telephony",
            "tv",
            "weather",
            "incredibles",
            "smalltalk",
            "cards-test"
        )
    }
}
