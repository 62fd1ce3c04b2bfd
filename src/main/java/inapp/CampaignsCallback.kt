package inapp

import inappmodel.CampaignList

/**
 * The interface definition for a callback to be received when campaign result is delivered back.
 */
interface CampaignsCallback {
    /**
     * Delivered campaign result back to the caller as listener.
     * @param campaigns an InApp campaign result.
     */
    fun onCampaignsReceived(campaigns: CampaignList?)
}
