/*
 * Routes every read and write to one shared backend, a SecureFileDataStore built when the object
 * is first loaded. It deletes files directly from the app's files directory. Overloads with a
 * Boolean flag use the backend's shortcut methods, and those without one use its default methods.
 */
package de.meldalio.mvk.core.utils.security

import app.resources.ids.AppContainer
import app.securestorage2.SecureFileDataStore
import java.io.File

object SecureDataStore {

    private val TAG: String = SecureDataStore::class.java.simpleName

    /**
     * Each call unwraps this with !!, so a null here makes that call throw NullPointerException.
     */
    private var secureDataStoreImpl: SecureDataStoreBackend? = SecureFileDataStore()

    interface SecureDataStoreBackend {

        fun writeDataWithShortcut(fileName: String?, data: String?, useShortCutEncryption: Boolean)
        fun readDataWithShortcut(fileName: String?, useShortCutDecryption: Boolean): String?
        fun writeDataDefault(fileName: String?, data: String?)
        fun readDataDefault(fileName: String?): String?

    }

    /**
     * Does nothing when no context or files directory exists. The delete result and any exception
     * are ignored.
     */
    fun deleteDataFile(dataFileName: String) {
        try {
            val context = AppContainer.context
            context?.applicationContext?.filesDir?.let { filesDir ->
                File(filesDir, dataFileName).delete()
            }
        }catch (exception: Exception){
            //NOOP
        }
    }

    fun readData(fileName: String?, useShortCutDecryption: Boolean): String? {
        return secureDataStoreImpl!!.readDataWithShortcut(fileName, useShortCutDecryption)
    }

    fun writeData(dataFileName: String?, data: String?){
        secureDataStoreImpl!!.writeDataDefault(dataFileName, data)
    }

    fun readData(dataFileName: String?): String? {
        return secureDataStoreImpl!!.readDataDefault(dataFileName)
    }

    fun writeData(dataFileName: String?, data: String?, useShortCutEncryption: Boolean) {
        secureDataStoreImpl!!.writeDataWithShortcut(dataFileName, data, useShortCutEncryption)
    }
}
