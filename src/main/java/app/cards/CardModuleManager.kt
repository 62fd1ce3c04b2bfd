/*
 * Registers the cards module with ModuleRegistry as a ContextCallback at most once. When a context
 * arrives, it passes that context to onAppBackground2 on the card controller of each SDK instance
 * in SdkInstanceStore.
 */
package app.cards

import android.content.Context
import app.context.ContextCallback
import com.moengage.core.internal.SdkInstanceStore
import app.logging.Logger2
import app.moengage.module.ModuleRegistry

/**
 * Module manager for the Cards module.
 */
internal object CardModuleManager : ContextCallback {

    private val lock = Any()

    private var isInitialised: Boolean = false

    override fun onContextReady(context: Context) {
        Logger2.log {
            "CardsCore_2.3.2_CardModuleManager onAppBackground() : "
        }
        SdkInstanceStore.getAllInstances().values.forEach {
            CardRegistry.getSyncController(it).onAppBackground2(context = context)
        }
    }

    /**
     * Used to initialise the Cards module. This registers the [ContextCallback] with the [ModuleRegistry].
     */
    internal fun initialiseModule() {

        if (isInitialised) {
            return
        }
        // The unlocked check skips the lock once initialised. The re-check under the lock keeps
        // two racing callers from registering the callback twice.
        synchronized(lock) {
            if (isInitialised.not()) {
                Logger2.log {
                    "CardsCore_2.3.2_CardModuleManager initialiseModule() : Initialising Cards module"
                }
                ModuleRegistry.registerContextCallback(this)
                isInitialised = true
            }
        }
    }
}
