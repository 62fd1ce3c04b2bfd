/*
 * Plain holder for one sync result; syncInterval may be null.
 */
package app.inbox.card

import org.json.JSONArray

 class SyncData(
    val categoriesList: JSONArray,
    val syncInterval: SyncInterval?,
    val deletedCampaigns: Set<String>,
    val cardList: List<CardPayload>,
    val shouldShowAllTab: Boolean,
)
