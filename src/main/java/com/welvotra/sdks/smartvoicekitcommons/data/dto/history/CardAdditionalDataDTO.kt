/*
 * Optional extra display fields for a history card. Every field is nullable and defaults to null,
 * so an empty instance can be built and filled in later.
 */
package com.welvotra.sdks.smartvoicekitcommons.data.dto.history

/**
 * As a data class, equals and copy cover all eleven fields, and each field is a var that can
 * change after construction.
 */
data class CardAdditionalDataDTO(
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
)
