package smartcardsapi

import com.google.gson.Gson
import com.welvotra.sdks.smartvoicekitcommons.data.dto.history.SmartcardResponseDTO
import com.welvotra.sdks.smartvoicekitcore.api.smartcards.SmartcardsApi
import com.welvotra.sdks.smartvoicekitcore.base.RestClientFactory
import io.reactivex.Single
import org.json.JSONObject

/**
 * Fetches one smartcard by id. The body is read once and parsed twice: by Gson into the DTO and
 * by JSONObject for the four-space indented copy kept in rawJson.
 */
internal class SmartcardsClient private constructor(private val api: SmartcardsApi) {

    fun getSmartcard(id: String): Single<SmartcardResponseDTO> =
        api.getSmartcardById(id).map { body ->
            val json = body.string()
            Gson().fromJson(json, SmartcardResponseDTO::class.java).apply {
                rawJson = JSONObject(json).toString(4)
            }
        }

    companion object {
        fun create(baseUrl: String): SmartcardsClient =
            SmartcardsClient(RestClientFactory.createRetrofit(baseUrl).create(SmartcardsApi::class.java))
    }
}
