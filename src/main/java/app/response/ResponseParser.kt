/*
 * Turns a NetworkResult, either Success with a body string or Failure with an error code and
 * message, into the result types callers need. Each method branches on those two cases. Only
 * parseConfig catches exceptions, so a malformed body in parseData or getDataCenterValues throws
 * to the caller.
 */
package app.response

import app.data.ConfigPayload
import app.data.DataHolder
import app.data.NullableDataHolder
import app.data.SyncResult
import app.logging.Logger2
import app.model.Result
import app.model.ResultStatus
import app.result.Failure
import app.result.NetworkResult
import app.result.Success
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json
import org.json.JSONObject

class ResponseParser {

    private val tag = "Core_ResponseParser"

    fun parseConfig(response: NetworkResult): SyncResult {
        return try {
            val nullableSyncResult: SyncResult = when (response) {
                is Success -> {
                    DataHolder(ConfigPayload(response.data))
                }

                is Failure -> {
                    NullableDataHolder<ConfigPayload>()
                }

            }
            nullableSyncResult
        } catch (error: Throwable) {
            // Any throwable raised while building the payload is logged at level 1 and turned into
            // the same empty holder that a Failure gives.
            Logger2.log(1, error) { "$tag parseConfigApiResponse() : " }
            NullableDataHolder<ConfigPayload>()
        }
    }

    fun parseStatus(response: NetworkResult): ResultStatus {
        return when (response) {
            is Success -> ResultStatus(true)
            is Failure -> {
                // An error code of -1 counts as success; any other code, say 404, gives
                // ResultStatus(false, 404, message).
                if (response.errorCode == -1) {
                    ResultStatus(true)
                } else {
                    ResultStatus(false, response.errorCode, response.errorMessage)
                }
            }

        }
    }

    fun parseData(response: NetworkResult): Result {
        return when (response) {
            is Success -> {
                // The body must be a JSON object with a "data" key, or this line or the next
                // throws. A Success always reports status 200.
                val jsonResponse = JSONObject(response.data)
                Result(true, jsonResponse.getString("data"), 200)
            }
            is Failure -> Result(false, null, response.errorCode)
        }
    }

    /**
     * Decodes the body as a map from data center to a list of strings. For the body {"a":["x"]},
     * center "b" gives an empty list, as does any Failure.
     */
    fun getDataCenterValues(dataCenter: String, response: NetworkResult): List<String> {
        return when (response) {
            is Success -> {
                // The body maps each data center to its list of values
                Json.decodeFromString(
                    MapSerializer(String.serializer(), ListSerializer(String.serializer())),
                    response.data
                ).get(dataCenter) ?: listOf()
            }
            is Failure -> {
                listOf()
            }

        }
    }

    /**
     * True only for Success; isOkResponse below applies the same rule.
     */
    fun isSuccessResponse(response: NetworkResult): Boolean {
        return when (response) {
            is Success -> true
            is Failure -> false
        }
    }

    fun isOkResponse(response: NetworkResult): Boolean {
        return when (response) {
            is Success -> true
            is Failure -> false
        }
    }
}
