package textconversationclient

import com.google.gson.Gson
import com.welvotra.sdks.smartvoicekitcommons.data.dto.TextInvokeResultDTO
import com.welvotra.sdks.smartvoicekitcommons.data.dto.conversation.text.TextRequestDTO
import com.welvotra.sdks.smartvoicekitcore.api.conversation.text.TextConversationApi
import com.welvotra.sdks.smartvoicekitcore.base.RestClientFactory
import io.reactivex.Single
import org.json.JSONObject

/**
 * Sends a typed request to the dialogue manager. The conversation id goes out as the session id,
 * so the answer continues that conversation; null starts a new one. The reply body is parsed into
 * the DTO and kept, four-space indented, in rawJson.
 */
internal class TextConversationClient private constructor(private val api: TextConversationApi) {

    fun sendText(body: TextRequestDTO, xClientCorrelationId: String?): Single<TextInvokeResultDTO> =
        api.sendText(body, xClientCorrelationId).map { response ->
            val json = response.string()
            Gson().fromJson(json, TextInvokeResultDTO::class.java).apply {
                rawJson = JSONObject(json).toString(4)
            }
        }

    companion object {
        fun create(baseUrl: String): TextConversationClient =
            TextConversationClient(RestClientFactory.createRetrofit(baseUrl).create(TextConversationApi::class.java))
    }
}
