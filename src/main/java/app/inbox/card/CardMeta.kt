/*
 * Holds a card's metadata: its ids, category, pin and new flags, campaign state, display control,
 * metadata map, times and payload.
 */
package app.inbox.card

import campaign.CampaignState
import campaign.DisplayControl
import org.json.JSONObject

 class CardMeta(
    val id: Long,
    val cardId: String,
    val category: String,
    val isPinned: Boolean,
    val campaignState: CampaignState,
    val deletionTime: Long,
    val displayControl: DisplayControl,
    val metaData: Map<String, Any?>,
    val isNewCard: Boolean,
    val updatedTime: Long,
    val campaignPayload: JSONObject,
) {
    /**
     * Lists all eleven fields, with metaData and campaignPayload rendered through their own
     * toString.
     */
    override fun toString(): String {
        return "CardMeta(id=$id, cardId='$cardId', category='$category', isPinned=$isPinned, campaignState=$campaignState, deletionTime=$deletionTime, displayControl=$displayControl, metaData=$metaData, isNewCard=$isNewCard, updatedTime=$updatedTime, campaignPayload=$campaignPayload)"
    }
}
