/*
 * Declares the entry point an optional module implements to take part in moving data from an
 * unencrypted database to an encrypted one.
 */
package app.altedor

import android.content.Context
import com.moengage.core.internal.model.SdkInstance
import core.model.ModuleInfoProvider
import app.database.DbAdapter

/**
 * Contract implemented by the optional AlteDor module.
 */
interface AlteDorHandler : ModuleInfoProvider {

    fun onDatabaseMigration(
        context: Context,
        unencryptedSdkInstance: SdkInstance,
        encryptedSdkInstance: SdkInstance,
        unencryptedDbAdapter: DbAdapter,
        encryptedDbAdapter: DbAdapter
    )
}
