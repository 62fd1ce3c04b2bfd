/*
 * Creates every backend service the UI layer uses when the instance is constructed, each pointed
 * at the server URL of the currently configured environment, and hands them out. History, text
 * conversation and smartcards exist in both a real and a mock form, and their getters choose
 * between them using the mock flag read from the SDK client at construction. The text-to-speech
 * service is wired to the audio player and output from AudioServiceProvider and is exposed only
 * through a controller built around it.
 */
package com.welvotra.sdks.smartvoicekitui.providers

import android.content.Context
import com.welvotra.sdks.smartvoicekitaudiorecorder.providers.AudioServiceProvider
import com.welvotra.sdks.smartvoicekitaudiorecorder.service.response.TextToSpeechController
import com.welvotra.sdks.smartvoicekitaudiorecorder.service.response.TextToSpeechService
import com.welvotra.sdks.smartvoicekitaudiorecorder.service.response.TextToSpeechServiceFactory
import com.welvotra.sdks.smartvoicekitaudiorecorder.service.response.TextToSpeechServiceImpl
import com.welvotra.sdks.smartvoicekitcommons.SdkConfig
import com.welvotra.sdks.smartvoicekitcommons.utils.SingletonHolder
import com.welvotra.sdks.smartvoicekitui.businesslogic.conversation.text.TextConversationService
import com.welvotra.sdks.smartvoicekitui.businesslogic.conversation.text.TextConversationServiceImpl
import com.welvotra.sdks.smartvoicekitui.businesslogic.conversation.text.TextConversationServiceMockImpl
import com.welvotra.sdks.smartvoicekitui.businesslogic.devices.DevicesService
import com.welvotra.sdks.smartvoicekitui.businesslogic.devices.DevicesServiceImpl
import com.welvotra.sdks.smartvoicekitui.businesslogic.feedback.FeedbackService
import com.welvotra.sdks.smartvoicekitui.businesslogic.feedback.FeedbackServiceImpl
import com.welvotra.sdks.smartvoicekitui.businesslogic.history.HistoryService
import com.welvotra.sdks.smartvoicekitui.businesslogic.history.HistoryServiceImpl
import com.welvotra.sdks.smartvoicekitui.businesslogic.history.HistoryServiceMockImpl
import com.welvotra.sdks.smartvoicekitui.businesslogic.skillscatalog.SkillsCatalogService
import com.welvotra.sdks.smartvoicekitui.businesslogic.skillscatalog.SkillsCatalogServiceImpl
import com.welvotra.sdks.smartvoicekitui.businesslogic.smartcards.SmartcardsService
import com.welvotra.sdks.smartvoicekitui.businesslogic.smartcards.SmartcardsServiceImpl
import com.welvotra.sdks.smartvoicekitui.businesslogic.smartcards.SmartcardsServiceMockImpl
import com.welvotra.sdks.smartvoicekitui.businesslogic.tnc.TncService
import com.welvotra.sdks.smartvoicekitui.businesslogic.tnc.TncServiceImpl
import com.welvotra.sdks.smartvoicekitui.businesslogic.user.UserServiceImpl
import mf.ContextInitializer
import mf.ISdkClient

class ServicesProvider private constructor(private val context: Context){

    companion object: SingletonHolder<ServicesProvider, Context>(::ServicesProvider)

    /**
     * Declared above the init block so it is initialized before init reads the mock flag from it,
     * because Kotlin runs property initializers and init blocks in source order.
     */
    val sdkClient: ISdkClient = ContextInitializer(context)

    /**
     * Fixed at construction, so a later change to the client's mock setting does not change which
     * services the three getters return.
     */
    private val useMocks: Boolean

    private val historyService: HistoryService
    private val textConversationService: TextConversationService
    private val smartcardsService: SmartcardsService

    val textToSpeechController: TextToSpeechController
    private val textToSpeechService: TextToSpeechService

    val feedbackService: FeedbackService
    val tncService: TncService
    val skillsCatalogService: SkillsCatalogService
    val devicesService: DevicesService

    private val historyMockService: HistoryService
    private val textConversationMockService: TextConversationService
    private val smartcardsMockService: SmartcardsService

    init {
        useMocks = sdkClient.isMockEnabled()

        historyService = HistoryServiceImpl(getServerUrl(), context)
        textConversationService = TextConversationServiceImpl(getServerUrl(), context)
        smartcardsService = SmartcardsServiceImpl(getServerUrl(), context)
        // The service itself stays private, so callers reach text-to-speech only through
        // textToSpeechController, which the factory wraps around it.
        textToSpeechService = TextToSpeechServiceImpl(getServerUrl(), context, AudioServiceProvider.getAudioPlayer(), AudioServiceProvider.getAudioOutput())
        textToSpeechController = TextToSpeechServiceFactory(textToSpeechService)
        feedbackService = FeedbackServiceImpl(getServerUrl(), context)
        tncService = TncServiceImpl(getServerUrl(), context)
        skillsCatalogService = SkillsCatalogServiceImpl(getServerUrl(), context)
        UserServiceImpl(getServerUrl(), context)
        devicesService = DevicesServiceImpl(getServerUrl(), context)

        // Mock variants are built even when mocks are off, so both forms always exist and the
        // switch happens only in the getters below.
        historyMockService = HistoryServiceMockImpl(getServerUrl(), context)
        textConversationMockService = TextConversationServiceMockImpl(getServerUrl(), context)
        smartcardsMockService = SmartcardsServiceMockImpl(getServerUrl(), context)
    }

    /**
     * Read anew on each call. The services receive this URL as a string during init, so a later
     * environment change does not redirect services that are already built.
     */
    private fun getServerUrl(): String {
        return SdkConfig.AnalyticsTracker.getEnvironment().url()
    }

    /**
     * Same selection pattern for all three switchable services: useMocks picks the mock instance,
     * otherwise the real one. Both are built once and reused on every call.
     */
    fun getHistoryService(): HistoryService {
        return if (useMocks) { historyMockService } else { historyService }
    }

    fun getSmartcardsService(): SmartcardsService {
        return if (useMocks) { smartcardsMockService } else { smartcardsService }
    }

    fun getTextConversationService(): TextConversationService {
        return if (useMocks) { textConversationMockService } else { textConversationService }
    }
}
