/*
 * Holds the content of one smartcard, with text, media links, weather values, nested carousel
 * cards and list sections, all in one mutable object. The secondary constructor builds it from a
 * possibly null CardDataDTO. The nested DTOs are wrapped into Smartcard and ListSection objects.
 * copy() gives a new instance whose additional data and carousel cards are copied. Its other lists
 * and values point to the same objects as the original.
 */
package com.welvotra.sdks.smartvoicekitcommons.data.model

import com.welvotra.sdks.smartvoicekitcommons.data.dto.history.CardDataDTO
import com.welvotra.sdks.smartvoicekitcommons.enums.SmartcardLayout

/**
 * Every property defaults to null or an empty list, so the primary constructor can be called with
 * just the fields a layout uses. imageUrl and listSections are val; all others can be reassigned
 * after construction.
 */
class SmartcardData(
    var layout: SmartcardLayout? = null,
    var text: String? = null,
    var titleText: String? = null,
    var subText: String? = null,
    var fullText: String? = null,
    var items: List<String> = emptyList(),
    var subTitle: String? = null,
    var mediaUrl: String? = null,
    var iconUrl: String? = null,
    var iconRes: Int? = null,
    var logoUrl: String? = null,
    var requestSource: String? = null,
    var action: String? = null,
    var actionText: String? = null,
    var typeDescription: String? = null,
    var requesterSource: String? = null,
    val imageUrl: String? = null,
    var temperature: String? = null,
    var roomName: String? = null,
    var itemName: String? = null,
    var situationName: String? = null,
    var data: SmartcardAdditionalData? = null,
    var moreText: String? = null,
    var location: String? = null,
    var day: String? = null,
    var maxTemp: String? = null,
    var minTemp: String? = null,
    var weatherType: String? = null,
    var weatherImage: String? = null,
    var weatherIcon: String? = null,
    var duration: String? = null,
    var timeLeft: List<Any>? = null,
    var weatherProviderLink: String? = null,
    var carousel: ArrayList<Smartcard>? = null,
    var cardLayout: String? = null,
    var contentId: String? = null,
    var serviceLink: String? = null,
    var iconPartner: String? = null,
    var prominentText: String? = null,
    var actionProminentText: String? = null,
    val listSections: ArrayList<ListSection> = arrayListOf(),
) {
    // A null cardDataDTO still gives a usable object. Layout is looked up from GENERIC's value,
    // items, carousel and listSections are empty, and data is built from a null DTO rather than
    // left null. iconRes and situationName are always null here, whatever the DTO holds.
    constructor(cardDataDTO: CardDataDTO?) : this(
        layout = SmartcardLayout.findByValue(cardDataDTO?.layout ?: SmartcardLayout.GENERIC.value),
        text = cardDataDTO?.text,
        titleText = cardDataDTO?.titleText,
        subText = cardDataDTO?.subText,
        fullText = cardDataDTO?.fullText,
        items = cardDataDTO?.items ?: emptyList(),
        subTitle = cardDataDTO?.subTitle,
        mediaUrl = cardDataDTO?.mediaUrl,
        iconUrl = cardDataDTO?.iconUrl,
        iconRes = null,
        logoUrl = cardDataDTO?.logoUrl,
        requestSource = cardDataDTO?.requestSource,
        action = cardDataDTO?.action,
        actionText = cardDataDTO?.actionText,
        typeDescription = cardDataDTO?.typeDescription,
        requesterSource = cardDataDTO?.requesterSource,
        imageUrl = cardDataDTO?.imageUrl,
        temperature = cardDataDTO?.temperature,
        roomName = cardDataDTO?.roomName,
        itemName = cardDataDTO?.itemName,
        situationName = null,
        data = SmartcardAdditionalData(cardDataDTO?.data),
        moreText = cardDataDTO?.moreText,
        location = cardDataDTO?.location,
        day = cardDataDTO?.day,
        maxTemp = cardDataDTO?.maxTemp,
        minTemp = cardDataDTO?.minTemp,
        weatherType = cardDataDTO?.weatherType,
        weatherImage = cardDataDTO?.weatherImage,
        weatherIcon = cardDataDTO?.weatherIcon,
        duration = cardDataDTO?.duration,
        timeLeft = cardDataDTO?.timeLeft,
        weatherProviderLink = cardDataDTO?.weatherProviderLink,
        carousel = arrayListOf<Smartcard>().apply {
            // A missing DTO carousel leaves this list empty rather than null, so carousel is never
            // null right after this constructor.
            cardDataDTO?.carousel?.forEach {
                // Each DTO entry becomes one Smartcard in the same order, so a DTO carousel of
                // three entries gives three cards at the same indices.
                this.add(Smartcard(it))
            }
        },
        cardLayout = cardDataDTO?.cardLayout,
        contentId = cardDataDTO?.contentId,
        serviceLink = cardDataDTO?.serviceLink,
        iconPartner = cardDataDTO?.iconPartner,
        prominentText = cardDataDTO?.prominentText,
        actionProminentText = cardDataDTO?.actionProminentText,
        listSections = arrayListOf<ListSection>().apply {
            // As with the carousel, a null DTO list leaves listSections as an empty list.
            cardDataDTO?.listSections?.forEach {
                // Each DTO section is wrapped one to one into a ListSection, keeping the DTO
                // order.
                this.add(ListSection(it))
            }
        }
    )

    // data is copied through its own copy(), and carousel gets a new list. items, timeLeft and
    // listSections are passed as the same list objects. Adding to the copy's listSections
    // therefore also changes the original's.
    fun copy(): SmartcardData = SmartcardData(
        layout = this.layout,
        text = this.text,
        titleText = this.titleText,
        subText = this.subText,
        fullText = this.fullText,
        items = this.items,
        subTitle = this.subTitle,
        mediaUrl = this.mediaUrl,
        iconUrl = this.iconUrl,
        iconRes = this.iconRes,
        logoUrl = this.logoUrl,
        requestSource = this.requestSource,
        action = this.action,
        actionText = this.actionText,
        typeDescription = this.typeDescription,
        requesterSource = this.requesterSource,
        imageUrl = this.imageUrl,
        temperature = this.temperature,
        roomName = this.roomName,
        itemName = this.itemName,
        situationName = this.situationName,
        data = this.data?.copy(),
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
        weatherProviderLink = this.weatherProviderLink,
        carousel = ArrayList(this.carousel?.map {
            // Each card is copied with Smartcard.copy(), so swapping cards in the new list leaves
            // the source's carousel untouched. A null source carousel becomes an empty list in the
            // copy, not null.
            it.copy()
        } ?: emptyList()),
        cardLayout = this.cardLayout,
        contentId = this.contentId,
        serviceLink = this.serviceLink,
        iconPartner = this.iconPartner,
        prominentText = this.prominentText,
        actionProminentText = this.actionProminentText,
        listSections = this.listSections
    )
}
