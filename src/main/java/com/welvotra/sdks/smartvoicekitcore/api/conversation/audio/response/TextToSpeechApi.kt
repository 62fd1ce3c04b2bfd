/*
 * Retrofit interface that posts a text-to-speech request to one endpoint in two ways, both
 * returning the raw audio body.
 */
package com.welvotra.sdks.smartvoicekitcore.api.conversation.audio.response

import com.welvotra.sdks.smartvoicekitcommons.data.dto.conversation.audio.TextToSpeechRequestDTO
import io.reactivex.Single
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Streaming

internal interface TextToSpeechApi {
    @Streaming
    @POST("cvi/voice/api/v1/tts")
    fun streamTts(@Body body: TextToSpeechRequestDTO): Single<ResponseBody>

    @POST("cvi/voice/api/v1/tts")
    fun invokeTts(@Body body: TextToSpeechRequestDTO): Single<ResponseBody>
}
