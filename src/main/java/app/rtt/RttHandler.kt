/*
 * Defines the callbacks an RTT implementation receives: app open, per-instance and module
 * initialisation, data clearing, and moving data from an unencrypted to an encrypted store, along
 * with module info from ModuleInfoProvider.
 */
package app.rtt

import android.content.Context
import com.moengage.core.internal.model.SdkInstance
import app.database.DbAdapter
import core.model.ModuleInfoProvider

interface RttHandler : ModuleInfoProvider {

    fun onAppOpen(context: Context, sdkInstance: SdkInstance)

    fun initialise(context: Context, sdkInstance: SdkInstance)

    fun initialiseModule(context: Context)

    fun onDatabaseMigration(
        context: Context,
        unencryptedSdkInstance: SdkInstance,
        encryptedSdkInstance: SdkInstance,
        unencryptedDbAdapter: DbAdapter,
        encryptedDbAdapter: DbAdapter
    )

    fun clearData(context: Context, sdkInstance: SdkInstance)
}
