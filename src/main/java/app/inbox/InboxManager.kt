/*
 * Forwards inbox calls to a handler loaded by reflection once, when the object is first
 * initialised. If that class cannot be loaded, the handler stays null, every call is a no-op, and
 * module info falls back to an empty list.
 */
package app.inbox

import android.content.Context
import app.database.DbAdapter
import app.logging.Logger2
import com.moengage.core.internal.model.SdkInstance

internal object InboxManager {

    /**
     * Null when the inbox module is absent; only loadInboxHandler sets it.
     */
    private var handler: InboxHandler? = null

    init {
        loadInboxHandler()
    }

    // The inbox module is optional and only present when bundled
    private fun loadInboxHandler() {
        try {
            handler =
                Class.forName("com.moengage.inbox.core.internal.InboxHandlerImpl").newInstance() as InboxHandler
        } catch (e: Throwable) {
            // Catching Throwable also covers a missing class, a failing constructor or a failed
            // cast, so initialisation only logs instead of failing.
            Logger2.log { "Core_InboxManager loadInAppHandler() : Inbox Module not present " }
        }
    }

    fun onDatabaseMigration(
        context: Context,
        unencryptedSdkInstance: SdkInstance,
        encryptedSdkInstance: SdkInstance,
        unencryptedDbAdapter: DbAdapter,
        encryptedDbAdapter: DbAdapter
    ) {
        handler?.onDatabaseMigration(
            context,
            unencryptedSdkInstance,
            encryptedSdkInstance,
            unencryptedDbAdapter,
            encryptedDbAdapter
        )
    }

    fun clearData(context: Context, sdkInstance: SdkInstance) {
        handler?.clearData(context, sdkInstance)
    }

    fun getModuleInfo() = handler?.getModuleInfo() ?: emptyList()

}
