/*
 * Groups optional display details for a history card, such as images, icons, texts and links; each
 * defaults to null.
 */
package de.meldalio.mvk.core.source.remote.model.response.history

/**
 * Every property is var, so values can be changed after construction.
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
