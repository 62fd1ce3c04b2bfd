/*
 * Provides per-instance storage helpers: it encrypts and decrypts strings with AES-256-GCM, names
 * the plain and encrypted databases and preference files, and deletes those stores. The IfEnabled
 * wrappers, getStorageName and shouldEncryptSharedPreference all branch on the same
 * isEncryptionEnabled flag. Text written through encryptIfEnabled therefore reads back correctly
 * through decryptIfEnabled only while that flag stays unchanged. The name helpers give the default
 * instance a bare name and add the instance id to the name of any other instance.
 * clearEncryptedStorage removes the encrypted preferences first and then the encrypted database,
 * and it logs and absorbs any failure.
 */
package app.storage2

import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import app.cipher.CipherMode
import app.config4.StorageEncryptionConfig
import app.config4.StorageSecurityConfig
import app.crypto.CryptoManager
import app.model.InstanceMeta
import app.setup.SdkInstanceBuilder
import app.state.EncryptionType
import com.moengage.core.internal.model.SdkInstance
import java.io.File

private const val TAG = "Core_StorageUtils"

/**
 * Each call creates a fresh EncryptionKeyProvider and passes its key string as UTF-8 bytes.
 * encryptData obtains the key the same way, so the two functions stay symmetric for a given
 * context and instance.
 */
fun decryptData(context: Context, sdkInstance: SdkInstance, data: String): String {
    return CryptoManager.decrypt(
        CipherMode.AES_256_GCM,
        EncryptionKeyProvider().getEncryptionKey(context, sdkInstance).toByteArray(Charsets.UTF_8),
        data
    )
}

/**
 * With encryption off, the input is returned untouched, so plain stored text passes straight
 * through.
 */
fun decryptIfEnabled(context: Context, sdkInstance: SdkInstance, data: String): String {
    if (sdkInstance.a().security.encryptionConfig.isEncryptionEnabled) {
        return decryptData(context, sdkInstance, data)
    }
    return data
}

fun encryptData(context: Context, sdkInstance: SdkInstance, data: String): String {
    return CryptoManager.encrypt(
        CipherMode.AES_256_GCM,
        EncryptionKeyProvider().getEncryptionKey(context, sdkInstance).toByteArray(Charsets.UTF_8),
        data
    )
}

fun encryptIfEnabled(context: Context, sdkInstance: SdkInstance, data: String): String {
    if (sdkInstance.a().security.encryptionConfig.isEncryptionEnabled) {
        return encryptData(context, sdkInstance, data)
    }
    return data
}

fun deleteDatabase(context: Context, databaseName: String) {
    context.deleteDatabase(databaseName)
}

fun deleteSharedPreferences(context: Context, name: String) {
    // From API 24 the platform deletes the preference file itself. Older versions first clear the
    // entries through an editor and then delete the backing XML file in the shared_prefs folder
    // under the app data directory.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        context.deleteSharedPreferences(name)
    } else {
        context.getSharedPreferences(name, Context.MODE_PRIVATE).edit().clear().apply()
        val dir = File(context.applicationInfo.dataDir, "shared_prefs")
        File(dir, "$name.xml").delete()
    }
}

/**
 * This file name has no instance id, so every instance shares it, unlike the per-instance names
 * below.
 */
fun getCommonSharedPreferences(context: Context): SharedPreferences {
    return context.getSharedPreferences("pref_moe_common", Context.MODE_PRIVATE)
}

/**
 * Chooses between the two database names. For example, a non-default instance with id "x" gets
 * "MOEInteractions_Encrypted_x" when encryption is on and "MOEInteractions_x" when it is off.
 */
fun getStorageName(sdkInstance: SdkInstance): String {
    return if (sdkInstance.a().security.encryptionConfig.isEncryptionEnabled) {
        getEncryptedDatabaseName(sdkInstance.b())
    } else {
        getDatabaseName(sdkInstance.b())
    }
}

fun getDatabaseName(instanceMeta: InstanceMeta): String {
    return if (instanceMeta.isDefaultInstance()) {
        "MOEInteractions"
    } else {
        "MOEInteractions_${instanceMeta.getId()}"
    }
}

fun getSharedPrefsName(instanceMeta: InstanceMeta): String {
    return if (instanceMeta.isDefaultInstance()) {
        "pref_moe"
    } else {
        "pref_moe_${instanceMeta.getId()}"
    }
}

fun getEncryptedDatabaseName(instanceMeta: InstanceMeta): String {
    return if (instanceMeta.isDefaultInstance()) {
        "MOEInteractions_Encrypted"
    } else {
        "MOEInteractions_Encrypted_${instanceMeta.getId()}"
    }
}

