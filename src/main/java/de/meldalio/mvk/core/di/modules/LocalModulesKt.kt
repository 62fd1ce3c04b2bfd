/*
 * Registers the local audio and speech objects with Koin. The recorder is a factory, so each
 * injection gets a new AudioRecorderImpl. The text-to-speech use case and SpeechController are
 * singletons, and each is built with its own CacheFileLoader and PcmPlayer, so the two share no
 * player.
 */
@file:JvmName("LocalModulesKt")

package de.meldalio.mvk.core.di.modules

import android.content.Context
import app.audio.CacheFileLoader
import app.audio.PcmPlayer
import app.speech.SpeechController
import app.stream.AudioRecorderImpl
import de.meldalio.mvk.core.source.local.repository.audio.AudioRecorderRepository
import de.meldalio.mvk.core.source.local.usecase.TextToSpeechUsecase
import org.koin.core.module.Module
import org.koin.dsl.module

private val localModules:Module = module {
    factory { createAudioRecorderRepository() }
    single {
        // Context must be defined in another loaded module, or resolving this singleton fails.
        createTextToSpeechUsecase(createAudioPlayer(get<Context>()), createStreamingAudioPlayer(), get<Context>())
    }
    // The speech output the conversation's recording presenter plays answers with (SpeechPlayer).
    single { SpeechController(get<Context>(), createAudioPlayer(get<Context>()), createStreamingAudioPlayer()) }
}

fun createAudioPlayer(context: Context): CacheFileLoader = CacheFileLoader(context)

fun createAudioRecorderRepository(): AudioRecorderRepository = AudioRecorderImpl()

fun createStreamingAudioPlayer(): PcmPlayer = PcmPlayer()

/**
 * The parameters come in a different order from the one the constructor takes.
 */
internal fun createTextToSpeechUsecase(
    audioPlayer: CacheFileLoader,
    streamingAudioPlayer: PcmPlayer,
    context: Context
): TextToSpeechUsecase = TextToSpeechUsecase(
    context,
    audioPlayer,
    streamingAudioPlayer
)

fun getLocalModules():Module = localModules
