/*
 * Retrofit calls that post a text-to-speech request to the same default endpoint. They differ only
 * in whether the response body is streamed or fully buffered before it is delivered.
 */
package de.meldalio.mvk.core.source.remote.api

import AppContainer
import de.meldalio.mvk.core.source.remote.model.request.conversation.TextToSpeechRequestDTO
import io.reactivex.Single
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Streaming
import retrofit2.http.Url

interface TextToSpeechApi {

    @POST
    @Streaming
    fun streamTts(
        @Body body: TextToSpeechRequestDTO,
        @Url url: String = "${AppContainer.buildConfig.apiEndpoints().baseUrlWithoutEnvironment}/cvi/voice/api/v1/tts",
    ): Single<ResponseBody>

    @POST
    fun invokeTts(
        @Body body: TextToSpeechRequestDTO,
        @Url url: String = "${AppContainer.buildConfig.apiEndpoints().baseUrlWithoutEnvironment}/cvi/voice/api/v1/tts",
    ): Single<ResponseBody>
}
