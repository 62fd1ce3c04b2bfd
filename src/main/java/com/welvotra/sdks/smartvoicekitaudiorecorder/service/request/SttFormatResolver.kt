/*
 * Wraps only the response's defaultFormat in a Single; resolveFormatThen stores that value into
 * audioFormat when no format has been set yet.
 */
package com.welvotra.sdks.smartvoicekitaudiorecorder.service.request

import com.welvotra.sdks.smartvoicekitcommons.data.dto.conversation.audio.SpeechToTextSupportedFormatsDTO
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function

internal object SttFormatResolver : Function<SpeechToTextSupportedFormatsDTO, SingleSource<out String>> {
    override fun apply(formats: SpeechToTextSupportedFormatsDTO): SingleSource<out String> {
        return Single.just(formats.defaultFormat)
    }
}
