package app.resources.ids

import android.content.Context
import app.state2.NoOpVoiceEventListener
import app.state2.VoiceEventListener
import auth.session.TokenProvider
import events.EventBus
import skills.quickreply.QuickReplySource

/**
 * What the voice assistant's sessions, repositories and network calls share: the context, the
 * token source, the listener that hears the voice flow's events and errors, and the back-end's
 * address. The host app sets them when it starts the voice assistant.
 */
object AppContainer {
    /** The application context; null until the host sets it. */
    @JvmStatic
    var context: Context? = null

    /** The token source of the signed-in user; the host sets it before any voice request. */
    @JvmStatic
    lateinit var tokenProvider: TokenProvider

    /** Hears the voice flow's events and errors; by default nobody listens. */
    @JvmStatic
    var listener: VoiceEventListener = NoOpVoiceEventListener()

    /** The back-end's address: the system property mvk.baseUrl unless the host sets another. */
    @JvmStatic
    var environment: Environment = Environment(System.getProperty("mvk.baseUrl", ""), "de-DE")

    /** The id of this touchpoint, sent with every voice request; the host sets it before any voice request. */
    @JvmStatic
    var touchpointId: String? = null

    /**
     * Picks the quick replies offered in a conversation; the voice kit registers its catalog-based provider when it
     * starts, and a host may register its own.
     */
    @JvmStatic
    lateinit var quickReplySource: QuickReplySource

    fun tokenStore(): TokenProvider = tokenProvider

    fun touchpointId(): String? = touchpointId

    fun quickReplyProvider(): QuickReplySource = quickReplySource

    fun eventBus(): EventBus = EventBus

    fun voiceEventListener(): VoiceEventListener = listener

    fun environment(): Environment = environment

    class Environment(private val baseUrl: String, private val defaultLanguage: String) {
        fun baseUrl(): String = baseUrl

        fun defaultLanguage(): String = defaultLanguage
    }
}
