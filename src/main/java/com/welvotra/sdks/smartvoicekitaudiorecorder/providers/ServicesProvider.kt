/*
 * Builds the conversation and text-to-speech services, both pointed at the current analytics
 * environment's URL. The companion's SingletonHolder builds instances through the private
 * constructor from a Context, and construction initialises the settings repository before any
 * service is handed out.
 */
package com.welvotra.sdks.smartvoicekitaudiorecorder.providers

import android.content.Context
import com.welvotra.sdks.smartvoicekitaudiorecorder.service.request.AudioConversationService
import com.welvotra.sdks.smartvoicekitaudiorecorder.service.request.AudioConversationServiceImpl
import com.welvotra.sdks.smartvoicekitaudiorecorder.service.response.TextToSpeechServiceFactory
import com.welvotra.sdks.smartvoicekitaudiorecorder.service.response.TextToSpeechServiceImpl
import com.welvotra.sdks.smartvoicekitcommons.SdkConfig
import com.welvotra.sdks.smartvoicekitcommons.audio.WaveRecorder
import com.welvotra.sdks.smartvoicekitcommons.utils.SingletonHolder
import settings.ContextInitializer
import settings.SettingsRepository

class ServicesProvider private constructor(private val context: Context) {

    private val sdk: SettingsRepository = ContextInitializer(context)

    private fun createConversationService(): AudioConversationService =
        AudioConversationServiceImpl(getServerUrl(), WaveRecorder(), context)

    /**
     * Read anew on every call, so a service built after the environment changes gets the new URL.
     */
    private fun getServerUrl() = SdkConfig.AnalyticsTracker.getEnvironment().url()

    init {
        // This block runs after sdk is assigned, because Kotlin runs initialisers in declaration
        // order; placing it above that property would touch an unassigned field.
        sdk.initialize()
    }

    /**
     * Each call builds a new service with its own WaveRecorder; nothing is cached here.
     */
    fun getConversationService(): AudioConversationService = createConversationService()


    fun getTextToSpeechService() = AudioServiceProvider.instance.run {

        TextToSpeechServiceFactory(
            TextToSpeechServiceImpl(
                getServerUrl(),
                context,
                getSpeechConfig(),
                getPlaybackConfig()
            )
        )
    }

    companion object : SingletonHolder<ServicesProvider, Context>(::ServicesProvider)
}
