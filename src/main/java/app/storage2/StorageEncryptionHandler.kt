/*
 * Brings the stored encryption state of one SDK instance in line with its current encryption
 * config, and records the result. setUpStorage reads the saved storage state and shared-pref
 * encryption type, then chooses at most one change: clear encrypted storage when encryption was
 * turned off, migrate plain data when it was turned on, or migrate shared preferences when storage
 * is encrypted but the pref type is not ENCRYPTED_V2. After that step, storeCurrentState saves the
 * new values, and the next call compares against them. Any Throwable is logged and swallowed, so
 * an error before the save leaves the old state stored.
 */
package app.storage2

import android.content.Context
import app.storage.EncryptionType
import app.storage.StorageEncryptionState
import com.moengage.core.internal.model.SdkInstance

internal class StorageEncryptionHandler(
    private val context: Context,
    private val sdkInstance: SdkInstance,
) {
    private val logTag = "Core_EncryptionHandler"

    fun setUpStorage() {
        try {
            sdkInstance.d.log {
                "$logTag setUpStorage(): "
            }
            val instanceId = sdkInstance.b().getInstanceId()

            val storageEncryptionState =
                StorageProvider.commonStorageHelper.getStorageEncryptionState(context, instanceId)

            val savedEncryptionType =
                StorageProvider.commonStorageHelper.getSharedPrefEncryptionState(context, instanceId)

            // A missing saved type is inferred from the storage state. For example, null with
            // ENCRYPTED storage yields ENCRYPTED_V1, which sends an encrypted install with no
            // recorded type into the shared-pref migration branch below.
            val encryptionType = saved(
                savedEncryptionType,
                storageEncryptionState == StorageEncryptionState.ENCRYPTED
            )

            val shouldEncryptStorage =
                sdkInstance.a().getStorageSecurityConfig().getStorageEncryptionConfig().isEncryptionEnabled()
            sdkInstance.d.log {
                "$logTag setUpStorage(): Storage encryption: saved storageEncryptionState : $storageEncryptionState, sharedPrefEncryptionVersion = $encryptionType, shouldEncryptStorage: $shouldEncryptStorage"
            }
            // The three branches exclude each other. Config off with NON_ENCRYPTED storage, and
            // config on with ENCRYPTED storage and ENCRYPTED_V2, both skip straight to the save.
            if (!shouldEncryptStorage && storageEncryptionState == StorageEncryptionState.ENCRYPTED) {
                sdkInstance.d.log {
                    "$logTag setUpStorage(): disabling storage encryption "
                }
                onStorageEncryptionDisabled(context, sdkInstance, encryptionType)
            } else if (shouldEncryptStorage && storageEncryptionState == StorageEncryptionState.NON_ENCRYPTED) {
                sdkInstance.d.log {
                    "$logTag setUpStorage(): enabling storage encryption "
                }
                onStorageEncryptionEnabled(context, sdkInstance)
            } else if (shouldEncryptStorage && storageEncryptionState == StorageEncryptionState.ENCRYPTED && encryptionType != EncryptionType.ENCRYPTED_V2) {
                sdkInstance.d.log {
                    "$logTag setUpStorage(): migrating shared pref "
                }
                MigrationHandler(context, sdkInstance).migrateSharedPreference(encryptionType)
            }
            // Both values come from the config as it is now, and the shared-pref type is decided
            // on its own by shouldEncryptSharedPreference. Running this after any migration means
            // a failed migration throws first and is not marked as done.
            storeCurrentState(
                storageEncryptionState = if (sdkInstance.a().getStorageSecurityConfig().getStorageEncryptionConfig().isEncryptionEnabled())
                    StorageEncryptionState.ENCRYPTED else StorageEncryptionState.NON_ENCRYPTED,
                sharedPrefState = if (sdkInstance.shouldEncryptSharedPreference())
                    EncryptionType.ENCRYPTED_V2 else EncryptionType.NON_ENCRYPTED
            )
            sdkInstance.d.log {
                "$logTag setUpStorage(): storage setup completed "
            }
        } catch (t: Throwable) {
            sdkInstance.d.log(1, t) {
                "$logTag setUpStorage() "
            }
        }
    }

    /**
     * Returns savedState when it is not null. Otherwise true gives ENCRYPTED_V1 and false gives
     * NON_ENCRYPTED.
     */
    fun saved(savedState: EncryptionType?, isStorageEncrypted: Boolean): EncryptionType {
        return savedState ?: if (isStorageEncrypted) EncryptionType.ENCRYPTED_V1
        else EncryptionType.NON_ENCRYPTED
    }

    private fun onStorageEncryptionEnabled(
        context: Context,
        sdkInstance: SdkInstance,
    ) {
        sdkInstance.d.log {
            "$logTag onStorageEncryptionEnabled() : Storage Encryption is enabled, will encrypt stored data"
        }
        val migrationHandler = MigrationHandler(context, sdkInstance)
        // NON_ENCRYPTED is passed as the source type, because this path only runs when the stored
        // state was NON_ENCRYPTED.
        migrationHandler.migrate(EncryptionType.NON_ENCRYPTED)
    }

    private fun onStorageEncryptionDisabled(
        context: Context,
        sdkInstance: SdkInstance,
        savedEncryptionType: EncryptionType,
    ) {
        sdkInstance.d.log {
            "$logTag onStorageEncryptionDisabled() : Storage Encryption is disabled, will clear the shared pref: $savedEncryptionType"
        }
        clearEncryptedStorage(context, sdkInstance)
    }

    /**
     * Writes both values under the instance id, storage state first and then the shared-pref type.
     */
    fun storeCurrentState(
        storageEncryptionState: StorageEncryptionState,
        sharedPrefState: EncryptionType,
    ) {
        sdkInstance.d.log {
            "$logTag storeCurrentState(): "
        }
        StorageProvider.commonStorageHelper.storeStorageEncryptionState(
            context, sdkInstance.b().getInstanceId(), storageEncryptionState
        )
        StorageProvider.commonStorageHelper.storeSharedPrefEncryptionState(
            context, sdkInstance.b().getInstanceId(), sharedPrefState
        )
    }
}
