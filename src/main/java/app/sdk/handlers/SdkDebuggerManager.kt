/*
 * Returns module info from an optional SDK debugger handler, loaded by reflection once on first
 * use; it gives an empty list when the handler is missing.
 */
package app.sdk.handlers

import app.logging.Logger2
import core.model.ModuleInfo

object SdkDebuggerManager {
    private val handler = lazy(SdkDebuggerLoader)

    private fun loadHandler() = handler.value

    fun getModuleInfo(): List<ModuleInfo> = loadHandler()?.getModuleInfo() ?: emptyList()

    private object SdkDebuggerLoader : Function0<SdkDebuggerHandler?> {
        override fun invoke(): SdkDebuggerHandler? {
            return try {
                // A missing or failing class is logged and returns null, and lazy keeps that null,
                // so getModuleInfo returns an empty list from then on.
                Class.forName("com.moengage.sdk.debugger.internal.SDKDebuggerHandlerImpl")
                    .newInstance() as? SdkDebuggerHandler
            } catch (e: Throwable) {
                Logger2.log(3) { "Core_SDKDebuggerManager loadHandler() : SDKDebugger module not found" }
                null
            }
        }
    }
}
