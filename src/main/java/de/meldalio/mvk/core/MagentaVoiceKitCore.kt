/*
 * Holds the SDK's configuration as a process-wide singleton. The host chains the with* setters and
 * calls setApplication, and only then calls initialize. initialize checks the application, derives
 * the user agent, serial number and client id, starts Koin or adds modules to it, publishes the
 * token provider, client id and base URL to the app containers, and rebuilds the active consent
 * list. The getters then expose these values. Getters backed by lateinit fields throw if the
 * matching setter or initialize has not run.
 */
package de.meldalio.mvk.core

import android.app.Application
import useragent.UserAgentProvider
import app.state2.NoOpVoiceEventListener as DefaultMVKAnalytics
import app.state2.VoiceEventListener as MVKAnalytics
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.core.context.startKoin
import de.meldalio.mvk.core.di.modules.getLocalModules
import app.di4.module as networkModule
import de.meldalio.mvk.core.source.local.model.ConsentItem
import de.meldalio.mvk.core.source.local.model.MVKException
import de.meldalio.mvk.core.source.local.model.MVKNetworkHeadersInterceptor
import de.meldalio.mvk.core.source.local.model.MVKNetworkInterceptors
import de.meldalio.mvk.core.source.local.model.SerialNumberGenerator
import de.meldalio.mvk.core.source.remote.model.request.conversation.ClientMetadata
import environment.Environment2
import de.meldalio.mvk.core.source.local.model.enums.Region as Region2
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.core.error.KoinAppAlreadyStartedException
import org.koin.core.logger.Level
import auth.session.TokenProvider as MVKAuthenticationRepository
import setup.TenantRepository as MVKTenantRepository
import app.resources.ids.AppContainer
import AppContainer as RootAppContainer
import skills.quickreply.QuickReplyProvider

/**
 * Object storing the necessary components for the SDK
 */
object MagentaVoiceKitCore {

    /**
     * Stays null until setApplication is called; initialize throws MVKException while it is null.
     */
    private var application: Application? = null
    /**
     * initialize reads this lateinit field unconditionally, so withTenantRepository must be called
     * first, or an UninitializedPropertyAccessException is thrown.
     */
    private lateinit var MVKTenantRepository: MVKTenantRepository
    /**
     * Also required before initialize, which hands it to AppContainer.tokenProvider.
     */
    private lateinit var MVKAuthenticationRepository: MVKAuthenticationRepository
    /**
     * Optional; initialize fills in an instance built with two nulls if no interceptors were
     * supplied.
     */
    private lateinit var MVKNetworkInterceptors: MVKNetworkInterceptors
    private lateinit var mvkAnalytics: MVKAnalytics
    private val consentItems = arrayListOf<ConsentItem>()
    /**
     * Starts with ListenVoice, so getConsentItems returns it even before initialize runs.
     */
    private val activeConsentItems = arrayListOf<ConsentItem>(ConsentItem.ListenVoice)

    private var environment: Environment2 = Environment2.DEFAULT
    private var region: Region2 = Region2.DEFAULT
    private var serialNumberPrefix: String = ""
    /**
     * Blank or null values for this field, clientId and userAgent count as unset in initialize.
     */
    private var internalSerialNumber: String? = ""
    private var clientId: String? = ""
    private var userAgent: String? = ""

    /**
     * The lambda runs with this object as receiver, so it can read values already configured;
     * returning this lets the calls be chained.
     */
    fun withAuthenticationRepository(authenticationRepository: (MagentaVoiceKitCore).() -> MVKAuthenticationRepository): MagentaVoiceKitCore {
        this.MVKAuthenticationRepository = authenticationRepository(this@MagentaVoiceKitCore)
        return this
    }

    fun withNetworkInterceptors(mvkNetworkInterceptors: (MagentaVoiceKitCore).() -> MVKNetworkInterceptors): MagentaVoiceKitCore {
        this.MVKNetworkInterceptors = mvkNetworkInterceptors(this@MagentaVoiceKitCore)
        return this
    }

    fun setApplication(application: Application?) {
        this.application = application
    }

    fun withTenantRepository(tenant: (MagentaVoiceKitCore.() -> MVKTenantRepository)): MagentaVoiceKitCore {
        this.MVKTenantRepository = tenant(this@MagentaVoiceKitCore)
        return this
    }

    /**
     * Replaces the configured list rather than appending to it; the change reaches getConsentItems
     * only at the next initialize.
     */
    fun withConsentPageItems(consentPageItems: (MagentaVoiceKitCore.() -> List<ConsentItem>)): MagentaVoiceKitCore {
        this.consentItems.clear()
        this.consentItems.addAll(consentPageItems(this@MagentaVoiceKitCore))
        return this
    }

