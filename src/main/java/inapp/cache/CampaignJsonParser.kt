/*
 * Converts in-app campaign JSON to and from the cache's model objects. A raw campaign payload goes
 * through parseCampaign, which checks the position rule and builds a CampaignEntity that keeps the
 * whole payload as text. mapEntityToCampaign later parses that text again through
 * parseCampaignMeta and its nested helpers to build a CampaignRef. The class holds no state, and
 * the other methods separately convert display state, screen state, state events and cid
 * attributes.
 */
package inapp.cache

import app.utils.CoreUtils
import app.utils.DateTimeUtils2
import app.utils.jsonArrayToStringSet
import com.moengage.inapp.internal.exceptions.ParseException
import inapp.builder.InAppTypeHolder
import inapp.builder.CampaignSubType
import contexts.CampaignContext
import helpers.jsonArrayToButtons
import app.notification3.BannerPosition
import org.json.JSONObject
import entities.CampaignEntity
import models.CampaignRef
import models.PresenterContract
import models.CampaignMeta
import models.DeliveryMeta
import models.DisplayMeta
import models.FrequencyMeta
import models.RulesMeta
import models.ResponseInterceptor
import events.ScreenState
import events.StateEvent
import events.CidAttributes

class CampaignJsonParser {

    /**
     * converts the CampaignEntity to Campaign
     * If this method throws any Exception it has to be handled at the call site to prevent crash!
     */
    fun mapEntityToCampaign(
        entity: CampaignEntity
    ): CampaignRef {
        // The stored JSON text is parsed again on every call, so a malformed or missing field
        // surfaces here as an exception from JSONObject or the nested parsers.
        return CampaignRef(
            entity.campaignType,
            entity.status,
            entity.expiry,
            parseCampaignMeta(JSONObject(entity.campaignJson)),
            entity.state
        )
    }

    /**
     * Missing keys fall back to a zero count, a zero time and not clicked, the same values
     * parseCampaign gives a new entity.
     */
    fun parseCampaignState(stateJson: JSONObject): PresenterContract {
        return PresenterContract(
            stateJson.optLong("show_count", 0),
            stateJson.optLong("last_show_time", 0),
            stateJson.optBoolean("is_clicked", false)
        )
    }

    /**
     * Writes the same three keys that parseCampaignState reads, so the two methods round-trip.
     */
    fun stateToJson(state: PresenterContract): JSONObject {
        val jsonObject = JSONObject()
        jsonObject.put("show_count", state.showCount)
            .put("last_show_time", state.lastShowTime)
            .put("is_clicked", state.isClicked)
        return jsonObject
    }

    /**
     * Both keys are required, and getString and getJSONArray throw JSONException when either one
     * is absent.
     */
    fun parseScreenState(jsonObject: JSONObject): ScreenState {
        return ScreenState(
            jsonObject.getString("screenName"),
            jsonObject.getJSONArray("context").jsonArrayToStringSet()
        )
    }

    fun getCampaignExpiry(campaignJson: JSONObject): Long {
        val maxDuration: Long = DateTimeUtils2.currentTime() + 5184000L
        // The result is the larger of now plus 5184000 and the parsed expiry_time, so it is never
        // below now plus 5184000. For example, if now plus the offset is 100, an expiry of 150
        // gives 150 and an expiry of 50 gives 100.
        return maxDuration.coerceAtLeast(
            DateTimeUtils2.parseTimestamp(
                campaignJson.getString(
                    "expiry_time"
                )
            )
        )
    }

    fun mapEntitiesToCampaigns(entities: List<CampaignEntity>): List<CampaignRef> {
        val campaignMetaList = mutableListOf<CampaignRef>()
        // Output order follows the input, and if one entity fails to map, the exception escapes
        // and no list is returned.
        for (entity in entities) {
            campaignMetaList.add(mapEntityToCampaign(entity))
        }
        return campaignMetaList
    }

    fun getCampaignType(campaignJson: JSONObject): String {
        // Only a trigger value that is a JSON object makes the campaign smart; an absent key or a
        // non-object value gives general.
        return if (campaignJson.optJSONObject("trigger") == null) "general" else "smart"
    }

    fun getCampaignPriority(campaignJson: JSONObject): Long {
        // Both the delivery object and its priority are required, or JSONException is thrown.
        return campaignJson.getJSONObject("delivery")
            .getLong("priority")
    }

    fun parseContext(contextJson: JSONObject?): CampaignContext? {
        if (contextJson == null) {
            return null
        }
        val cid = contextJson.getString("cid")
        // The attribute map is built from the whole context object, so it also contains the cid
        // entry.
        val attributes = CoreUtils.jsonObjectToMap(contextJson)
        return CampaignContext(cid, contextJson, attributes)
    }

