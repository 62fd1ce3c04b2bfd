/*
 * Holds display details for a card as mutable nullable strings, such as texts, image and icon
 * links, request source and service link. Instances come from a CardAdditionalDataDTO, from a
 * SmartcardData, or from copy, which passes every field across unchanged.
 */
package com.welvotra.sdks.smartvoicekitcommons.data.model

import com.welvotra.sdks.smartvoicekitcommons.data.dto.history.CardAdditionalDataDTO

/**
 * Both secondary constructors pass arguments by position, so reordering these parameters would
 * silently shift values into the wrong fields.
 */
class SmartcardAdditionalData(
    var imageUrl: String? = null,
    var titleText: String? = null,
    var typeDescription: String? = null,
    var text: String? = null,
    var subText: String? = null,
    var requestSource: String? = null,
    var iconUrl: String? = null,
    var trackId: String? = null,
    var iconPartner: String? = null,
    var subTitle: String? = null,
    var serviceLink: String? = null
) {

    /**
     * All fields are strings, so the new instance shares only immutable values with the original.
     */
    fun copy(): SmartcardAdditionalData =
        SmartcardAdditionalData(
            imageUrl,
            titleText,
            typeDescription,
            text,
            subText,
            requestSource,
            iconUrl,
            trackId,
            iconPartner,
            subTitle,
            serviceLink
        )

    /**
     * Every field, including trackId, is read from the DTO; a null DTO yields an instance whose
     * fields are all null.
     */
    constructor(cardAdditionalDataDTO: CardAdditionalDataDTO?) : this(
        cardAdditionalDataDTO?.imageUrl,
        cardAdditionalDataDTO?.titleText,
        cardAdditionalDataDTO?.typeDescription,
        cardAdditionalDataDTO?.text,
        cardAdditionalDataDTO?.subText,
        cardAdditionalDataDTO?.requestSource,
        cardAdditionalDataDTO?.iconUrl,
        cardAdditionalDataDTO?.trackId,
        cardAdditionalDataDTO?.iconPartner,
        cardAdditionalDataDTO?.subTitle,
        cardAdditionalDataDTO?.serviceLink
    )

    /**
     * SmartcardData supplies no trackId here, so it always stays null and callers
     * must set it separately if needed.
     */
    constructor(cardData: SmartcardData?) : this(
        cardData?.imageUrl,
        cardData?.titleText,
        cardData?.typeDescription,
        cardData?.text,
        cardData?.subText,
        cardData?.requestSource,
        cardData?.iconUrl,
        null,
        cardData?.iconPartner,
        cardData?.subTitle,
        cardData?.serviceLink
    )
}
