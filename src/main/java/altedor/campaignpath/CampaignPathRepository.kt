package altedor.campaignpath

import trigger.campaign.TriggerCampaignEntity
import trigger.module.Module

/**
 * This repository saves TriggeredCampaignPaths.
 */
internal interface CampaignPathRepository {
    /**
     * fetches list of [TriggerCampaignEntity] for a given [Module].
     * @param module indicates the type of module
     * @return list of `TriggerCampaignEntity`
     */
    fun getActiveCampaignsForModule(module: Module): List<TriggerCampaignEntity>

    /**
     * checks if the local storage has path for the campaign
     * @param campaignId campaign id
     * @return true if campaign path exists else false
     *
     */
    fun isCampaignPathExist(campaignId: String): Boolean

    /**
     * save campaign entity
     * @param campaignEntity campaign
     */
    fun saveCampaign(campaignEntity: TriggerCampaignEntity)

    /**
     * deletes all the campaigns with the following
     * @param module the type of the module for which the campaigns have to be deleted
     */
    fun deleteAllCampaignsForModule(module: Module)

    /**
     * updates the campaign entity
     * @param campaignEntity campaign
     */
    fun updateCampaign(campaignEntity: TriggerCampaignEntity)

    /**
     * updates the expiry time of the campaign with new time
     * @param campaignId the campaign id
     * @param expiryTime new expiry time
     */
    fun updateExpiryTime(campaignId: String, expiryTime: Long)

    /**
     * get all the campaign ids for the module
     * @param module the type of the module
     */
    fun getAllCampaignIdsForModule(module: Module): List<String>

    /**
     * @param campaignId id of the campaign
     * delete the given campaign
     */
    fun deleteCampaign(campaignId: String)
}
