/*
 * Mutable local model of one action card, built directly or from a remote response DTO, plus
 * local-only state: a hack type and a flag for whether its action already ran.
 */
package de.meldalio.mvk.core.source.local.model

import de.meldalio.mvk.core.source.local.model.conversation.SmartcardHackType
import de.meldalio.mvk.core.source.local.model.enums.ActionCardType
import de.meldalio.mvk.core.source.remote.model.response.history.ActionCardsResponseDTO
import de.meldalio.mvk.core.source.remote.model.response.history.CardDataDTO

class ActionCard(
    var id: String? = null,
    var type: ActionCardType? = ActionCardType.GENERIC_CARD,
    var version: Int? = 0,
    var created: String? = null,
    var data: CardDataDTO? = null,

    var hackType: SmartcardHackType = SmartcardHackType.REQUIRED,

    var text: String? = null,
    var isActionAlreadyLaunched: Boolean = false,

    var rawJson: String? = null
) {

    /**
     * A null DTO gives a card whose DTO-backed fields are all null, type and version included,
     * because explicit nulls replace the defaults; hackType and the launch flag keep theirs.
     */
    constructor(cardResponseDTO: ActionCardsResponseDTO?): this(
        cardResponseDTO?.id,
        cardResponseDTO?.type,
        cardResponseDTO?.version,
        cardResponseDTO?.created,
        cardResponseDTO?.data,
        text = cardResponseDTO?.text,
        rawJson = cardResponseDTO?.rawJson
    )

    fun copy(): ActionCard {
        // Copies data through its own copy, and always resets the launch flag to false.
        return ActionCard(id, type, version, created, data?.copy(), hackType, text, false, rawJson)
    }
}
