/*
 * Wraps a local CampaignPathRepository and converts between stored trigger-campaign entities and
 * CampaignPathInfo objects. Every CampaignPathRepository method is passed unchanged to the wrapped
 * repository, and the two extra methods are built on those pass-through calls. Reading maps each
 * active entity's stored path through CampaignMapper into path attributes. Saving maps the path
 * back into its stored form, then updates or inserts depending on the campaign id. Both extra
 * methods log and swallow any Throwable, so on failure callers get an empty list or a save that
 * silently does nothing.
 */
package altedor

import com.moengage.core.internal.model.SdkInstance
import trigger.campaign.TriggerCampaignEntity
import mapper.CampaignMapper
import model.CampaignPathInfo
import model.Module
import altedor.campaignpath.CampaignPathRepository

/**
 * All persistence goes through localRepository, so this class keeps no campaign data of its own.
 */
class AlteDorRepository constructor(
    private val sdkInstance: SdkInstance, private val localRepository: CampaignPathRepository
) : CampaignPathRepository {
    private val tag = "AlteDor_1.3.2_AlteDorRepository"
    override fun getActiveCampaignsForModule2(module: Module): List<TriggerCampaignEntity> {
        return localRepository.getActiveCampaignsForModule2(module)
    }

    override fun isCampaignPathExist2(campaignId: String): Boolean {
        return localRepository.isCampaignPathExist2(campaignId)
    }

    override fun saveCampaign(campaignEntity: TriggerCampaignEntity) {
        localRepository.saveCampaign(campaignEntity)
    }

    override fun deleteAllCampaignsForModule2(module: Module) {
        localRepository.deleteAllCampaignsForModule2(module)
    }

    override fun updateCampaign(campaignEntity: TriggerCampaignEntity) {
        localRepository.updateCampaign(campaignEntity)
    }

    override fun updateExpiryTime(campaignId: String, expiryTime: Long) {
        localRepository.updateExpiryTime(campaignId, expiryTime)
    }

    override fun getAllCampaignIdsForModule2(module: Module): List<String> {
        return localRepository.getAllCampaignIdsForModule2(module)
    }

    override fun deleteCampaign2(campaignId: String) {
        localRepository.deleteCampaign2(campaignId)
    }

    /**
     * Active campaigns
     */

    fun getActiveCampaignsPathInfo2(module: Module): List<CampaignPathInfo> {
        try {
            sdkInstance.logger.log(message = {
                "${tag} getActiveCampaignsPathInfo() : module = ${module}"
            })
            val result = ArrayList<CampaignPathInfo>()

            // Goes through this class's own pass-through call, so which campaigns count as active
            // is decided entirely by localRepository.
            val activeCampaigns = getActiveCampaignsForModule2(module)

            val campaignMapper = CampaignMapper(sdkInstance)
            for (campaignEntity in activeCampaigns) {
                // campaignPath is the stored path data, and getPathAttributes turns it into the
                // paths field of the resulting CampaignPathInfo.
                val paths = campaignMapper.getPathAttributes(campaignEntity.campaignPath)
                // Fields are copied one to one, so each active entity yields exactly one
                // CampaignPathInfo with the same id, module, expiry, event times and job id.
                result.add(
                    CampaignPathInfo(
                        campaignEntity.campaignModule,
                        campaignEntity.campaignId,
                        campaignEntity.campaignExpiryTime,
                        paths,
                        campaignEntity.primaryEventTime,
                        campaignEntity.allowedDurationForSecondaryCondition,
                        campaignEntity.jobId,campaignEntity.lastPerformedPrimaryEvent
                    )
                )
            }
            sdkInstance.logger.log(message = {
                "${tag} getActiveCampaignsPathInfo() : activeCampaignPaths = ${result}"
            })

            return result
        } catch (throwable: Throwable) {
            // A failure while mapping any single entity discards the whole partial result, and the
            // method falls through to the empty list below.
            sdkInstance.logger.log(priority = 1, throwable = throwable, message = {
                "${tag} getActiveCampaignsPathInfo() : "
            })
        }

        // Reached only after a caught Throwable, so callers cannot tell an error apart from having
        // no active campaigns.
        return emptyList()
    }

    fun saveCampaignForModule2(pathInfo: CampaignPathInfo) {
        try {
            sdkInstance.logger.log(message = {
                "${tag} saveCampaignForModule() : pathInfo = ${pathInfo}"
            })
            val campaignMapper = CampaignMapper(sdkInstance)
            // Serialises the in-memory path back into the form the entity stores, the reverse of
            // getPathAttributes.
            val campaignPathJson = campaignMapper.toCampaignPath(pathInfo)
            // The argument order differs from CampaignPathInfo: the id comes before the module,
            // and the primary event time comes before the expiry.
            val campaignEntity = TriggerCampaignEntity(
                pathInfo.campaignId,
                pathInfo.campaignModule,
                campaignPathJson,
                pathInfo.primaryEventTime,
                pathInfo.campaignExpiryTime,
                pathInfo.allowedDurationForSecondaryCondition,
                pathInfo.jobId,
                pathInfo.lastPerformedPrimaryEvent

            )

            // Upsert keyed on campaign id: an existing path is overwritten through updateCampaign,
            // otherwise a new entity is saved.
            if (isCampaignPathExist2(campaignEntity.campaignId)) {
                updateCampaign(campaignEntity)
            } else {
                saveCampaign(campaignEntity)
            }
        } catch (throwable: Throwable) {
            // Failures are only logged at priority 1, and the caller is never told that the save
            // did not happen.
            sdkInstance.logger.log(
                priority = 1,
                throwable = throwable,
                message = { "${tag} saveCampaignForModule() : " })
        }
    }
}
