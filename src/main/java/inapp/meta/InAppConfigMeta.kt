package inapp.meta

import inapp.payload.ValueKey

import inapp.enums.InAppOrientation
import inapp.enums.InAppType

import inapp.context.CampaignContext

/**
 * Stores generic metadata that applies to any campaign type, such as primary information.
 * @property instanceId Locally generated instance for the campaign instance
 * @property campaignId ID of the campaign
 * @property containerId ID of the display container
 * @property supportedOrientations Available orientations for the campaign (portrait/landscape)
 * @property inAppType In App type
 * @property templateType Template type of the campaign
 * @property campaignName Name of the campaign
 * @property campaignContext Display predicates for the campaign instance
 * @property primaryContainer Details about the main container of the in app, or null if there is none.
 */

open class InAppConfigMeta(
    val instanceId: String,
    val campaignId: String,
    val containerId: Int,
    val supportedOrientations: Set<InAppOrientation>,
    val inAppType: InAppType,
    val templateType: String,
    val campaignName: String,
    val campaignContext: CampaignContext,
    val primaryContainer: ValueKey?
) {
    /**
     * Builds the text from the constructor properties only, so subclasses that add state must
     * prepend their own fields and delegate here.
     */
    override fun toString(): String {
        // Lists every property, including the nested campaign context and the primary container,
        // which prints as null when absent.
        return "InAppConfigMeta(" +
                "instanceId=$instanceId, " +
                "campaignId=$campaignId, " +
                "containerId=$containerId, " +
                "supportedOrientations=$supportedOrientations, " +
                "inAppType=$inAppType, " +
                "templateType=$templateType, " +
                "campaignName=$campaignName, " +
                "campaignContext=$campaignContext, " +
                "primaryContainer=$primaryContainer" +
                ")"
    }
}
