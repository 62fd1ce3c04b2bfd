/*
 * Declares the storage operations for in-app data: campaigns and their state, stats, test in-app
 * data points and batches, sync times, global delay and other settings. It holds signatures only,
 * so details such as ordering, or what the Int and Long results count, are set by the
 * implementation.
 */
package inapp.storage

import campaign.CampaignState
import com.moengage.core.exceptions.InvalidEncryptionKeyException
import core.model.SdkStatus
import entity.BatchEntity
import entity.EventEntity
import identity.AppIdentity
import app.unused.first.CampaignPayload
import inapp.model.MetaConfig
import inapp.model.StatPayload
import org.json.JSONException

internal interface InAppDao {
    fun clearAll()

    fun clearCache()

    fun deleteBatch(batchEntity: BatchEntity): Int

    fun deleteExpiredEntries()

    fun deleteStat(stat: StatPayload): Int

    fun getBatchCount(): Int

    fun getBatches(batchSize: Int): List<BatchEntity>

    fun getBatchedStats(batchSize: Int): List<StatPayload>

    /**
     * Returns a nullable CampaignPayload, so callers must handle null.
     */
    fun getCampaign(campaignId: String): CampaignPayload?

    fun getCampaigns(): List<CampaignPayload>

    fun getCampaignsToDelete(): List<CampaignPayload>

    fun getDisplayedCampaigns(): List<CampaignPayload>

    fun getPendingCampaigns(): List<CampaignPayload>

    fun getSyncedCampaigns(): List<CampaignPayload>

    fun getDataPoints(batchSize: Int): List<EventEntity>

    /**
     * Reading the config is declared to fail with JSONException or InvalidEncryptionKeyException,
     * so callers must handle both.
     */
    @Throws(JSONException::class, InvalidEncryptionKeyException::class)
    fun getInAppConfig(): AppIdentity

    fun getPreferences(): SdkStatus

    fun getNextSyncTime(): Long

    fun getLastSyncTime(): Long

    fun getGlobalDelay(): Long

    fun getMetaConfig(): MetaConfig

    /**
     * The getter may return null, although setTestInAppMeta only accepts a non-null String.
     */
    fun getTestInAppMeta(): String?

    fun insertBatch(batchEntity: BatchEntity): Long

    fun insertCampaigns(newCampaigns: List<CampaignPayload>)

    fun insertDataPoint(event: EventEntity): Long

    fun setLastSyncTime(time: Long)

    fun setNextSyncTime(nextSyncTime: Long)

    fun updateCampaignState(state: CampaignState, campaignId: String): Int

    fun setSyncInterval(syncInterval: Long)

    fun insertStat(statModel: StatPayload): Long

    fun setCampaignDeletionTime(deleteTime: Long)

    fun setGlobalDelay(globalDelay: Long)

    fun setTestInAppMeta(testInAppMeta: String)

    fun insertDataPoints(dataPoints: List<EventEntity>): Long

    fun isOpen(): Boolean
}
