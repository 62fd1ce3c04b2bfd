/*
 * Singleton entry point that configures the voice kit's UI layer and forwards most settings to
 * MagentaVoiceKitCore. Callers chain the builder methods, each returning the same object, and then
 * call start. The builders for the authentication and tenant repositories, network interceptors
 * and consent items wrap the caller's lambda in a small provider class that fits the
 * (MagentaVoiceKitCore) -> T shape the core takes, so the lambda runs when the core invokes it
 * rather than at registration. The remaining with methods run their lambdas immediately, and start
 * reads the stored application and the design config's dark mode, so those take effect only if set
 * before it. The get methods read values straight back from the core.
 */
package de.meldalio.mvk.ui

import com.welvotra.sdks.smartvoicekitcommons.SdkConfig
import android.app.Application
import app.mock.MockSettings
import app.mock.ScreenshotSettings
import androidx.appcompat.app.AppCompatDelegate
import app.state2.VoiceEventListener as EventBus
import de.meldalio.mvk.core.MagentaVoiceKitCore
import de.meldalio.mvk.core.source.local.model.ConsentItem
import de.meldalio.mvk.core.source.local.model.MVKException
import de.meldalio.mvk.core.source.local.model.MVKNetworkInterceptors
import de.meldalio.mvk.core.source.local.model.enums.DarkMode
import de.meldalio.mvk.ui.di.module.localModulesUi as uiModule
import environment.Environment2 as Environment
import de.meldalio.mvk.core.source.local.model.enums.Region
import conversation.menu.DesignConfig
import de.meldalio.mvk.ui.deeplink.MVKDeepLinkHandler
import de.meldalio.mvk.ui.deeplink.MVKDeepLinkHandlerImpl
import org.koin.core.error.KoinAppAlreadyStartedException
import auth.session.TokenProvider as MVKAuthenticationRepository
import setup.TenantRepository as MVKTenantRepository

object MagentaVoiceKitUi {

    /**
     * Null until withApplication runs; start throws MVKException while it is still null.
     */
    var application: Application? = null
        private set

    lateinit var mvkDeepLinkHandler: MVKDeepLinkHandler
        private set

    /**
     * Starts as the DesignConfig object itself; withDesignConfig replaces it with whatever the
     * caller's lambda returns.
     */
    var designConfig: DesignConfig = DesignConfig
        private set

    /**
     * The lambda is not called here; AuthenticationProvider holds it and invokes it with this
     * object as receiver, ignoring the core instance it is passed.
     */
    fun authenticationRepository(authenticationRepository: MagentaVoiceKitUi.() -> MVKAuthenticationRepository): MagentaVoiceKitUi {
        MagentaVoiceKitCore.apply {
            withAuthenticationRepository(
                AuthenticationProvider(
                    this@MagentaVoiceKitUi,
                    authenticationRepository
                )
            )
        }
        return this
    }

    @Throws(MVKException::class, KoinAppAlreadyStartedException::class)
    fun start() {
        // Checked first so that nothing below is configured with a missing application.
        if (application == null) {
            throw MVKException(MVKException.applicationNotFound)
        }
        // The voice kit's screens read the host application from SdkConfig.
        SdkConfig.application = application

        // Order matters: dark mode uses designConfig, the deep link handler needs the checked
        // application, and the UI Koin module is loaded only after the core has its application
        // and has been initialized.
        applyDarkMode()
        setDeepLinkHandler()
        MagentaVoiceKitCore.apply {
            setApplication(this@MagentaVoiceKitUi.application)
            initialize()
        }
        org.koin.core.context.loadKoinModules(listOf(uiModule))
    }

    fun withDesignConfig(designConfig: MagentaVoiceKitUi.() -> DesignConfig): MagentaVoiceKitUi {
        // The lambda runs immediately with this object as receiver, so designConfig is fixed
        // before start reads it; a call made after start does not reapply dark mode.
        MagentaVoiceKitUi.designConfig = designConfig.invoke(this)
        return this
    }

