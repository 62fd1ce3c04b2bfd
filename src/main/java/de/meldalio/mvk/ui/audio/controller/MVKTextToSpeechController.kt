package de.meldalio.mvk.ui.audio.controller

import de.meldalio.mvk.core.source.local.usecase.TextToSpeechListener
import de.meldalio.mvk.core.source.local.usecase.TextToSpeechUsecase
import io.reactivex.Completable
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Thin facade over the TextToSpeechUsecase resolved through Koin; every call is forwarded
 * unchanged, so behaviour on null or repeated calls is whatever the use case does.
 */
class MVKTextToSpeechController : KoinComponent {

    /**
     * Resolved lazily by Koin on first access, so the use case must be registered before any
     * method here runs.
     */
    private val usecase: TextToSpeechUsecase by inject()

    fun cancel2(isCancelled: Boolean) {
        textToSpeechUsecase.cancel(isCancelled)
    }

    fun setListener(listener: TextToSpeechListener?) {
        textToSpeechUsecase.listener = listener
    }

    fun stop() {
        textToSpeechUsecase.stop()
    }

    /**
     * Passes the text on to the use case, either to be spoken or to be vocalised.
     *
     * @param textToSpeechText the text to be spoken or to be vocalised.
     * @param isSpeech       whether to speak or else vocalise.
     * @param onComplete     the on complete callback.

     * @return the completable
     */
    fun speak(
        textToSpeechText: String, isSpeech: Boolean,
        onComplete: (() -> Unit)?
    ): Completable
    {
            // Only one of the two use case calls runs per invocation; the returned Completable
            // comes straight from it.
            return if (isSpeech) {
                textToSpeechUsecase.speak(textToSpeechText, onComplete)
            }
            else {
                textToSpeechUsecase.vocalise(textToSpeechText, onComplete)
            }
     }

    private val textToSpeechUsecase: TextToSpeechUsecase
        get() = usecase
}
