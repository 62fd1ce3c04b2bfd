/*
 * Describes one history card as a flat set of nullable text, link and media fields. It also groups
 * weather values and nests list sections, a carousel of SmartcardResponseDTO entries and a
 * CardAdditionalDataDTO for extra data.
 */
package com.welvotra.sdks.smartvoicekitcommons.data.dto.history

/**
 * Not a data class, so two instances compare by identity and there is no copy. Only layout,
 * prominentText and actionProminentText have no default and must be passed, though each may be
 * null. Items is the only var, and each instance gets its own new empty ArrayList for it and for
 * listSections.
 */
class CardDataDTO(
    val layout: String?,
    val titleText: String? = null,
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
    val iconUrl: String? = null,
    val typeDescription: String? = null,
    var items: ArrayList<String>? = ArrayList(),
    val imageUrl: String? = null,
    val prominentText: String?,
    val actionProminentText: String?,
    val listSections: List<ListSectionDTO> = ArrayList(),
    val roomName: String? = null,
    val itemName: String? = null,
    val temperature: String? = null,
    val data: CardAdditionalDataDTO? = null,
    val moreText: String? = null,
    val location: String? = null,
    //region Weather
    val day: String? = null,
    val maxTemp: String? = null,
    val minTemp: String? = null,
    val weatherType: String? = null,
    val weatherImage: String? = null,
    val weatherIcon: String? = null,
    //endregion
    val duration: String? = null,
    val timeLeft: List<Any>? = null,
    val weatherProviderLink: String? = null,
    val carousel: ArrayList<SmartcardResponseDTO>? = null,
    val cardLayout: String? = null,
    val contentId: String? = null,
    val requestSource: String? = null,
    val iconPartner: String? = null,
)
