/*
 * Builds and sends the three card HTTP calls (card sync, card deletion and stats upload), each as
 * a POST to its own path under the base URI from NetworkUtils. Every method follows the same path:
 * build the URI, create a request with the caller's headers and the shared interceptor handlers,
 * assemble a JSON body with JsonBuilder, set it on the request and run it through a new
 * NetworkExecutor. No state is kept between calls beyond the SdkInstance and handler map given at
 * construction. A Throwable thrown along the way is logged with the tag and turned into a Failure
 * with errorCode -100, so callers get a NetworkResult back either way.
 */
package cards.api

import com.moengage.core.internal.model.SdkInstance
import app.network5.Failure
import app.network5.HttpMethod
import app.network5.NetworkExecutor
import app.network5.NetworkResult
import org.json.JSONArray
import request.CardSyncRequest
import request.DeleteCardRequest
import request.StatsSyncRequest
import app.utils.JsonBuilder
import app.utils.NetworkUtils
import utils.toJsonArrayFromList
import utils.toJsonArrayFromSet

internal class CardRemoteConfig(
    private val sdkInstance: SdkInstance,
    private val interceptorRequestHandlers: Map<String, Any>,
) {

    /**
     * Prefix of every log message written by the catch blocks below.
     */
    private val tag = "CardsCore_2.3.2_ApiManager"

    /**
     * Posts to v1/cards/get and returns whatever NetworkExecutor.execute returns, or the -100
     * Failure if building or sending throws.
     */
    fun syncCards(syncRequest: CardSyncRequest): NetworkResult {
        return try {
            val uri = NetworkUtils.baseUri(sdkInstance)
                .appendEncodedPath("v1/cards/get")
                .build()
            // The header flag that deleteCards and syncStats set to true is not passed here, so
            // createRequest's default for it applies.
            val networkRequest = NetworkUtils.createRequest(
                uri,
                HttpMethod.POST,
                sdkInstance,
                syncRequest.headers,
                interceptorRequestHandlers
            )

            val requestBody = JsonBuilder()

            // platforms is a one-element array built from the device's platform type, so "Web" is
            // sent as ["web"] while "TV" stays ["TV"].
            requestBody.putLong("last_updated_time", syncRequest.lastUpdatedTime)
                .putJsonArray(
                    "prev_sync_card_ids",
                    syncRequest.prevSyncCardIds.toJsonArrayFromList()
                )
                .putString("request_id", syncRequest.requestId)
                .putJsonArray(
                    "platforms",
                    JSONArray().put(normalizePlatform(syncRequest.deviceInfo.platformType))
                )
                .putString("unique_id", syncRequest.uniqueId)
                .putJsonObject("query_params", syncRequest.queryParams.build())

            // moe_os_type and uid are added only when non-null, so a null value leaves the key out
            // of the body instead of sending JSON null.
            syncRequest.deviceInfo.osType?.let { requestBody.putString("moe_os_type", it) }
            syncRequest.uid?.let { requestBody.putString("uid", it) }

            networkRequest.setBody(requestBody.build())

            // This return leaves the function from inside the try, and the catch below still
            // handles anything that execute throws.
            return NetworkExecutor(networkRequest.build(), sdkInstance).execute()
        } catch (throwable: Throwable) {
            sdkInstance.logger.log(
                priority = 1,
                throwable = throwable,
            ) { "$tag syncCards() : " }
            // Errors as well as exceptions end here, so a failure in URI building, body assembly
            // or execution reaches the caller as this single error code.
            Failure(errorCode = -100, errorMessage = "")
        }
    }

    // "TV" is sent unchanged, every other platform type in lower case.
    private fun normalizePlatform(platformType: String): String {
        return if (platformType == "TV") platformType else platformType.lowercase()
    }

    /**
     * Posts to v1/cards/user/delete with the card IDs to remove for one user, and sets the
     * extra-header flag to true.
     */
    fun deleteCards(deleteRequest: DeleteCardRequest): NetworkResult {
        return try {
            val uri = NetworkUtils.baseUri(sdkInstance)
                .appendEncodedPath("v1/cards/user/delete")
                .build()
            val networkRequest = NetworkUtils.createRequest(
                uri,
                HttpMethod.POST,
                sdkInstance,
                deleteRequest.headers,
                interceptorRequestHandlers,
                addMoEngageHeadersToRequest = true
            )

            // data holds a single object in which unique_ids is a one-element array with the
            // request's uniqueId and card_ids is the ID set as an array, so uniqueId u1 with cards
            // {a, b} gives data [{unique_ids:[u1], card_ids:[a,b]}].
            val requestBody = JsonBuilder()
                .putString("request_id", deleteRequest.requestId)
                .putJsonArray(
                    "data", JSONArray().put(
                        JsonBuilder()
                            .putJsonArray("unique_ids", JSONArray().put(deleteRequest.uniqueId))
                            .putJsonArray("card_ids", deleteRequest.cardIds.toJsonArrayFromSet())
                            .build()
                    )
                )
                .putJsonObject("query_params", deleteRequest.queryParams.build())
                .build()

            networkRequest.setBody(requestBody)

            NetworkExecutor(
                request = networkRequest.build(),
                sdkInstance = sdkInstance
            ).execute()
        } catch (throwable: Throwable) {
            sdkInstance.logger.log(
                priority = 1,
                throwable = throwable,
            ) { "$tag deleteCards() : " }
            Failure(errorCode = -100, errorMessage = "")
        }
    }

    /**
     * Posts to v1/cards/user, and statsRequest.data goes under data exactly as given, with no
     * conversion here.
     */
    fun syncStats(statsRequest: StatsSyncRequest): NetworkResult {
        return try {
            val uri = NetworkUtils.baseUri(sdkInstance)
                .appendEncodedPath("v1/cards/user")
                .build()
            val networkRequest = NetworkUtils.createRequest(
                uri,
                HttpMethod.POST,
                sdkInstance,
                statsRequest.headers,
                interceptorRequestHandlers,
                addMoEngageHeadersToRequest = true
            )

            val requestBody = JsonBuilder()
                .putString("request_id", statsRequest.requestId)
                .putString("unique_id", statsRequest.uniqueId)
                .putJsonObject("query_params", statsRequest.queryParams.build())
                .putJsonArray("data", statsRequest.data)
                .build()

            networkRequest.setBody(requestBody)

            NetworkExecutor(
                request = networkRequest.build(),
                sdkInstance = sdkInstance
            ).execute()
        } catch (throwable: Throwable) {
            sdkInstance.logger.log(
                priority = 1,
                throwable = throwable,
            ) { "$tag syncStats() : " }
            Failure(errorCode = -100, errorMessage = "")
        }
    }
}
