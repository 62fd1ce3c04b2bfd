/*
 * Stores strings as encrypted files in the app's files directory through an AndroidX EncryptedFile
 * whose master key uses the AES256-GCM scheme. The shortcut read and write methods ignore their
 * flag and go through the default methods. A write replaces any existing file and then writes the
 * UTF-8 bytes, and a read decrypts the whole file back into a string. Both need
 * AppContainer.context to be set, and crypto and I/O failures are caught without being reported.
 */
package app.securestorage2

import androidx.security.crypto.EncryptedFile
import androidx.security.crypto.MasterKey
import app.resources.ids.AppContainer
import de.meldalio.mvk.core.utils.security.SecureDataStore
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException
import java.nio.charset.StandardCharsets
import java.security.GeneralSecurityException

class SecureFileDataStore : SecureDataStore.SecureDataStoreBackend {

    companion object {
        private val TAG = SecureFileDataStore::class.java.simpleName
        /**
         * Read once when the companion is first initialized, so a context set later does not
         * change it.
         */
        private val filesDir = AppContainer.context?.applicationContext?.filesDir
    }

    override fun writeDataWithShortcut(fileName: String?, data: String?, useShortCutEncryption: Boolean) {
        writeDataDefault(fileName, data)
    }

    override fun readDataWithShortcut(fileName: String?, useShortCutDecryption: Boolean): String? {
        return readDataDefault(fileName)
    }

    /**
     * Synchronized on the instance, so two writes through the same store do not interleave.
     */
    @Synchronized
    override fun writeDataDefault(dataFileName: String?, data: String?) {
        val applicationContext = AppContainer.context?.applicationContext
        if (applicationContext != null) {
            try {
                val masterKey = MasterKey.Builder(applicationContext)
                        .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
                        .build()

                val dataFile = File(filesDir, dataFileName)
                // EncryptedFile refuses to open output over an existing file, so the old file is
                // deleted first. If a later step fails, the file stays deleted.
                if (dataFile.exists()) {
                    dataFile.delete()
                }
                val encryptedFile = EncryptedFile.Builder(
                        applicationContext,
                        dataFile,
                        masterKey,
                        EncryptedFile.FileEncryptionScheme.AES256_GCM_HKDF_4KB
                ).build()

                // A null data value throws NullPointerException here, and the catches below do not
                // handle it.
                val bytes: ByteArray = data!!.toByteArray(StandardCharsets.UTF_8)
                encryptedFile.openFileOutput().use {
                    it.write(bytes)
                    it.flush()
                }

            } catch (e: GeneralSecurityException) {
            } catch (e: IOException) {
            }
        }
    }

    override fun readDataDefault(dataFileName: String?): String? {
        val dataFile = File(filesDir, dataFileName)
        // Returns an empty string when no file exists, null when the context is missing or
        // decryption fails, and the decoded text otherwise.
        return if (dataFile.exists()) {
            AppContainer.context?.applicationContext?.let { applicationContext ->
                try {
                    val masterKey = MasterKey.Builder(applicationContext)
                            .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
                            .build()
                    val encryptedFile = EncryptedFile.Builder(
                            applicationContext,
                            dataFile,
                            masterKey,
                            EncryptedFile.FileEncryptionScheme.AES256_GCM_HKDF_4KB
                    ).build()

                    // This return leaves readDataDefault itself, not just the let block, so the
                    // trailing null is reached only on the failure paths.
                    return encryptedFile.openFileInput().use {
                        val byteArrayOutputStream = ByteArrayOutputStream()
                        var nextByte = it.read()
                        while (nextByte != -1) {
                            byteArrayOutputStream.write(nextByte)
                            nextByte = it.read()
                        }
                        byteArrayOutputStream.toByteArray().toString(StandardCharsets.UTF_8)
                    }

                } catch (e: GeneralSecurityException) {
                } catch (e: IOException) {
                }
            }
            null
        } else ""
    }


}