    @Throws(ParseException::class)
    fun parseCampaign(campaignJson: JSONObject): CampaignEntity {
        // Runs first, so a non-intrusive template without a position fails with ParseException
        // before any other field is read.
        validatePosition(campaignJson)
        // The id of -1 and the zero state are fixed here, not read from the payload; the full
        // payload is kept as text for mapEntityToCampaign.
        return CampaignEntity(
            id = -1L,
            campaignId = campaignJson.getString("campaign_id"),
            campaignType = getCampaignType(campaignJson),
            status = campaignJson.getString("status"),
            template = campaignJson.getString("template_type"),
            state = PresenterContract(0, 0, false),
            priority = getCampaignPriority(campaignJson),
            lastUpdatedTime = DateTimeUtils2.parseTimestamp(campaignJson.getString("updated_time")),
            expiry = getCampaignExpiry(campaignJson),
            inserted = DateTimeUtils2.currentTime(),
            campaignJson = campaignJson.toString()
        )
    }

    fun parseCampaignMeta(metaJson: JSONObject): CampaignMeta {
        // Optional keys get defaults: no display gives empty rules with delay -1; no trigger,
        // context, inapp_type or position gives null; no orientations gives an empty set; no sub
        // type gives GENERAL. Enum names are uppercased, and position is also trimmed, before
        // valueOf, which throws IllegalArgumentException for an unknown name.
        return CampaignMeta(
            metaJson.getString("campaign_id"),
            metaJson.getString("campaign_name"),
            DateTimeUtils2.parseTimestamp(metaJson.getString("expiry_time")),
            DateTimeUtils2.parseTimestamp(metaJson.getString("updated_time")),
            parseDisplayMeta(metaJson.optJSONObject("display")),
            metaJson.getString("template_type"),
            parseDeliveryMeta(metaJson.getJSONObject("delivery")),
            if (metaJson.has("trigger")) ResponseInterceptor(metaJson.getJSONObject("trigger")) else null,
            parseContext(metaJson.optJSONObject("campaign_context")),
            if (metaJson.has("inapp_type")) InAppTypeHolder.valueOf(metaJson.getString("inapp_type").uppercase()) else null,
            if (metaJson.has("orientations")) metaJson.getJSONArray("orientations")
                .jsonArrayToButtons() else emptySet(),
            CampaignSubType.valueOf(
                metaJson.optString(
                    "campaign_sub_type",
                    CampaignSubType.GENERAL.toString()
                ).uppercase()
            ),
            if (metaJson.has("position")) BannerPosition.valueOf(
                metaJson.getString(
                    "position"
                ).trim().uppercase()
            ) else null,
            metaJson.optBoolean("is_test_campaign", false),
        )
    }

    /**
     * Both priority and fc_meta must be present; this is the same priority value that
     * getCampaignPriority reads.
     */
    fun parseDeliveryMeta(deliveryJson: JSONObject): DeliveryMeta {
        return DeliveryMeta(
            deliveryJson.getLong("priority"),
            parseFrequencyMeta(deliveryJson.getJSONObject("fc_meta"))
        )
    }

    fun parseDisplayMeta(displayJson: JSONObject?): DisplayMeta {
        // A missing display object and a display object without rules give the same rules: no
        // screen name and no contexts.
        if (displayJson == null) {
            return DisplayMeta(
                RulesMeta(
                    null,
                    emptySet(),
                ), -1L
            )
        }
        return DisplayMeta(
            parseRulesMeta(displayJson.optJSONObject("rules")),
            displayJson.optLong("delay", -1)
        )
    }

    /**
     * All three frequency keys are mandatory, and getBoolean or getLong throws when one is missing
     * or cannot be converted.
     */
    fun parseFrequencyMeta(frequencyJson: JSONObject): FrequencyMeta {
        return FrequencyMeta(
            frequencyJson.getBoolean("ignore_global_delay"),
            frequencyJson.getLong("count"),
            frequencyJson.getLong("delay")
        )
    }

    fun parseRulesMeta(rulesJson: JSONObject?): RulesMeta {
        // Missing rules give a null screen name and an empty context set.
        if (rulesJson == null) {
            return RulesMeta(
                null,
                emptySet()
            )
        }
        return RulesMeta(
            rulesJson.optString("screen_name", null),
            rulesJson.optJSONArray("contexts").jsonArrayToStringSet()
        )
    }

    fun parseStateEvent(jsonObject: JSONObject): StateEvent {
        val name = jsonObject.getString("name")
        // The nested currentState goes through parseScreenState, so it needs both screenName and
        // context.
        val currentState = jsonObject.getJSONObject("currentState").let(::parseScreenState)
        return StateEvent(
            name,
            jsonObject.getJSONObject("attributes"),
            currentState,
            jsonObject.getString("timestamp")
        )
    }

    /**
     * Only session_start_time is optional and defaults to -1; the other three keys are required.
     */
    fun parseCidAttributes(jsonObject: JSONObject): CidAttributes {
        return CidAttributes(
            jsonObject.getString("campaignId"),
            jsonObject.getJSONObject("moe_cid_attr"),
            jsonObject.optLong("session_start_time", -1),
            jsonObject.getString("test_inapp_version")
        )
    }

    @Throws(ParseException::class)
    fun validatePosition(campaignJson: JSONObject) {
        // Only the exact string NON_INTRUSIVE triggers the check, and only the presence of the key
        // is tested, not its value; getString throws JSONException if template_type is missing.
        if (campaignJson.getString("template_type") == "NON_INTRUSIVE") {
            if (!campaignJson.has("position")) {
                throw ParseException("position is a mandatory param for non-intrusive nudges")
            }
        }
    }
}
