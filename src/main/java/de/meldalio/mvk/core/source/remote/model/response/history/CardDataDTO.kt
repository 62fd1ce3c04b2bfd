/*
 * Holds the content of one history card as mostly optional strings, lists and nested objects, with
 * a required layout value. Its only behaviour is copy(), which builds a new instance. That copy
 * calls copy() on the nested data object and on each carousel card, and passes every other field
 * through unchanged.
 */
package de.meldalio.mvk.core.source.remote.model.response.history

import de.meldalio.mvk.core.source.local.model.enums.SmartcardLayout

/**
 * Only layout, prominentText and actionProminentText have no default, so they must always be
 * passed; the last two may still be null. Five fields (titleText, items, iconUrl, situationName,
 * iconRes) are var and can be changed after construction. This is a plain class, not a data class,
 * so there is no generated copy or equals.
 */
class CardDataDTO(
    val layout: SmartcardLayout,
    var titleText: String? = null,
    val subTitle: String? = null,
    val text: String? = null,
    val subText: String? = null,
    val action: String? = null,
    val actionText: String? = null,
    val serviceLink: String? = null,
    val requesterSource: String? = null,
    val fullText: String? = null,
    val logoUrl: String? = null,
    val mediaUrl: String? = null,
    var iconUrl: String? = null,
    val typeDescription: String? = null,
    var items: ArrayList<String>? = arrayListOf(),
    val imageUrl: String? = null,
    val prominentText: String?,
    val actionProminentText: String?,
    val listSections: List<ListSectionDTO> = arrayListOf(),
    val roomName: String? = null,
    val itemName: String? = null,
    val temperature: String? = null,
    var situationName: String? = null,
    val data: CardAdditionalDataDTO? = null,
    val moreText: String? = null,
    // for weather Start
    val location: String? = null,
    val day: String? = null,
    val maxTemp: String? = null,
    val minTemp: String? = null,
    val weatherType: String? = null,
    val weatherImage: String? = null,
    val weatherIcon: String? = null,
    //for weather End
    val duration: String? = null,
    val timeLeft: List<Any>? = null,
    var iconRes: Int? = null,
    val weatherProviderLink:String? = null,
    val carousel:ArrayList<ActionCardsResponseDTO>? = null,
    val cardLayout: String? = null,
    val contentId: String? = null,
    val requestSource: String? = null,
    val iconPartner:String? = null
) {
    // Only data and carousel get new objects here. The items, listSections and timeLeft fields
    // pass the same list references, so adding to the copy's items list also changes the
    // original's list. A null carousel becomes an empty ArrayList, so the copy's carousel is never
    // null. For example, null becomes an empty list, and a carousel of two cards becomes a new
    // list holding two copied cards.
    fun copy():CardDataDTO {
        // Deep copy for data
        val copiedData = data?.copy()
        // Deep copy for carousel
        val copiedCarousel = ArrayList(carousel?.map { it.copy() } ?: emptyList())

        // Return a new CardDataDTO with deep copies of data and carousel
        return CardDataDTO(
            layout = layout,
            titleText = this.titleText,
            subTitle = this.subTitle,
            text = this.text,
            subText = this.subText,
            action = this.action,
            actionText = this.actionText,
            serviceLink = this.serviceLink,
            requesterSource = this.requesterSource,
            fullText = this.fullText,
            logoUrl = this.logoUrl,
            mediaUrl = this.mediaUrl,
            iconUrl = this.iconUrl,
            typeDescription = this.typeDescription,
            items = this.items,
            imageUrl = this.imageUrl,
            prominentText = this.prominentText,
            actionProminentText = this.actionProminentText,
            listSections = this.listSections,
            roomName = this.roomName,
            itemName = this.itemName,
            temperature = this.temperature,
            situationName = this.situationName,
            data = copiedData, // Deep copy of `data`
            moreText = this.moreText,
            location = this.location,
            day = this.day,
            maxTemp = this.maxTemp,
            minTemp = this.minTemp,
            weatherType = this.weatherType,
            weatherImage = this.weatherImage,
            weatherIcon = this.weatherIcon,
            duration = this.duration,
            timeLeft = this.timeLeft,
            iconRes = this.iconRes,
            weatherProviderLink = this.weatherProviderLink,
            carousel = copiedCarousel, // Deep copy of `carousel`
            cardLayout = this.cardLayout,
            contentId = this.contentId,
            requestSource = this.requestSource,
            iconPartner = this.iconPartner
        )
    }
}
