/*
 * Sends a text request through a lazily built TextConversationClient and returns the reply as a
 * TextInvokeResult. Errors pass through ErrorRecoveryMapper first, which can turn an HTTP 499 or
 * 503 carrying a JSON body into a normal DTO. Only then does ResultMapper wrap the DTO, so
 * recovered and ordinary replies reach the subscriber in the same form.
 */
package com.welvotra.sdks.smartvoicekitui.businesslogic.conversation.text

import android.content.Context
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.welvotra.sdks.smartvoicekitcommons.data.dto.TextInvokeResultDTO
import com.welvotra.sdks.smartvoicekitcommons.data.model.TextInvokeResult
import com.welvotra.sdks.smartvoicekitcommons.data.model.conversation.text.TextRequest
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function
import java.io.IOException
import textconversationclient.TextConversationClient
import retrofit2.HttpException

internal class TextConversationServiceImpl(
    baseUrl: String,
    context: Context
) : TextConversationService {

    /**
     * A null conversationID is passed to the client unchanged as the correlation id.
     */
    override fun sendTextRequest(
        textRequest: TextRequest,
        conversationID: String?
    ): Single<TextInvokeResult> {
        // Recovery comes before map so rebuilt DTOs are wrapped too: a 503 whose body parses ends
        // as a successful TextInvokeResult, while a 404 still fails with its HttpException.
        return getTextConversationClient()
            .sendText(
                body = textRequest.toDTO(),
                xClientCorrelationId = conversationID
            )
            .onErrorResumeNext(ErrorRecoveryMapper.instance)
            .map(ResultMapper.instance)
    }

    /**
     * Create TextConversationClient lazily so it's only done once needed.
     */
    private val textConversationClientLazy = lazy { TextConversationClient.create(baseUrl) }

    private fun getTextConversationClient(): TextConversationClient {
        // Kotlin's default lazy is synchronized, so concurrent first calls still build a single
        // client.
        return textConversationClientLazy.value
    }

    // the supported errorBody is returned for statusCode 499 or 503
    private class ErrorRecoveryMapper : Function<Throwable, SingleSource<out TextInvokeResultDTO>> {

        companion object {
            /**
             * The mapper keeps no state, so one shared instance serves every request.
             */
            val instance = ErrorRecoveryMapper()

            val retryableStatusCodes = listOf(
                499, 503
            )
        }

        @Throws(IOException::class)
        override fun apply(error: Throwable): SingleSource<out TextInvokeResultDTO> {
            // Non-HTTP failures and all other status codes skip recovery and fail with the
            // original error.
            if (error is HttpException && retryableStatusCodes.contains(error.code())) {
                // A null error body passes the original error on; a parse failure is thrown from
                // apply and surfaces as the stream's error.
                val element = JsonParser().parse(error.response()?.errorBody()?.string() ?: return Single.error(error))
                val textInvokeResultDTO =
                    Gson().fromJson(element, TextInvokeResultDTO::class.java)
                return Single.just(textInvokeResultDTO)
            }
            return Single.error(error)
        }
    }

    private class ResultMapper : Function<TextInvokeResultDTO, TextInvokeResult> {

        companion object {
            val instance = ResultMapper()
        }

        override fun apply(t: TextInvokeResultDTO): TextInvokeResult {
            return TextInvokeResult(t)
        }
    }
}
