/*
 * Turns NetworkResult values from the in-app endpoints into SyncResult values. A Success body is
 * parsed as JSON and wrapped in DataHolder, while a Failure or an unusable body becomes a
 * NullableDataHolder holding an ErrorInfo, a user-facing message, or nothing. Single campaigns go
 * through parseInAppResponse, which picks HTML or native mapping from the payload's type field.
 * Campaign lists go through campaignsFromResponse, which drops bad entries one at a time. No state
 * is kept between calls beyond the SdkInstance used for logging, so the methods can be called in
 * any order.
 */
package app.api

import app.network5.Failure
import app.network5.NetworkResult
import app.network5.Success
import app.request.ErrorInfo
import app.request.SyncConfig
import app.unused.first.InAppCampaignPayload
import app.unused.first.CampaignPayload
import app.utils.CoreUtils
import com.moengage.core.internal.model.SdkInstance
import com.moengage.inapp.internal.exceptions.ParseException
import core.model.DataHolder
import core.model.NullableDataHolder
import core.model.SyncResult
import inapp.cache.CampaignJsonParser
import inapp.model.InAppType
import org.json.JSONObject

/**
 * The SdkInstance is used only for its logger, and every caught parse failure is logged at
 * priority 1 with the tag prefix.
 */
internal class CampaignParser(private val sdkInstance: SdkInstance) {

    private val tag = "InApp_8.7.1_Parser"

    /**
     * Nothing is caught here. getString throws JSONException when "inapp_type" is absent, and
     * InAppType.valueOf throws IllegalArgumentException for a name outside the enum, so each
     * caller decides how to report these.
     */
    @Throws(ParseException::class)
    private fun parseInAppResponse(response: JSONObject): DataHolder<InAppCampaignPayload> {
        val inAppMapper = InAppDataMapper()

        // The when has no else branch, so a new InAppType constant will not compile until it gets
        // a branch here.
        val campaign = when (InAppType.valueOf(response.getString("inapp_type"))) {
            InAppType.HTML -> inAppMapper.parseHtmlCampaign(response)
            InAppType.NATIVE -> inAppMapper.parseNativeCampaign(response)
        }

        return DataHolder(campaign)
    }

    /**
     * Any Throwable raised while parsing a Success body is caught, so a bad payload reaches the
     * caller as an ErrorInfo rather than as an exception.
     */
    internal fun campaignFromResponse2(response: NetworkResult): SyncResult {
        return when (response) {
            is Success -> {
                try {
                    parseInAppResponse(JSONObject(response.data))
                } catch (e: Throwable) {
                    sdkInstance.logger.log(priority = 1, message = {
                        "$tag campaignFromResponse() : "
                    }, throwable = e)
                    // The request itself succeeded, so 200 is recorded together with the unparsed
                    // body.
                    NullableDataHolder(ErrorInfo(200, response.data, true))
                }
            }
            is Failure -> {
                // The transport's code and message pass through unchanged, with false where the
                // parse-failure path above passes true.
                NullableDataHolder(
                    ErrorInfo(
                        response.errorCode,
                        response.errorMessage, false
                    )
                )
            }
        }
    }

    /**
     * Returns an empty list when "campaigns" is missing, empty or not an array. Each element is
     * parsed on its own, so a broken entry is logged and dropped while the rest are kept. For
     * example, three entries with the second one malformed yield a list of two.
     */
    internal fun campaignsFromResponse(responseJson: JSONObject): List<CampaignPayload> {
        return try {
            if (!responseJson.has("campaigns")) {
                return emptyList()
            }

            val campaignsArray = responseJson.getJSONArray("campaigns")

            if (campaignsArray.length() == 0) {
                return emptyList()
            }

            CoreUtils.logJsonArray(tag, campaignsArray)

            val listOfCampaigns = arrayListOf<CampaignPayload>()
            val campaignJsonParser = CampaignJsonParser()
            for (index in 0 until campaignsArray.length()) {
                try {
                    val campaignJson = campaignsArray.getJSONObject(index)
                    listOfCampaigns.add(campaignJsonParser.parseCampaign(campaignJson))
                } catch (e: Throwable) {
                    sdkInstance.logger.log(priority = 1, message = {
                        "$tag campaignsFromResponse() : "
                    }, throwable = e)
                }
            }
            listOfCampaigns
        } catch (e: Throwable) {
            sdkInstance.logger.log(
                priority = 1, message = {
                    "$tag campaignsFromResponse() : "
                }, throwable = e
            )
            emptyList()
        }
    }

