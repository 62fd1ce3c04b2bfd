/*
 * Wraps an HTML campaign payload as in-app metadata: the base fields are copied from the payload,
 * the container ID comes from its containerId() extension, and the primary container is always
 * null.
 */
package inapp.meta

import inapp.utils.containerId

import inapp.payload.HtmlCampaignPayload

class HtmlInAppConfigMeta(
    instanceId: String,
    val campaignPayload: HtmlCampaignPayload
) : InAppConfigMeta(
    instanceId,
    containerId = campaignPayload.containerId(),
    primaryContainer = null,
    inAppType = campaignPayload.inAppType,
    templateType = campaignPayload.templateType,
    campaignId = campaignPayload.campaignId,
    campaignName = campaignPayload.campaignName,
    supportedOrientations = campaignPayload.supportedOrientations,
    campaignContext = campaignPayload.campaignContext
) {
    /**
     * Nests the base class description after the payload.
     */
    override fun toString(): String {
        return "HtmlInAppConfigMeta(" +
                "campaignPayload=$campaignPayload, " +
                "${super.toString()}" +
                ")"
    }
}