    /**
     * This function initialize Magenta Voice Kit
     */
    @Throws(MVKException::class, KoinAppAlreadyStartedException::class)
    fun initialize() {
        // Every later application!! in this method relies on this check.
        application ?: throw MVKException(MVKException.applicationNotFound)
        if (userAgent.isNullOrBlank()) {
            // Computed only while blank, so a second initialize keeps the user agent from the
            // first.
            userAgent = UserAgentProvider.userAgentFor(application!!)
        }
        // Regenerated on every initialize from the application and the current prefix.
        this.internalSerialNumber = SerialNumberGenerator.generateInternalSerialNumber(
            application!!,
            this.serialNumberPrefix
        )

        val koin = GlobalContext.getOrNull()
        // If Koin is already running, the modules are loaded into that instance instead, since
        // startKoin would throw KoinAppAlreadyStartedException.
        if (koin == null) {
            startKoin {
                androidLogger(Level.ERROR)
                androidContext(getApplication()!!)
                modules(listOf(getLocalModules(), networkModule))
            }
        } else {
            loadKoinModules(listOf(getLocalModules(), networkModule))
        }


        if (clientId.isNullOrBlank()) {
            // With no client id configured, the touchpoint is identified by the internal serial
            // number.
            clientId = this.internalSerialNumber
        }

        if (!this::mvkAnalytics.isInitialized) {
            mvkAnalytics = DefaultMVKAnalytics()
        }

        AppContainer.quickReplySource = QuickReplyProvider()
        // The voice flow's sessions, token store and API calls read the host's context, token
        // source, this touchpoint's id (the client id) and back-end address from the containers.
        AppContainer.context = application
        AppContainer.tokenProvider = this.MVKAuthenticationRepository
        AppContainer.touchpointId = clientId
        // Trailing slashes are stripped, so a base URL ending in "/api//" is stored ending in
        // "/api".
        val baseUrl = this.MVKTenantRepository.getBaseUrl().trimEnd('/')
        // Only the base URL changes; the existing environment's default language is kept.
        AppContainer.environment = AppContainer.Environment(baseUrl, AppContainer.environment().defaultLanguage())
        RootAppContainer.buildConfig = RootAppContainer.BuildConfig(RootAppContainer.ApiEndpoints(baseUrl))

        if (!this::MVKNetworkInterceptors.isInitialized) {
            this.MVKNetworkInterceptors = MVKNetworkInterceptors(null, null)
        }

        // Rebuilds the active list from ListenVoice followed by the configured consent items.
        activeConsentItems.clear()
        activeConsentItems.add(ConsentItem.ListenVoice)
        // Because the list is cleared above, repeated initialize calls do not duplicate entries.
        activeConsentItems.addAll(this.consentItems)

    }

    fun getApplication(): Application? {
        return application
    }

    fun getAuthenticationRepository(): MVKAuthenticationRepository {
        return MVKAuthenticationRepository
    }

    fun getClientMetadata(): ClientMetadata {
        // The injector is called here only to test for null and then called again below. If the
        // interceptors are unset, there is no injector, or it returns null, the metadata map is
        // empty.
        val networkInterceptors = if (!this::MVKNetworkInterceptors.isInitialized) {
            null
        } else {
            getNetworkInterceptors().voiceClientMetadataInjector?.injectClientMetadata()
        }
        return ClientMetadata(
            getInternalSerialNumber(),
            clientId,
            if (networkInterceptors == null) {
                hashMapOf()
            } else {
                getNetworkInterceptors().voiceClientMetadataInjector?.injectClientMetadata() ?: hashMapOf()
            }
        )
    }

    /**
     * Returns the live list, not a copy, so changes made by callers persist until the next
     * initialize rebuilds it.
     */
    fun getConsentItems(): ArrayList<ConsentItem> = activeConsentItems

    fun getEnvironment(): Environment2 {
        // Keeps its DEFAULT value, since nothing in this object reassigns it; region behaves the
        // same way.
        return environment
    }

    /**
     * Set in initialize, so calling this earlier throws.
     */
    internal fun getMvkAnalytics(): MVKAnalytics {
        return mvkAnalytics
    }

    internal fun getNetworkInterceptors(): MVKNetworkInterceptors {
        return MVKNetworkInterceptors
    }

    internal fun getNetworkHeadersInterceptor(): MVKNetworkHeadersInterceptor? {
        // Null-safe counterpart of getNetworkInterceptors, which throws while the interceptors are
        // unset.
        return if (!this::MVKNetworkInterceptors.isInitialized) {
            null
        } else {
            getNetworkInterceptors().networkHeadersInterceptor
        }
    }

    fun getClientId(): String? {
        return clientId
    }

    fun getRegion(): Region2 {
        return region
    }

    fun getInternalSerialNumber(): String? {
        return internalSerialNumber
    }

    fun getTenantRepository(): MVKTenantRepository {
        return this.MVKTenantRepository
    }

    internal fun getUserAgent(): String? = this.userAgent

}
