/*
 * Retrofit interface with one GET call that returns, as an RxJava Single, the speech-to-text audio
 * formats the service supports.
 */
package com.welvotra.sdks.smartvoicekitcore.api.conversation.audio.request

import com.welvotra.sdks.smartvoicekitcommons.data.dto.conversation.audio.SpeechToTextSupportedFormatsDTO
import io.reactivex.Single
import retrofit2.http.GET

internal interface SpeechToTextInfoApi {
    @GET("cvi/dm/api/v1/invoke/format/stt")
    fun getSupportedAudioFormats(): Single<SpeechToTextSupportedFormatsDTO>
}
