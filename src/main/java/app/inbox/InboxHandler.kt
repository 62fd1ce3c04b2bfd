/*
 * Contract for an optional inbox module. It migrates the module's data between unencrypted and
 * encrypted database adapters and clears stored data for one SDK instance.
 */
package app.inbox

import android.content.Context
import core.model.ModuleInfoProvider
import app.database.DbAdapter
import com.moengage.core.internal.model.SdkInstance

internal interface InboxHandler : ModuleInfoProvider {
    fun onDatabaseMigration(
        context: Context,
        unencryptedSdkInstance: SdkInstance,
        encryptedSdkInstance: SdkInstance,
        unencryptedDbAdapter: DbAdapter,
        encryptedDbAdapter: DbAdapter
    )

    fun clearData(context: Context, sdkInstance: SdkInstance)
}
