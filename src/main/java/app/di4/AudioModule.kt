/*
 * Koin module wiring for audio. The recorder is registered as a factory, so each injection gets a
 * fresh AudioRecorderImpl. The SpeechController is a single, built once from a CacheFileLoader
 * made with the injected Context, a new PcmPlayer, and that same Context. The helper functions are
 * plain constructor calls used only by this module.
 */
package app.di4

import android.content.Context
import app.audio.CacheFileLoader
import app.audio.PcmPlayer
import app.speech.SpeechController
import app.stream.AudioRecorderImpl
import de.meldalio.mvk.core.source.local.repository.audio.AudioRecorderRepository
import org.koin.dsl.module

object AudioModule {
    val appModule = module {
        factory<AudioRecorderRepository> {
            createAudioRecorder()
        }
        // Each get() here resolves the Android Context from Koin.
        single {
             createAudioController(createAudioPlayer(get()), createStreamingAudioPlayer(), get())
        }
    }
    
    fun createAudioPlayer(context: Context): CacheFileLoader{
        return CacheFileLoader(context)
    }

    fun createStreamingAudioPlayer(): PcmPlayer {
        return PcmPlayer()
    }

    fun createAudioRecorder(): AudioRecorderRepository {
        return AudioRecorderImpl()
    }

    fun createAudioController(
        audioPlayer: CacheFileLoader, streamingPlayer: PcmPlayer, context: Context
    ): SpeechController {
        // The argument order differs from the parameter order, because SpeechController takes the
        // context first.
        return SpeechController(context, audioPlayer, streamingPlayer)
    }
}