fun getEncryptedSharedPrefsName(instanceMeta: InstanceMeta): String {
    return if (instanceMeta.isDefaultInstance()) {
        "pref_moe_encrypted"
    } else {
        "pref_moe_encrypted_${instanceMeta.getId()}"
    }
}

/**
 * Returns true only on API 23 or later and only when the encryption flag is set. Because osVersion
 * is a parameter, the caller can drive the version check; for example, 22 yields false whatever
 * the flag says.
 */
fun shouldEncryptSharedPreference(
    sdkInstance: SdkInstance,
    osVersion: Int = Build.VERSION.SDK_INT,
): Boolean {
    if (osVersion >= Build.VERSION_CODES.M) {
        return kotlin.run {
            val encryptionEnabled =
                sdkInstance.a().security.encryptionConfig.isEncryptionEnabled
            sdkInstance.d.log(message = { "$TAG shouldEncryptSharedPreference(): $encryptionEnabled" })
            return@run encryptionEnabled
        }
    }
    return false
}

/**
 * Any state other than NON_ENCRYPTED maps to the encrypted preference name, so new EncryptionType
 * values fall to the encrypted side.
 */
fun getSharedPrefsNameForState(
    instanceMeta: InstanceMeta,
    sharedPrefState: EncryptionType
): String {
    return when (sharedPrefState) {
        EncryptionType.NON_ENCRYPTED -> getSharedPrefsName(instanceMeta)
        else -> getEncryptedSharedPrefsName(instanceMeta)
    }
}

/**
 * The default instance uses the base key; any other instance gets its id appended to it.
 */
fun getSharedPrefKey(sdkInstance: SdkInstance): String {
    return if (sdkInstance.b().isDefaultInstance()) {
        "MoEngageSharedPrefKey"
    } else {
        "MoEngageSharedPrefKey_${sdkInstance.b().getId()}"
    }
}

fun getSharedPreferences(context: Context, name: String): SharedPreferences {
    return context.getSharedPreferences(name, Context.MODE_PRIVATE)
}

/**
 * Preferences are removed before the database. Each helper catches its own errors, so a failed
 * preference delete still lets the database delete run.
 */
fun clearEncryptedStorage(context: Context, sdkInstance: SdkInstance) {
    try {
        sdkInstance.d.log { "$TAG clearEncryptedStorage(): will clear storage" }
        clearEncryptedSharedPreferences(context, sdkInstance)
        deleteEncryptedDatabase(context, sdkInstance)
        sdkInstance.d.log { "$TAG clearEncryptedStorage(): completed" }
    } catch (e: Throwable) {
        sdkInstance.d.log(1, e) { "$TAG clearEncryptedStorage(): " }
    }
}

/**
 * Only the encrypted preference file for this instance is removed; the plain file is left alone.
 */
private fun clearEncryptedSharedPreferences(context: Context, sdkInstance: SdkInstance) {
    try {
        sdkInstance.d.log { "$TAG clearEncryptedSharedPreferences(): clearing shared preferences" }
        val name = getEncryptedSharedPrefsName(sdkInstance.b())
        sdkInstance.d.log { "$TAG clearEncryptedSharedPreferences(): deleting shared preferences : $name" }
        deleteSharedPreferences(context, name)
    } catch (e: Throwable) {
        sdkInstance.d.log(1, e) { "$TAG clearEncryptedSharedPreferences(): " }
    }
}

/**
 * Builds a local instance with the same id and encryption forced on, then deletes the database
 * named by getEncryptedDatabaseName for its b(). Errors are logged rather than rethrown.
 */
fun deleteEncryptedDatabase(context: Context, sdkInstance: SdkInstance) {
    try {
        sdkInstance.d.log { "$TAG deleteEncryptedDatabase(): deleting encrypted storage" }
        val localSdkConfig = SdkInstanceBuilder(instanceId = sdkInstance.b().getId()).apply {
            val securityConfig = StorageSecurityConfig(StorageEncryptionConfig(isEncryptionEnabled = true))
            setSecurityConfig(securityConfig)
        }
        val localConfig = SdkInstance(sdkInstance.b(), localSdkConfig, sdkInstance.c())
        val name = getEncryptedDatabaseName(localConfig.b())
        deleteDatabase(context, name)
        sdkInstance.d.log { "$TAG deleteEncryptedDatabase(): completed" }
    } catch (e: Throwable) {
        sdkInstance.d.log(1, e) { "$TAG deleteEncryptedDatabase(): " }
    }
}
