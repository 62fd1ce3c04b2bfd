/*
 * Forwards RTT lifecycle calls to a handler that is created once, when the object is first used,
 * and drops those calls when no handler could be loaded.
 */
package app.rtt

import android.content.Context
import app.logging.Logger2
import com.moengage.core.internal.model.SdkInstance
import app.database.DbAdapter
import core.model.ModuleInfo

internal object RttManager {
    // The RTT module is optional and loaded by reflection; without it every call is a no-op.

    private var handler: RttHandler? = null

    /**
     * Runs once, on first access; any Throwable, such as a missing class or a failed cast or
     * construction, leaves handler null instead of propagating.
     */
    init {
        try {
            handler = Class.forName("com.moengage.rtt.internal.RttHandleImpl")
                .newInstance() as RttHandler
        } catch (e: Throwable) {
            Logger2.log(3) { "Core_RttManager loadHandler() : Rtt module not found" }
        }
    }

    fun onAppOpen(context: Context, sdkInstance: SdkInstance) {
        handler?.onAppOpen(context, sdkInstance)
    }

    fun initialise(context: Context, sdkInstance: SdkInstance) {
        handler?.initialise(context, sdkInstance)
    }

    fun initialiseModule(context: Context) {
        handler?.initialiseModule(context)
    }

    fun onDatabaseMigration(
        context: Context,
        unencryptedSdkInstance: SdkInstance,
        encryptedSdkInstance: SdkInstance,
        unencryptedDbAdapter: DbAdapter,
        encryptedDbAdapter: DbAdapter
    ) {
        handler?.onDatabaseMigration(
            context, unencryptedSdkInstance, encryptedSdkInstance,
            unencryptedDbAdapter, encryptedDbAdapter
        )
    }

    fun clearData(context: Context, sdkInstance: SdkInstance) {
        handler?.clearData(context, sdkInstance)
    }

    fun getModuleInfo(): List<ModuleInfo> {
        // Returns an empty list rather than null when no handler is loaded.
        return handler?.getModuleInfo() ?: emptyList()
    }
}
