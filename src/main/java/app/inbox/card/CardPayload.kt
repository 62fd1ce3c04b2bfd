/*
 * Plain holder pairing a card id with its activity, display control and payload.
 */
package app.inbox.card

import campaign.DisplayControl
import org.json.JSONObject

 class CardPayload(
    val cardId: String,
    val globalCampaignState: UserActivity,
    val displayControl: DisplayControl,
    val campaignPayload: JSONObject,
)
