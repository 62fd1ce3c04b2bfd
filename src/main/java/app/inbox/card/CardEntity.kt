/*
 * Holds one inbox card's stored state: identifiers, category, timestamps, campaign payload, pin,
 * new and deleted flags, and priority.
 */
package app.inbox.card

import campaign.CampaignState
import campaign.CardStatus
import org.json.JSONObject

 class CardEntity(
    val id: Long,
    val cardId: String,
    val visibilityStatus: CardStatus,
    val category: String,
    val lastUpdatedTime: Long,
    val campaignPayload: JSONObject,
    val isPinned: Boolean,
    val campaignState: CampaignState,
    val deletionTime: Long,
    val isNewCard: Boolean,
    val isDeleted: Boolean,
    val priority: Int
) {
    /**
     * Prints all twelve fields, quoting cardId and category. It is a plain class, so equality
     * stays by reference.
     */
    override fun toString(): String {
        return "CardEntity(id=$id, cardId='$cardId', visibilityStatus=$visibilityStatus, category='$category', lastUpdatedTime=$lastUpdatedTime, campaignPayload=$campaignPayload, isPinned=$isPinned, campaignState=$campaignState, deletionTime=$deletionTime, isNewCard=$isNewCard, isDeleted=$isDeleted, priority=$priority)"
    }
}
