/*
 * Configures and starts a voice kit by passing the constructor's Application, auth service and
 * tenant config through one fluent builder on SessionCleaner.Companion. Each builder step takes a
 * lambda rather than a plain value. initialize() ends the chain, so every setting must be chained
 * before it.
 */
package de.meldalio.smarthomeb2c.voices

import android.app.Application
import com.welvotra.sdks.smartvoicekitcommons.data.model.ContextualMenuItem
import com.welvotra.sdks.smartvoicekitcommons.data.model.SerialNumber
import com.welvotra.sdks.smartvoicekitcommons.enums.Skin
import consent.ConsentItem
import de.meldalio.smarthomeb2c.voices.authentication.SmartHomeAuthService
import config.ApiConfig
import injection.ClientHeaderMetadataInjector
import injection.SvkApplicationNiceNameInjector
import injection.SvkSerialNumberInjector
import svk.SessionCleaner

class SvkInitializer(
    private val application: Application,
    private val smartHomeAuthService: SmartHomeAuthService,
    private val svkTenant: ApiConfig,
) {
    /**
     * Builds the whole configuration in one expression, and each call repeats the chain with the
     * same three constructor values.
     */
    fun initSmartVoiceKit() {
        SessionCleaner.Companion
            .with { application }
            .authService { smartHomeAuthService }
            .tenant { svkTenant }
            .skin { Skin.MAGENTA }
            .svkSerialNumberInjector {
                object : SvkSerialNumberInjector {
                    override fun injectSerialNumber(): SerialNumber {
                        // The serial number is a fixed prefix with a null second argument, so it
                        // is the same on every device.
                        return SerialNumber("smh", null)
                    }
                }
            }
            .clientHeaderMetadataInjector {
                object : ClientHeaderMetadataInjector {
                    override fun injectClientMetadata(): HashMap<String, String> {
                        // Returns a new empty map on each call, so it supplies no client header
                        // metadata entries.
                        return hashMapOf()
                    }
                }
            }
            .withContextualMenuItems {
                // Only Delete and Feedback are offered, in that order, in a mutable list.
                mutableListOf(
                    ContextualMenuItem.Delete(),
                    ContextualMenuItem.Feedback(),
                )
            }
            .enableEmptyRequestRecommendation { true }
            .enableMisunderstoodRequestRecommendation { true }
            .enableUserInput { true }
            .showOnlyDeviceHistory { true }
            .withConsentFeedbackCheckItems { mutableListOf<ConsentItem>(ConsentItem.Standard.DEFAULT) }
            .withConsentPageItems { listOf<ConsentItem>(ConsentItem.Standard.DEFAULT) }
            .svkApplicationNiceNameInjector {
                // The nice name is a constant string, returned unchanged on every call.
                object : SvkApplicationNiceNameInjector {
                    override fun injectApplicationNiceName(): String {
                        return "Magenta SmartHome"
                    }
                }
            }
            .initialize()
    }
}