    // Get campaigns data from the response
    internal fun parseDataResponse(response: NetworkResult): SyncResult {
        // Parse errors from parseInAppMeta are caught and reported as in campaignFromResponse2, as
        // 200 with the raw body.
        return when (response) {
            is Success -> {
                try {
                    val responseJson = JSONObject(response.data)
                    val data = InAppDataMapper().parseInAppMeta(responseJson)
                    DataHolder(data)
                } catch (e: Throwable) {
                    sdkInstance.logger.log(priority = 1, message = {
                        "$tag campaignsFromResponse() : "
                    }, throwable = e)
                    NullableDataHolder(ErrorInfo(200, response.data, true))
                }
            }
            is Failure -> {
                // Failures yield only a display message, and the original code is not kept. 5xx
                // gets the server text, while -100 and every other code, 4xx included, get the
                // no-internet text.
                when (response.errorCode) {
                    -100 -> {
                        // No internet connection
                        NullableDataHolder("No Internet Connection.\n Please connect to internet and try again.")
                    }

                    in 500..599 -> {
                        // Could not reach MoEngage servers, internal server as well as any other issues which engage support
                        NullableDataHolder("Could not reach MoEngage Server.\n Please try again or contact MoEngage Support.")
                    }
                    else -> {
                        // unexpected responses
                        NullableDataHolder("No Internet Connection.\n Please connect to internet and try again.")
                    }
                }
            }

        }
    }

    /**
     * sync_interval defaults to -1 when absent. min_delay_btw_inapps is required: getLong throws
     * JSONException if it is missing, and nothing here catches that. The campaign list step never
     * throws, because campaignsFromResponse handles its own errors.
     */
    internal fun parseSyncConfig(responseJson: JSONObject): SyncConfig {
        val campaignsList = campaignsFromResponse(responseJson)
        val syncInterval = responseJson.optLong("sync_interval", -1L)
        val minDelay = responseJson.getLong("min_delay_btw_inapps")
        return SyncConfig(campaignsList, syncInterval, minDelay)
    }

    /**
     * Neither the JSONObject construction nor parseSyncConfig is guarded, so a malformed body
     * propagates as an exception. A Failure gives an empty NullableDataHolder.
     */
    internal fun syncConfigFromResponse(response: NetworkResult): SyncResult {
        return when (response) {
            is Success -> {
                val responseJson = JSONObject(response.data)
                DataHolder(parseSyncConfig(responseJson))
            }
            is Failure -> NullableDataHolder()
        }
    }

    /* Used for parsing response for statistics
     * For a successful response return true otherwise an empty failure
     */
    internal fun parseStatusResponse(response: NetworkResult): SyncResult {
        // The body is never read, so any Success counts as true.
        return when (response) {
            is Success -> DataHolder(true)
            is Failure -> NullableDataHolder()
        }
    }

    /**
     * Unlike campaignFromResponse2, this method catches nothing. A malformed body, an unknown
     * inapp_type, or a 4xx message that is not JSON or lacks "description" all throw to the
     * caller.
     */
    @Throws(ParseException::class)
    internal fun campaignOrErrorFromResponse(response: NetworkResult): SyncResult {
        return when (response) {
            is Success -> {
                val responseJson = JSONObject(response.data)
                parseInAppResponse(responseJson)
            }
            is Failure -> {
                when (response.errorCode) {
                    -100 -> NullableDataHolder("No Internet Connection.\n Please connect to internet and try again.")

                    in 500..599 -> {
                        // Could not reach MoEngage servers, internal server as well as any other issues which engage support
                        NullableDataHolder("Could not reach MoEngage Server.\n Please try again or contact MoEngage Support.")
                    }

                    in 400..499 -> {
                        // The 4xx error body is parsed as JSON, and its description string is
                        // passed on as is. For example, {"description":"Campaign expired"} yields
                        // "Campaign expired".
                        val description = JSONObject(response.errorMessage).getString("description")
                        NullableDataHolder(description)
                    }
                    else -> {
                        NullableDataHolder(
                            "No Internet Connection.\n Please connect to internet and try again."
                        )
                    }
                }
            }
        }
    }

    /**
     * A Success body is returned as the whole parsed JSONObject without inspection. Failures map
     * like parseDataResponse: 5xx gets the server text, and everything else gets the no-internet
     * text.
     */
    internal fun rawJsonFromResponse(response: NetworkResult): SyncResult {
        return when (response) {
            is Success -> {
                val responseJson = JSONObject(response.data)
                DataHolder(responseJson)
            }
            is Failure -> {
                when (response.errorCode) {
                    -100 -> NullableDataHolder("No Internet Connection.\n Please connect to internet and try again.")
                    in 500..599 -> {
                        // Could not reach MoEngage servers, internal server as well as any other issues which engage support
                        NullableDataHolder("Could not reach MoEngage Server.\n Please try again or contact MoEngage Support.")
                    }

                    else -> NullableDataHolder(
                        "No Internet Connection.\n Please connect to internet and try again."
                    )
                }
            }
        }
    }
}
