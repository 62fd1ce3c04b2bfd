/*
 * Returns module info from an optional integration-verifier handler, which is loaded by reflection
 * on first use and gives an empty list when it is unavailable.
 */
package app.sdk.handlers

import app.logging.Logger2
import core.model.ModuleInfo

object IntegrationVerifierManager {
    /**
     * Kotlin's lazy runs the loader once and also caches a null result, so a missing module is
     * never looked up again.
     */
    private val handler = lazy(IntegrationVerifierLoader)

    private fun loadHandler() = handler.value

    fun getModuleInfo(): List<ModuleInfo> = loadHandler()?.getModuleInfo() ?: emptyList()


    private object IntegrationVerifierLoader : Function0<IntegrationVerifierHandler?> {
        override fun invoke(): IntegrationVerifierHandler? {
            return try {
                val className =
                    "com.moengage.integrationverifier.internal.IntegrationVerifierHandlerImpl"
                // Any Throwable from lookup or construction is logged and yields null; an instance
                // of the wrong type becomes null through as? with no log.
                Class.forName(className).newInstance() as? IntegrationVerifierHandler
            } catch (e: Throwable) {
                Logger2.log(3) { "Core_IntegrationVerifierManager loadHandler() : IntegrationVerifier module not found" }
                null
            }
        }
    }
}
