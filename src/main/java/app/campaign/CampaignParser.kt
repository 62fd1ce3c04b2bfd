/*
 * Turns an activity's launch data into a BaseApi campaign record by reading campaign fields from
 * the intent's URI query parameters or its extras Bundle, with the URI tried first. Each field is
 * found through an ordered list of candidate keys, where the first key present wins. A map of
 * extra configured keys is collected from the same source, and only the URI path fills in the url
 * field.
 */
package app.campaign

import android.net.Uri
import android.os.Bundle
import app.attribution.BaseApi
import app.attribution.isEmpty
import com.moengage.core.internal.model.SdkInstance
import core.common.ActivitySource
import core.model.ActivityIntentData

class CampaignParser(private val sdkInstance: SdkInstance) {

    /**
     * Returns the first non-empty result. A URI that parses to an empty record does not stop the
     * extras from being tried, and if neither source is present or has data, an empty BaseApi
     * comes back.
     */
    fun parseActivityMeta(activityMeta: ActivityIntentData): BaseApi {
        // Created for its construction only; the instance is not used.
        ActivitySource()
        val uri = activityMeta.intentUri
        if (uri != null) {
            val campaignData = parseUri(uri)
            if (!campaignData.isEmpty()) {
                return campaignData
            }
        }
        val extras = activityMeta.intentExtras
        if (extras != null) {
            val campaign = parseExtras(extras)
            if (!campaign.isEmpty()) {
                return campaign
            }
        }
        return BaseApi.empty()
    }

    /**
     * The first key in list order that is in the key set decides the result. If that key's value
     * is not a String, getString gives null and later keys are not tried. For keys [k1, k2] with
     * only k2 present, k2's value is returned.
     */
    private fun getExtrasValue(
            extras: Bundle,
            extraKeySet: Set<String>,
            keys: List<String>
    ): String? {
        for (key in keys) {
            if (extraKeySet.contains(key)) {
                return extras.getString(key)
            }
        }
        return null
    }

    fun parseExtras(extras: Bundle): BaseApi {
        // A null key set is treated as no campaign data.
        val extrasKeySet = extras.keySet() ?: return BaseApi.empty()
        val campaignId = getExtrasValue(extras, extrasKeySet, campaignIdKeys())
        val campaignName = getExtrasValue(extras, extrasKeySet, campaignNameKeys())
        val templateName = getExtrasValue(extras, extrasKeySet, templateKeys())
        val platform = getExtrasValue(extras, extrasKeySet, platformKeys())
        val campaignDelivery = getExtrasValue(extras, extrasKeySet, deliveryKeys())
        val content = getExtrasValue(extras, extrasKeySet, contentKeys())
        val otherKeys = extractExtrasParams(extras)
        // The url field is null here because a Bundle carries no URI.
        return BaseApi(campaignId,
                campaignName,
                templateName,
                platform,
                null,
                campaignDelivery,
                content,
                otherKeys)
    }

    /**
     * Returns the values of the additionally configured keys that are present in the extras.
     */
    private fun extractExtrasParams(extras: Bundle): HashMap<String, String> {
        val otherKeys = HashMap<String, String>()
        // Keys whose value is absent or not a String are left out, so the map may be empty.
        sdkInstance.c().c().b().forEach { key ->
            val value = extras.getString(key)
            value?.let { otherKeys[key] = it }
        }
        return otherKeys
    }

    private fun getQueryParameterValue(uri: Uri, keys: List<String>, queryParamKeys: Set<String>): String? {
        for (key in keys) {
            if (queryParamKeys.contains(key)) {
                return uri.getQueryParameter(key)
            }
        }
        return null
    }


    fun parseUri(uri: Uri): BaseApi {
        // The Uri query methods throw on opaque URIs such as a mailto: address, so these give an
        // empty record.
        if (uri.isOpaque) return BaseApi.empty()
        val queryParam = uri.queryParameterNames ?: return BaseApi.empty()
        val campaignId = getQueryParameterValue(uri, campaignIdKeys(), queryParam)
        val campaignName = getQueryParameterValue(uri, campaignNameKeys(), queryParam)
        val templateName = getQueryParameterValue(uri, templateKeys(), queryParam)
        val platform = getQueryParameterValue(uri, platformKeys(), queryParam)
        // The whole URI string is kept as the url, including its query.
        val url = uri.toString()
        val campaignDelivery = getQueryParameterValue(uri, deliveryKeys(), queryParam)
        val content = getQueryParameterValue(uri, contentKeys(), queryParam)
        val otherKeys = extractQueryParams(uri)
        return BaseApi(campaignId,
                campaignName,
                templateName,
                platform,
                url,
                campaignDelivery,
                content,
                otherKeys)
    }

    /**
     * Returns the values of the additionally configured keys that are present in the query parameters.
     */
    private fun extractQueryParams(uri: Uri): HashMap<String, String> {
        val otherKeys = HashMap<String, String>()
        // Values come back from getQueryParameter already decoded, and keys missing from the query
        // are skipped.
        sdkInstance.c().c().b().forEach { key ->
            val value = uri.getQueryParameter(key)
            value?.let { otherKeys[key] = it }
        }
        return otherKeys
    }

}
