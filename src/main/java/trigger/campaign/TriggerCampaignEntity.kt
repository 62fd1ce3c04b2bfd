/*
 * Immutable record of one trigger campaign's stored state: its module and path JSON, the timings
 * of its primary event, expiry and secondary-condition window, a job id, and the last primary
 * event, which may be null.
 */
package trigger.campaign

import trigger.module.Module
import org.json.JSONObject
import sdkmodel.EnrichedEvent

internal data class TriggerCampaignEntity(
    val campaignId: String,
    val campaignModule: Module,
    val campaignPath: JSONObject,
    val primaryEventTime: Long,
    val campaignExpiryTime: Long,
    val allowedDurationForSecondaryCondition: Long,
    val jobId: Int,
    val lastPerformedPrimaryEvent: EnrichedEvent?
)
