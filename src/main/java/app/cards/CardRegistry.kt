/*
 * Lazily creates and caches one CardController, one CardRepository and one CardSyncState for each
 * SDK instance, keyed by the string from sdkInstance.b().a(). All three getters lock on the
 * CardRegistry class, so creating an entry in one map blocks creation in the others. Later calls
 * with the same key return the cached object, and no code here removes entries.
 */
package app.cards

import android.content.Context
import app.cards.remote.CardRemoteConfig
import app.cards.remote.CardRemoteSource
import app.cards.storage.CardLocalSource
import app.cards2.CardRepository
import app.cards2.CardSyncState
import app.core.debug.DebuggerUtils
import app.utils.CoreUtils
import com.moengage.core.internal.model.SdkInstance
import java.util.concurrent.ConcurrentHashMap

/**
 * Registry class for Cards module, holding one set of components per SDK instance.
 */
object CardRegistry {

    private val controllers: MutableMap<String, CardController> = ConcurrentHashMap()

    private val controllerCache: MutableMap<String, CardRepository> = ConcurrentHashMap()

    private val cardStore: MutableMap<String, CardSyncState> = ConcurrentHashMap()

    /**
     * Double-checked lookup: a fast unsynchronised read, then a locked re-check so only one
     * instance is created per key. The maps are concurrent, so the unlocked read is
     * safe alongside a write.
     */
    fun getSyncController(sdkInstance: SdkInstance): CardController {
        var instance = controllers[sdkInstance.b().a()]
        if (instance != null) return instance
        synchronized(CardRegistry::class.java) {
            instance = controllers[sdkInstance.b().a()]
            if (instance == null) {
                instance = CardController(sdkInstance)
            }
            // The put runs even when the re-check found an instance, storing the same object under
            // its key again.
            controllers[sdkInstance.b().a()] = instance!!
        }
        return instance!!
    }

    /**
     * The context is used only when the first call for a key creates the repository; later calls
     * ignore it.
     */
    internal fun getCardsController(context: Context, sdkInstance: SdkInstance): CardRepository {
        var instance = controllerCache[sdkInstance.b().a()]
        if (instance != null) return instance
        synchronized(CardRegistry::class.java) {
            instance = controllerCache[sdkInstance.b().a()]
            if (instance == null) {
                instance = createController(context, sdkInstance)
            }
            controllerCache[sdkInstance.b().a()] = instance!!
        }
        return instance!!
    }

    /**
     * The store holds the removedKeys and updatedKeys sets that CardHelper edits.
     */
    fun getStore(sdkInstance: SdkInstance): CardSyncState {
        var instance = cardStore[sdkInstance.b().a()]
        if (instance != null) return instance
        synchronized(CardRegistry::class.java) {
            instance = cardStore[sdkInstance.b().a()]
            if (instance == null) {
                instance = CardSyncState()
            }
            cardStore[sdkInstance.b().a()] = instance!!
        }
        return instance!!
    }

    private fun createController(context: Context, sdkInstance: SdkInstance): CardRepository {
        // Both sources receive the application context from CoreUtils.getAppContext rather than
        // the caller's context. The remote source also gets network dependencies from
        // DebuggerUtils.
        val applicationContext = CoreUtils.getAppContext(context)
        return CardRepository(
            CardRemoteSource(
                CardRemoteConfig(
                    sdkInstance,
                    DebuggerUtils.getNetworkDependencies(applicationContext, sdkInstance)
                ),
                sdkInstance
            ),
            CardLocalSource(applicationContext, sdkInstance),
            sdkInstance
        )
    }
}
