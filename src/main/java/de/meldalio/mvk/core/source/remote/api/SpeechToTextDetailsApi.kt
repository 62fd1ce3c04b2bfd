/*
 * Retrofit GET listing the supported speech-to-text audio formats, read from a default URL built
 * from build configuration.
 */
package de.meldalio.mvk.core.source.remote.api

import AppContainer
import de.meldalio.mvk.core.source.remote.model.response.conversation.SpeechToTextSupportedFormatsDTO
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Url

interface SpeechToTextDetailsApi {

    /**
     * The default URL is rebuilt from AppContainer.buildConfig on each call that omits it.
     */
    @GET
    fun getSupportedAudioFormats(
        @Url url: String = "${AppContainer.buildConfig.apiEndpoints().baseUrlWithoutEnvironment}/cvi/dm/api/v1/invoke/format/stt",
    ): Single<SpeechToTextSupportedFormatsDTO>
}
