package app.altedor

import app.logging.Logger
import app.altedor.impl.AlteDorHandlerImpl
import android.content.Context
import com.moengage.core.internal.model.SdkInstance
import core.model.ModuleInfo
import core.storage.DbAdapter

/**
 * Forwards calls to the AlteDor module.
 * The AlteDor module is optional, so failures to load it are caught
 * and logged, and the calls are then skipped.
 */
object AlteDorManager {

    /**
     * This is resolved once. If loading fails, the null result is cached, so later calls skip the
     * module without retrying.
     */
    private val handler: AlteDorHandler? by lazy {
        return@lazy try {
            // This needs a public no-argument constructor. Catching Throwable also covers the
            // class-loading errors raised when the module is absent.
            val handlerImpl = AlteDorHandlerImpl::class.java.newInstance()
            handlerImpl as AlteDorHandler
        } catch (e: Throwable) {
            Logger.print(3) { "Core_AlteDorManager loadHandler() : AlteDor module not integrated" }
            return@lazy null
        }
    }

    fun getModuleInfo(): List<ModuleInfo> {
        return handler?.moduleInfo ?: emptyList()
    }

    fun migrateDatabase(
        context: Context,
        unencryptedSdkInstance: SdkInstance,
        encryptedSdkInstance: SdkInstance,
        unencryptedDbAdapter: DbAdapter,
        encryptedDbAdapter: DbAdapter
    ) {
        encryptedSdkInstance.logger.log {
            "Core_AlteDorManager onDatabaseMigration() : "
        }
        // When the module is absent, this is a no-op, but the log line above is still written.
        handler?.onDatabaseMigration(
            context, unencryptedSdkInstance,
            encryptedSdkInstance, unencryptedDbAdapter, encryptedDbAdapter
        )
    }
}
