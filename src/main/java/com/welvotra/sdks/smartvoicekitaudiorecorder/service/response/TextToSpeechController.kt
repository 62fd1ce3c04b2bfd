/*
 * Contract for speaking text: vocalise returns a Completable and takes an optional callback,
 * speech can be cancelled, and a Lifecycle can be bound.
 */
package com.welvotra.sdks.smartvoicekitaudiorecorder.service.response

import androidx.lifecycle.Lifecycle
import app.speech.SpeechListener
import io.reactivex.Completable

interface TextToSpeechController {
    fun bindLifecycle(lifecycle: Lifecycle)
    fun vocalise(text: String, interrupt: Boolean, callback: (() -> Unit)? = null): Completable
    fun isSpeaking(): Boolean
    fun cancel(immediate: Boolean = false)

    fun setCallback(callback: SpeechListener?)
}
