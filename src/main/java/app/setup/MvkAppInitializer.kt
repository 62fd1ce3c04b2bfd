/*
 * Configures the voice UI library at startup. configure() passes the chain the application,
 * tenant, auth repository, a screenshot setting, one consent item, the conversation and design
 * settings and null interceptors, then calls start(). It then sets a conversation action handler
 * and blocks the calling thread until the platform token migration finishes on the IO dispatcher.
 * The two private builders supply the conversation and design steps of that chain.
 */
package app.setup

import android.app.Application
import app.mock.MockSettings
import app.mock.ScreenshotSettings
import de.meldalio.mvk.ui.MagentaVoiceKitUi as AppConfig
import de.meldalio.mvk.core.source.local.model.ConsentItem
import de.meldalio.mvk.core.source.local.model.MVKNetworkInterceptors
import de.meldalio.mvk.core.source.local.model.enums.DarkMode
import de.meldalio.mvk.ui.model.context.OptionsMenuItem
import conversation.menu.DesignConfig
import feature.flag.FeatureFlagStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking

internal class MvkAppInitializer(
    private val context: Application,
    private val mvkTenant: VoiceUiConfig,
    private val mvkAuthRepository: AppPlatformTokenRepository,
    private val migrateToPlatformTokenUsecase: PlatformTokenMigrator,
    private val screenshotSecurity: FeatureFlagStore
) {

    /**
     * apply returns MockSettings itself, so the result is that same receiver with the three
     * settings applied.
     */
    private fun buildConversationConfig(): MockSettings {
        return MockSettings.apply {
            withShowOnlyDeviceHistory { true }
            withEmptyRequestRecommendation { true }
            withMisunderstoodRequestRecommendation { true }
        }
    }

    /**
     * The menu items are given in order Feedback, then Delete; apply returns DesignConfig itself.
     */
    private fun buildDesignConfig(): DesignConfig {
        return DesignConfig.apply {
            setDarkMode { DarkMode.AUTO }
            addMenuItems {
                listOf(
                    OptionsMenuItem.Feedback(),
                    OptionsMenuItem.Delete())
            }
        }
    }

    fun configure() {
        AppConfig
            .withApplication { context }
            .tenant { mvkTenant }
            .authenticationRepository { mvkAuthRepository }
            .withSecurityConfig {
                // Whether screenshots are allowed is read from the feature flag store inside the
                // lambda.
                ScreenshotSettings
                    .withAreScreenshotEnabled { screenshotSecurity.isScreenshotEnabled() }
            }
            .withConsentPageItems { listOf(ConsentItem.ListenVoice) }
            .withConversationConfig { buildConversationConfig() }
            .withDesignConfig { buildDesignConfig() }
            .mvkNetworkInterceptors {
                MVKNetworkInterceptors(null, null)
            }
            .start()
        // This assignment runs only after start() has returned.
        app.config.AppConfig.actionHandler = conversation.menu.ConversationActionHandler(context)
        // Blocks until the token migration has finished
        runBlocking(Dispatchers.IO) { migrateToPlatformTokenUsecase.migrate() }
    }
}
