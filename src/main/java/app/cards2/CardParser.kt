/*
 * Turns card JSON into stored card records and display templates, and merges fresh payloads into
 * stored records. Raw objects pass through parseCard or parseCards into CardPayload. toCardEntity
 * or mergeCard turns those into Card, toCardMetas turns Cards into CardItem, and toCardTemplates
 * turns CardItems into CardTemplate. Missing optional fields default to -1, false, empty strings
 * or empty maps, while missing required fields throw. The per-item converters catch that
 * exception, log it and return null, and the list methods drop the nulls; mergeCard has no catch,
 * so its failures reach the caller.
 */
package app.cards2

import app.cards2.domain.CampaignState
import app.cards2.domain.CardStatus
import app.cards2.domain.CardTemplate
import app.cards2.domain.CardTemplateMeta
import app.cards2.domain.DisplayControl
import app.cards2.domain.ShowTime
import app.cards2.domain.TemplateData
import app.cards2.model.Card
import app.cards2.model.CardItem
import app.cards2.model.CardPayload
import app.cards2.model.UserActivity
import app.logging.Logger2
import app.utils.CoreUtils
import app.utils.DateTimeUtils2
import org.json.JSONArray
import org.json.JSONObject
import java.util.Locale

class CardParser(
    private val logger: Logger2
) {

    private val tag = "CardsCore_2.3.2_CardParser"

    /**
     * Copies the stored columns across and re-parses display controls and meta_data from the kept
     * payload. A payload lacking display_controls, or whose meta_data is not an object, is logged
     * and yields null.
     */
    private fun toCardMeta(card: Card): CardItem? {
        return try {
            CardItem(
                id = card.generated_id,
                uniqueId = card.uniqueId,
                category = card.category,
                isPin = card.isPin,
                campaignState = card.campaignState,
                lastUpdatedAt = card.lastUpdatedAt,
                display = parseDisplayControl(card.payload.getJSONObject("display_controls")),
                metaData = parseMetaData(card.payload),
                isExpired = card.isExpired,
                bucket = card.limit,
                cardPayload = card.payload
            )
        } catch (e: Exception) {
            logger.log(1, e) { "$tag cardMetaFromCardModel() : " }
            null
        }
    }

    /**
     * Needs template_data in the CardItem's payload. A missing key throws and is logged, and a
     * null result from TemplateParser also yields null, so either way the card is left out of
     * toCardTemplates.
     */
    private fun toCardTemplate(cardMeta: CardItem): CardTemplate? {
        try{
            val templateData = toTemplateData(cardMeta.cardPayload.getJSONObject("template_data"))
            templateData ?: return null
            return CardTemplate(
                basicInfo = cardMeta.metaData,
                uniqueId = cardMeta.uniqueId,
                category = cardMeta.category,
                templateData = templateData,
                cardMeta = CardTemplateMeta(
                    isExpired = cardMeta.isExpired,
                    user = cardMeta.campaignState,
                    createdAt = cardMeta.isPin,
                    id = cardMeta.id,
                    display = cardMeta.display,
                    lastUpdatedAt = cardMeta.lastUpdatedAt,
                    bucket = cardMeta.bucket,
                    payload = cardMeta.cardPayload
                )
            )
        }catch (e: Exception) {
            logger.log(1, e) { "$tag cardTemplateFromMeta() : " }
            return null
        }
    }

    /**
     * Picks one expiry time, trying expireAt, then expireAfterSeen, then expireAfterDelivered,
     * where -1 means unset. A relative offset is added to the payload's first-seen or
     * first-delivered time, falling back to the campaign state when the payload value is -1.
     * Example: expireAt -1, expireAfterSeen 3600000, userActivity.firstSeen -1 and
     * campaign.firstSeen 1000 give 3601000.
     */
    private fun resolveLimit(displayCtrl: DisplayControl, userActivity: UserActivity, campaign: CampaignState): Long {
        if (displayCtrl.expireAt == -1L && displayCtrl.expireAfterSeen == -1L && displayCtrl.expireAfterDelivered == -1L) {
            return -1L
        }
        return  if (displayCtrl.expireAt != -1L) {
            displayCtrl.expireAt
        } else if (displayCtrl.expireAfterSeen != -1L) {
           (if (userActivity.firstSeen != -1L) userActivity.firstSeen
            else campaign.firstSeen) + displayCtrl.expireAfterSeen
        } else if (displayCtrl.expireAfterDelivered != -1L) {
            (if (userActivity.firstDelivered != -1L) userActivity.firstDelivered
            else if (campaign.firstDelivered == -1L) return -1L
            else campaign.firstDelivered) + displayCtrl.expireAfterDelivered
        } else {
            -1L
        }
    }

    private fun toTemplateData(templateDataJson: JSONObject): TemplateData? {
        return TemplateParser(templateDataJson, logger).parse2()
    }

    /**
     * Adds every per-key count in the payload's show_count map to showCount, except the entry
     * keyed by cardUniqueId. Example: a start of 5, the map {a=2, b=3} and an excluded key of a
     * give 8.
     */
    private fun sumShowCountExcluding(
        showCount: Long,
        jsonData: CardPayload,
        cardUniqueId: String
    ): Long {
        var count = showCount
        jsonData.userActivity.showCount.forEach {
            if (it.key != cardUniqueId) {
                count += it.value
            }
        }
        return count
    }

    /**
     * A missing user_activity object yields an unclicked activity with no counts and both times at
     * -1.
     */
    private fun parseUserActivity(jsonObject: JSONObject?): UserActivity {
        jsonObject ?: return UserActivity(
            showCount = mapOf(),
            isClicked = false,
            firstSeen = -1,
            firstDelivered = -1
        )
        return UserActivity(
            showCount = parseShowCount(jsonObject.optJSONObject("show_count")),
            isClicked = jsonObject.optBoolean("is_clicked", false),
            firstSeen = jsonObject.optLong("first_seen", -1),
            firstDelivered = jsonObject.optLong("first_delivered", DateTimeUtils2.currentMillis())
        )
    }

    private fun parseShowCount(jsonObject: JSONObject?): Map<String, Long> {
        if (jsonObject == null || jsonObject.length() == 0) {
            return HashMap()
        }
        val map = HashMap<String, Long>(jsonObject.length())
        val keysItr = jsonObject.keys()
        // A non-numeric value ends the loop. Entries read before it stay in the returned map, and
        // the rest are dropped after logging.
        try {
            while (keysItr.hasNext()) {
                val key = keysItr.next()
                map[key] = jsonObject.getLong(key)
            }
        } catch (e: Exception) {
            logger.log(1, e) { "$tag jsonToShowCount() : " }
        }
        return map
    }

    private fun parseMetaData(jsonObject: JSONObject): Map<String, Any?> {
        // meta_data is optional, but when present it must be a JSON object, or getJSONObject
        // throws to the caller.
        if (!jsonObject.has("meta_data")) return emptyMap()
        return CoreUtils.jsonToMap(jsonObject.getJSONObject("meta_data"))
    }

    private fun parseShowTime(jsonObject: JSONObject?): ShowTime {
        // Without show_time both bounds are empty strings; with it, both start_time and end_time
        // are required.
        jsonObject ?: return ShowTime("","")
        return ShowTime(
            start = jsonObject.getString("start_time"),
            end = jsonObject.getString("end_time")
        )
    }

    /**
     * Requires id and display_controls, while user_activity is optional. A missing required key is
     * logged and gives null. The whole JSON object is kept as the payload, so later steps can read
     * status, category and template_data from it.
     */
    fun parseCard(jsonObject: JSONObject): CardPayload? {
        return try {
            val unique_id = jsonObject.getString("id")
            val user = parseUserActivity(jsonObject.optJSONObject("user_activity"))
            val display = parseDisplayControl(jsonObject.getJSONObject("display_controls"))
            CardPayload(unique_id, user, display, jsonObject)
        } catch (e: Exception) {
            logger.log(1, e) { "$tag cardDataFromJson() : " }
            null
        }
    }

    fun parseCards(json: JSONArray): List<CardPayload> {
        val cardsData = mutableListOf<CardPayload>()
        for (i in 0 until json.length()) {
            // Only parseCard catches errors, so an element that is not a JSON object throws out of
            // this loop and aborts the whole list.
            val cardDataJson = json.getJSONObject(i)
            val cardData = parseCard(cardDataJson)
            cardData?.let {
                cardsData.add(it)
            }
        }
        return cardsData
    }

    fun toCardMetas(cards: List<Card>): List<CardItem> {
        val cardsMeta = mutableListOf<CardItem>()
        cards.forEach {
            toCardMeta(it)?.let { it1 ->
                cardsMeta.add(it1)
            }
        }
        return cardsMeta
    }


    /**
     * Builds a new Card from a payload alone. The stored show count starts at 0, totalShowCount is
     * the summed show_count map without uniqueId, generated_id is -1, and the card starts valid
     * and not expired. A missing status or updated_at, or a status matching no CardStatus name, is
     * logged and returns null.
     */
    fun toCardEntity(
        jsonData: CardPayload, // parsed json payload
        uniqueId: String // key left out of the summed show count
    ): Card? {
        try {
            val isClicked = jsonData.userActivity.isClicked
            val showCount = sumShowCountExcluding(0L, jsonData, uniqueId)
            val firstSeen = jsonData.userActivity.firstSeen
            val firstDelivered = jsonData.userActivity.firstDelivered
            val userState = CampaignState(
                showCount = 0L,
                isClicked = isClicked,
                firstSeen = firstSeen,
                firstDelivered = firstDelivered,
                totalShowCount = showCount
            )
            val cardUniqueId = jsonData.cardId
            val status = CardStatus.valueOf(
                jsonData.payload.getString("status").uppercase()
            )
            // uppercase() here uses the invariant locale, and mergeCard does the same.
            val categoy = jsonData.payload.optString("category", "")
            val updatedAt = jsonData.payload.getLong("updated_at")
            val payload = jsonData.payload
            val isPin  = jsonData.displayControl.isPin
            val priority = jsonData.payload.optInt("priority", 0)
            // userState carries the payload's own times, so the campaign fallback in resolveLimit
            // sees the same -1 values as the payload.
            val limit = resolveLimit(jsonData.displayControl, jsonData.userActivity, userState)
            val isValid = true
            val isExpired = false

            val modifiedCard = Card(
                generated_id = -1,
                uniqueId = cardUniqueId,
                status = status,
                category = categoy,
                lastUpdatedAt = updatedAt,
                payload = payload,
                isPin = isPin,
                campaignState = userState,
                limit = limit,
                isValid = isValid,
                isExpired = isExpired,
                priority = priority
            )
            return modifiedCard

        } catch(e: Exception) {
            logger.log(1, e) { "$tag cardDataToCardModel() : " }
            return null
        }
    }

    fun toCardEntities(
        cardDataList: List<CardPayload>,
        uniqueId: String
    ) : List<Card> {
        val modifiedCards = mutableListOf<Card>()
        cardDataList.forEach {
            val modifiedCard = toCardEntity(it, uniqueId)
            modifiedCard?.let {
                modifiedCards.add(it)
            }
        }
        return modifiedCards
    }

    fun toCardTemplates(cardMetaList: List<CardItem>): List<CardTemplate> {
        val templates = mutableListOf<CardTemplate>()
        cardMetaList.forEach {
            val template = toCardTemplate(it)
            template?.let {
                templates.add(it)
            }
        }
        return templates
    }


    /**
     * All keys are optional. Each expiry field and max_times_to_show default to -1, and is_pin
     * defaults to false.
     */
    fun parseDisplayControl(jsonObject: JSONObject): DisplayControl {
        return DisplayControl (
            jsonObject.optLong("expire_at", -1),
            jsonObject.optLong("expire_after_seen", -1),
            jsonObject.optLong("expire_after_delivered", -1),
            jsonObject.optLong("max_times_to_show", -1),
            jsonObject.optBoolean("is_pin", false),
            parseShowTime(jsonObject.optJSONObject("show_time"))
        )
    }

    /**
     * Folds a fresh payload into a stored card and keeps its generated_id, isValid and isExpired.
     * Unlike toCardEntity, nothing is caught here, so a bad status or a missing updated_at throws
     * to the caller.
     */
    fun mergeCard(
        jsonData: CardPayload,
        existingCard: Card,
        uniqueId: String
    ): Card {
        // Starts from the stored card's showCount, where toCardEntity starts from 0.
        val showCount = sumShowCountExcluding(existingCard.campaignState.showCount, jsonData, uniqueId)
        val firstSeen = existingCard.campaignState.showCount
        // A click in either source sticks, and a clicked card is also unpinned below.
        val isClicked = jsonData.userActivity.isClicked || existingCard.campaignState.isClicked
        // Keeps the smaller first-seen time. Because -1 is smaller than any real time, an existing
        // 500 and an incoming -1 give -1.
        val updatedFirstSeen = if(existingCard.campaignState.firstSeen < jsonData.userActivity.firstSeen) existingCard.campaignState.firstSeen else jsonData.userActivity.firstSeen

        // The same earliest-wins rule applies to delivery time, and the incoming value replaces
        // the stored one only when it is strictly smaller.
        val updatedFirstDelivered = if (jsonData.userActivity.firstDelivered < existingCard.campaignState.firstDelivered) jsonData.userActivity.firstDelivered else existingCard.campaignState.firstDelivered

        val userActivity = CampaignState(
            firstSeen,
            isClicked,
            updatedFirstSeen,
            updatedFirstDelivered,
            showCount
        )

        // limit passes the merged state as the fallback, so a payload time of -1 falls back to the
        // merged earliest time.
        val modifiedCard = Card(
            generated_id = existingCard.generated_id,
            uniqueId = jsonData.cardId,
            status = CardStatus.valueOf(jsonData.payload.getString("status").uppercase(Locale.ROOT)),
            category = jsonData.payload.optString("category", ""),
            lastUpdatedAt = jsonData.payload.getLong("updated_at"),
            payload = jsonData.payload,
            isPin = if (userActivity.isClicked) false else jsonData.displayControl.isPin,
            campaignState = userActivity,
            limit = resolveLimit(jsonData.displayControl, jsonData.userActivity, userActivity),
            isValid = existingCard.isValid,
            isExpired = existingCard.isExpired,
            priority = jsonData.payload.optInt("priority", 0)
        )
        return modifiedCard
    }
}
