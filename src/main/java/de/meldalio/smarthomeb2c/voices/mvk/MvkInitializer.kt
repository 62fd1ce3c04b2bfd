/*
 * Configures and starts the voice kit UI with this app's tenant, auth repository, consent list and
 * design. It then runs the token migration and blocks the calling thread while it does. start()
 * runs first, and the migration afterwards reads MagentaVoiceKitCore.authenticationRepository.
 */
package de.meldalio.smarthomeb2c.voices.mvk

import android.app.Application
import de.meldalio.mvk.core.source.local.model.ConsentItem
import de.meldalio.mvk.core.source.local.model.MVKNetworkInterceptors
import de.meldalio.mvk.core.source.local.model.enums.DarkMode
import de.meldalio.mvk.ui.MagentaVoiceKitUi
import de.meldalio.mvk.ui.model.OptionsMenuItem
import design.DesignConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking

class MvkInitializer(
    private val context: Application,
    private val mvkTenant: MvkTenant,
    private val mvkAuthRepository: MvkAuthRepository,
    private val migrateToPlatformTokenUsecase: MigrateToPlatformTokenUsecase
) {
    fun initMvk() {
        MagentaVoiceKitUi
            .with { context }
            .tenant { mvkTenant }
            .authenticationRepository { mvkAuthRepository }
            .withConsentPageItems { listOf(ConsentItem.ListenVoice) }
            .designConfig { mvkDesignConfig }
            .mvkNetworkInterceptors {
                MVKNetworkInterceptors(
                    null,
                    null
                )
            }
            .start()
        // runBlocking keeps initMvk from returning until migrate() has returned, so callers see a
        // finished migration attempt.
        runBlocking(Dispatchers.IO) {
            migrateToPlatformTokenUsecase.migrate()
        }
    }

    private val mvkDesignConfig: DesignConfig
        get() {
            // DesignConfig names an object rather than creating an instance, so each read of this
            // property reconfigures and returns the same shared object.
            val designConfig = DesignConfig
            designConfig.darkMode { DarkMode.AUTO }
            designConfig.optionsMenuItems {
                listOf(
                    OptionsMenuItem.Feedback(),
                    OptionsMenuItem.Delete()
                )
            }
            return designConfig
        }
}