    fun getConsentItems(): ArrayList<ConsentItem> {
        return MagentaVoiceKitCore.getConsentItems()
    }

    fun getConversationConfig(): Environment {
        return MagentaVoiceKitCore.getEnvironment()
    }

    fun getAnalytics(): EventBus {
        return MagentaVoiceKitCore.getMvkAnalytics()
    }

    fun getNiceName(): String? {
        return MagentaVoiceKitCore.getClientId()
    }

    fun getSecurityConfig(): Region {
        return MagentaVoiceKitCore.getRegion()
    }

    fun getTenant(): MVKTenantRepository {
        return MagentaVoiceKitCore.getTenantRepository()
    }

    fun getSerialNumberPrefix(): String? {
        return MagentaVoiceKitCore.getUserAgent()
    }

    private fun applyDarkMode() {
        when {
            // Any value other than ON or OFF falls through to following the system setting; the
            // mode is set as the app-wide default for AppCompat activities.
            designConfig.getDarkMode() == DarkMode.ON -> AppCompatDelegate.setDefaultNightMode(
                AppCompatDelegate.MODE_NIGHT_YES
            )
            designConfig.getDarkMode() == DarkMode.OFF -> AppCompatDelegate.setDefaultNightMode(
                AppCompatDelegate.MODE_NIGHT_NO
            )
            else -> AppCompatDelegate.setDefaultNightMode(
                AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
            )
        }
    }

    /**
     * Each provider class like this one adapts a receiver lambda to a core-style function: invoke
     * discards the core argument p1 and runs block with thisApply as receiver, so the result is
     * computed fresh on every call.
     */
    private class AnalyticsProvider(
        private val thisApply: MagentaVoiceKitUi,
        private val block: MagentaVoiceKitUi.() -> EventBus
    ) : (MagentaVoiceKitCore) -> EventBus {

        override fun invoke(p1: MagentaVoiceKitCore): EventBus {
            return block.invoke(thisApply)
        }
    }

    private class SecurityConfigProvider(
        private val thisApply: MagentaVoiceKitUi,
        private val block: MagentaVoiceKitUi.() -> Region
    ) : (MagentaVoiceKitCore) -> Region {

        override fun invoke(p1: MagentaVoiceKitCore): Region {
            return block.invoke(thisApply)
        }
    }

    private class NiceNameProvider(
        private val thisApply: MagentaVoiceKitUi,
        private val block: MagentaVoiceKitUi.() -> String?
    ) : (MagentaVoiceKitCore) -> String? {

        override fun invoke(p1: MagentaVoiceKitCore): String? {
            return block.invoke(thisApply)
        }
    }

    private class SerialNumberPrefixProvider(
        private val thisApply: MagentaVoiceKitUi,
        private val block: MagentaVoiceKitUi.() -> String?
    ) : (MagentaVoiceKitCore) -> String? {

        override fun invoke(p1: MagentaVoiceKitCore): String? {
            return block.invoke(thisApply)
        }
    }

    private class ConversationConfigProvider(
        private val thisApply: MagentaVoiceKitUi,
        private val block: MagentaVoiceKitUi.() -> Environment
    ) : (MagentaVoiceKitCore) -> Environment {

        override fun invoke(p1: MagentaVoiceKitCore): Environment {
            return block.invoke(thisApply)
        }
    }

    private class UuidProvider(
        private val thisApply: MagentaVoiceKitUi,
        private val block: MagentaVoiceKitUi.() -> String?
    ) : (MagentaVoiceKitCore) -> String? {

        override fun invoke(p1: MagentaVoiceKitCore): String? {
            return block.invoke(thisApply)
        }
    }

    private class AuthenticationProvider(
        private val thisApply: MagentaVoiceKitUi,
        private val block: MagentaVoiceKitUi.() -> MVKAuthenticationRepository
    ) : (MagentaVoiceKitCore) -> MVKAuthenticationRepository {

        override fun invoke(p1: MagentaVoiceKitCore): MVKAuthenticationRepository {
            return block.invoke(thisApply)
        }
    }

