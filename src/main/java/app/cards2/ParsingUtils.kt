/*
 * Converts card campaign state and sync intervals to and from JSON. Each pair uses the same keys
 * in both directions, so a written object reads back with the same values. Reading campaign state
 * throws on a missing key but gives defaults for a null object. Reading a sync interval catches
 * any failure and returns null.
 */
package app.cards2

import app.cards.data.CampaignState
import app.cards.model.SyncInterval
import app.logging.Logger2
import org.json.JSONObject

object ParsingUtils {

    /**
     * A null object gives counts of 0, not clicked, and -1 for firstReceived and firstSeen.
     * CardController.onCardShown2 treats firstSeen -1 as never seen. With a non-null object, every
     * key is required.
     */
    fun campaignStateFromJson(stateJson: JSONObject?): CampaignState {
        return stateJson?.run {
            CampaignState(
                getLong("localShowCount"),
                getBoolean("isClicked"),
                getLong("firstReceived"),
                getLong("firstSeen"),
                getLong("totalShowCount")
            )
        } ?: CampaignState(0,false, -1, -1, 0)
    }

    fun campaignStateToJson(campaignState: CampaignState): JSONObject = JSONObject()
        .put("localShowCount", campaignState.localShowCount)
        .put("isClicked", campaignState.isClicked)
        .put("firstReceived", campaignState.firstReceived)
        .put("firstSeen", campaignState.firstSeen)
        .put("totalShowCount", campaignState.totalShowCount)

    /**
     * 45*60 = 2700 and 5*60 = 300. They are passed by position, in the same order in which
     * syncIntervalFromJson reads app_open, app_inbox, pull_to_refresh, user_activity and
     * immediate.
     */
    fun defaultSyncInterval(): SyncInterval =
        SyncInterval(45*60, 5*60, 5, 0, 0)

    /**
     * Only "immediate" is optional and defaults to 0. A missing or non-numeric value for any other
     * key is logged and gives null instead of a partial interval.
     */
    fun syncIntervalFromJson(syncJson: JSONObject): SyncInterval? =
        try  {
            SyncInterval(
                syncJson.getLong("app_open"),
                syncJson.getLong("app_inbox"),
                syncJson.getLong("pull_to_refresh"),
                syncJson.getLong("user_activity"),
                syncJson.optLong("immediate", 0)
            )
        } catch (t: Throwable) {
            Logger2.log(1, t){"CardsCore_2.3.2_ParsingUtils syncIntervalFromJson() : " }
            null
        }

    fun syncIntervalToJson(syncInterval: SyncInterval): JSONObject = JSONObject()
        .put("app_open", syncInterval.appOpen)
        .put("app_inbox", syncInterval.appInbox)
        .put("pull_to_refresh", syncInterval.pullToRefresh)
        .put("user_activity", syncInterval.userActivity)
        .put("immediate", syncInterval.immediate)

}
