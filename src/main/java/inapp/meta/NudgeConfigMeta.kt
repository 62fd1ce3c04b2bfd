package inapp.meta

import inapp.payload.ValueKey

import inapp.enums.InAppOrientation
import inapp.enums.InAppType

import app.notification3.BannerPosition

import inapp.context.CampaignContext

/**
 * Stores metadata specific to the Nudge campaign type.
 *
 * @param containerId ID of the container
 * @param position Position for the nudge on the display
 * @param instanceId Locally generated instance for the campaign instance
 * @param campaignContext Display predicates for the campaign instance
 */
class NudgeConfigMeta(
    instanceId: String,
    campaignId: String,
    containerId: Int,
    supportedOrientations: Set<InAppOrientation>,
    position: BannerPosition,
    inAppType: InAppType,
    templateType: String,
    campaignName: String,
    campaignContext: CampaignContext,
    primaryContainer: ValueKey?
) : InAppConfigMeta(
    instanceId = instanceId,
    campaignId = campaignId,
    containerId= containerId,
    supportedOrientations = supportedOrientations,
    inAppType = inAppType,
    templateType = templateType,
    campaignName = campaignName,
    campaignContext = campaignContext,
    primaryContainer = primaryContainer
) {
    /**
     * Only property added over the base class, and the only one this class's toString prints
     * before delegating.
     */
    val position: BannerPosition = position

    /**
     * Wraps the base class text so the nudge position is shown alongside the shared campaign
     * fields.
     */
    override fun toString(): String {
        return "NudgeConfigMeta(" +
                "position=$position, " +
                "${super.toString()}" +
                ")"
    }
}