    /**
     * Same deferred pattern as authenticationRepository: the interceptors are built only when the
     * core calls the provider.
     */
    fun mvkNetworkInterceptors(mvkNetworkInterceptors: MagentaVoiceKitUi.() -> MVKNetworkInterceptors): MagentaVoiceKitUi {
        MagentaVoiceKitCore.apply {
            withNetworkInterceptors(
                MVKNetworkInterceptorsProvider(
                    this@MagentaVoiceKitUi,
                    mvkNetworkInterceptors
                )
            )
        }
        return this
    }

    private class MVKNetworkInterceptorsProvider(
        private val thisApply: MagentaVoiceKitUi,
        private val block: MagentaVoiceKitUi.() -> MVKNetworkInterceptors
    ) : (MagentaVoiceKitCore) -> MVKNetworkInterceptors {

        override fun invoke(p1: MagentaVoiceKitCore): MVKNetworkInterceptors {
            return block.invoke(thisApply)
        }
    }

    private fun setDeepLinkHandler() {
        // Only the first start creates a handler; later starts keep it even if a different
        // application was set. application!! cannot fail here because start checked it.
        if (!::mvkDeepLinkHandler.isInitialized)
            mvkDeepLinkHandler = MVKDeepLinkHandlerImpl(application!!)
    }

    fun tenant(tenant: MagentaVoiceKitUi.() -> MVKTenantRepository): MagentaVoiceKitUi {
        MagentaVoiceKitCore.apply {
            withTenantRepository(
                TenantProvider(
                    this@MagentaVoiceKitUi,
                    tenant
                )
            )
        }
        return this
    }

    private class TenantProvider(
        private val thisApply: MagentaVoiceKitUi,
        private val block: MagentaVoiceKitUi.() -> MVKTenantRepository
    ) : (MagentaVoiceKitCore) -> MVKTenantRepository {

        override fun invoke(p1: MagentaVoiceKitCore): MVKTenantRepository {
            return block.invoke(thisApply)
        }
    }

    /**
     * Unlike the provider-based builders, the lambda runs right away and its result is stored; the
     * return value is the same singleton as this.
     */
    fun withApplication(application: MagentaVoiceKitUi.() -> Application): MagentaVoiceKitUi {
        MagentaVoiceKitUi.application = application(this)

        return MagentaVoiceKitUi
    }

    /**
     * The block runs at once: it sets the screenshot flag on the shared ScreenshotSettings object.
     */
    fun withSecurityConfig(securityConfig: MagentaVoiceKitUi.() -> ScreenshotSettings): MagentaVoiceKitUi {
        // The returned ScreenshotSettings is discarded; only what the block does to the shared
        // object takes effect.
        securityConfig(this)
        return this
    }

    /**
     * The block runs at once: it sets the history and recommendation flags on the shared
     * MockSettings object.
     */
    fun withConversationConfig(conversationConfig: MagentaVoiceKitUi.() -> MockSettings): MagentaVoiceKitUi {
        // As with withSecurityConfig, the returned MockSettings is ignored.
        conversationConfig(this)
        return this
    }

    /**
     * Consent items reach the core through ConsentProvider, so the list is rebuilt from the lambda
     * each time the core invokes it; getConsentItems asks the core for them.
     */
    fun withConsentPageItems(consentPageItems: MagentaVoiceKitUi.() -> List<ConsentItem>): MagentaVoiceKitUi {
        MagentaVoiceKitCore.apply {
            withConsentPageItems(
                ConsentProvider(
                    this@MagentaVoiceKitUi,
                    consentPageItems
                )
            )
        }
        return this
    }

    private class ConsentProvider(
        private val thisApply: MagentaVoiceKitUi,
        private val block: MagentaVoiceKitUi.() -> List<ConsentItem>
    ) : (MagentaVoiceKitCore) -> List<ConsentItem> {

        override fun invoke(p1: MagentaVoiceKitCore): List<ConsentItem> {
            return block.invoke(thisApply)
        }
    }
}
