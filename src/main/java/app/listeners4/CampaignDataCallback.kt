/*
 * Single-method listener receiving CampaignData; a Kotlin lambda can implement it.
 */
package app.listeners4

import listenerdata.CampaignData

fun interface CampaignDataCallback {
    fun onCampaignData(data: CampaignData)
}
