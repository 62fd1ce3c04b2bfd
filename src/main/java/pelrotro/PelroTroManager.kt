/*
 * Forwards push-amp lifecycle calls to a handler that is loaded by reflection the first time the
 * object is used. When the class cannot be loaded or is not a PushAmpHandler, the handler stays
 * null, every call becomes a no-op and getModuleInfo returns an empty list.
 */
package pelrotro

import android.content.Context
import app.logging.Logger2
import com.moengage.core.internal.model.SdkInstance
import com.moengage.core.internal.push.pushamp.PushAmpHandler
import core.model.ModuleInfo

object PelroTroManager {
    private var handler: PushAmpHandler? = null

    init {
        loadHandler()
    }

    private fun loadHandler() {
        try {
            val className = "com.moengage.pelrotro.internal.PelroTroHandlerImpl"

            val handlerInstance = Class.forName(className)
                .newInstance()
            // A ClassCastException from this cast is also caught below, because the catch takes
            // any Throwable.
            handler = handlerInstance as PushAmpHandler
        }catch (e:Throwable){
            Logger2.print(3) { "Core_PelroTroManager loadHandler() : Push Amp Module not found." }
        }
    }

    fun initialiseModule(context: Context) {
        handler?.initialiseModule(context)
    }

    fun initialise(
        context: Context,
        sdkInstance: SdkInstance
    ) {
        handler?.initialise(context,sdkInstance)
    }

    fun onAppOpen(context:Context, sdkInstance: SdkInstance){
        handler?.onAppOpen(context,sdkInstance)
    }

    fun clearData(
        context: Context,
        sdkInstance: SdkInstance
    ) {
        handler?.clearData(context,sdkInstance)
    }

    fun getModuleInfo(): List<ModuleInfo>{
        return handler?.getModuleInfo() ?: emptyList()
    }
}
